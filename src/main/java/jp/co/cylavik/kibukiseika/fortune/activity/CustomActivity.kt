/*
 * Base for the app's screens, holding one preferences helper, one store wrapper and the shared
 * screen-change helper. Results open through sendResult, which first records a history row for the
 * last profile in the given results and then starts ResultActivity with the itemcd extra.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import io.realm.RealmResults
import jp.co.cylavik.kibukiseika.fortune.manager.IdManager
import jp.co.cylavik.kibukiseika.fortune.manager.SharedPreferencesManager
import jp.co.cylavik.kibukiseika.fortune.model.realm.ContentsInfoParams
import jp.co.cylavik.kibukiseika.fortune.model.realm.ProfileParams
import jp.co.cylavik.kibukiseika.fortune.model.realm.RealmManager
import java.util.Date

/**
 * Base of every screen: preferences, the store and the moves between screens.
 */
open class CustomActivity : Activity() {
    /**
     * Lazy, so the helpers are built on first use, after the activity has its context; built at
     * construction they would reach a context not yet attached.
     */
    val spm by lazy { SharedPreferencesManager(this) }
    val realmManager by lazy { RealmManager(this) }
    val idManager = IdManager()

    // 読み込みは端末内で済むので、ぐるぐるは隠す
    fun initialize(progressBar: ProgressBar) {
        progressBar.visibility = View.GONE
    }

    // 公開日時を過ぎたメニューか
    fun checkMenuReleased(contentsInfo: ContentsInfoParams) = !contentsInfo.openedAt.after(Date())

    /**
     * Same as sendResult, passing this screen's simple class name as from.
     */
    fun sendPreResult(itemcd: String, profileDatas: RealmResults<*>) {
        sendResult(itemcd, profileDatas, javaClass.simpleName)
    }

    // 鑑定履歴を残して（プロフィールがあれば）占い結果画面へ
    fun sendResult(itemcd: String, profileDatas: RealmResults<*>, from: String) {
        (profileDatas.lastOrNull() as ProfileParams?)?.let { realmManager.addAppraisalHistory("KBK", itemcd, it.id) }
        // The history row is written before the screen starts, and only when profileDatas is
        // non-empty; the calling screen stays open underneath.
        presentNextActivity(this, Intent(this, ResultActivity::class.java).putExtra("itemcd", itemcd), false, "right")
    }

    /**
     * Starts intent from activity; only direction "right" swaps in the slide animations, any other
     * value keeps the default, and isFinish closes activity afterwards.
     */
    fun presentNextActivity(activity: Activity, intent: Intent, isFinish: Boolean, direction: String) {
        activity.startActivity(intent)
        // overridePendingTransition has to follow startActivity to apply to that launch.
        if (direction == "right") activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        if (isFinish) activity.finish()
    }
}
