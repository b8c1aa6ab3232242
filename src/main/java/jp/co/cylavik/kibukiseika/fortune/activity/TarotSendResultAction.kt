/*
 * Sends the tarot result for the item chosen when it runs. The tag of topTarotSelectedMenu is read
 * then, not when the delay was scheduled, and indexes Prefix.tarotRecommendItemcds.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.widget.Button
import io.realm.RealmResults
import jp.co.cylavik.kibukiseika.fortune.Prefix
import jp.co.cylavik.kibukiseika.fortune.R

class TarotSendResultAction internal constructor(private val activity: TopActivity, private val profileDatas: RealmResults<*>) : () -> Unit {
    override fun invoke() {
        activity.sendResult(Prefix.tarotRecommendItemcds[activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString().toInt()], profileDatas, "TopActivity")
    }
}
