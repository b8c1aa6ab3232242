/*
 * Plays the tarot light burst, a fade in with scaling toward 1000, and schedules
 * TarotSendResultAction to run after 2000 ms. The result is sent when the 2000 ms animations are
 * due to end.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.widget.ImageView
import io.realm.RealmResults
import jp.co.cylavik.kibukiseika.fortune.R
import jp.co.cylavik.kibukiseika.fortune.commons.CommonMethods

class TarotAnimationAction internal constructor(private val activity: TopActivity, private val profileDatas: RealmResults<*>): () -> Unit {
    override fun invoke() {
        // アニメーション
        val objAnimationLightAlpha = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "alpha", 0f, 1f)
        objAnimationLightAlpha.duration = 2_000
        objAnimationLightAlpha.start()
        // A single target value makes the scale start from its current value, so a repeat run
        // starts already enlarged unless the scale was reset elsewhere.
        val objAnimationLightScaleX = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleX", 1_000f)
        objAnimationLightScaleX.duration = 2_000
        objAnimationLightScaleX.start()
        val objAnimationLightScaleY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleY", 1_000f)
        objAnimationLightScaleY.duration = 2_000
        objAnimationLightScaleY.start()

        // 2秒後に占い結果画面へ遷移
        CommonMethods.delayProcess(2_000, TarotSendResultAction(activity, profileDatas))
    }
}
