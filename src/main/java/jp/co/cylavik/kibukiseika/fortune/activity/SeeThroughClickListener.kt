/*
 * Handles a tap on the see-through image. A tap goes through only after a menu item has been
 * chosen. For items whose contents info has person "2", it also needs a partner name in the last
 * profile. It then plays a light burst and sends the result after a delay. Data comes in through
 * the owner's activity and profileDatas and through a flag that is shared with the starter.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import jp.co.cylavik.kibukiseika.fortune.Prefix
import jp.co.cylavik.kibukiseika.fortune.R
import jp.co.cylavik.kibukiseika.fortune.commons.CommonMethods
import jp.co.cylavik.kibukiseika.fortune.commons.showAlertDialog
import kotlin.jvm.internal.Ref

class SeeThroughClickListener(private val owner: SeeThroughAnimationStarter, private val isNeverTouch: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(view: View) {
        // まだ一度も処理していない場合のみ受け付ける
        if (isNeverTouch.element) {
            // The button text shows whether an item was picked. Its tag is read with
            // toString().toInt() and used as an index into Prefix.seeThroughRecommendItemcd, so a
            // null or non-numeric tag throws NumberFormatException.
            val topMenuButton = owner.activity.findViewById<Button>(R.id.seeThroughSelectedMenu)
            // While the prompt text is still shown, only an alert appears and the flag stays true,
            // so the user can pick an item and tap again.
            if (topMenuButton.text == "占う項目を選択してください▼") {
                showAlertDialog(owner.activity, "占う項目を選択してください。", "", "OK", {})
            } else {
                // 選択された占う項目のitemcd
                val itemcd = Prefix.seeThroughRecommendItemcd[topMenuButton.tag.toString().toInt()]
                // contentsInfo
                val contentsInfo = owner.activity.realmManager.getContentsInfo("KBK", itemcd)
                // The profile is only checked when person is "2"; no profile at all counts as no partner.
                val lastProfile = owner.activity.realmManager.lastProfile
                // 相性占いのメニューかつ、プロフィール情報に相手情報が入力されていなかった場合、
                if (contentsInfo.person == "2" && (lastProfile == null || lastProfile.targetFullName == "")) {
                    // 二人用メニューを選んだ時のアラート
                    showAlertDialog(owner.activity, "プロフィール情報が不足しています。", "このメニューは二人用メニューです。自分と相手のプロフィールを入力してください。「OK」を押すとプロフィール登録画面へ移動します。", "OK", { owner.activity.presentNextActivity(owner.activity, Intent(owner.activity, RegisterActivity::class.java), false, "right") })
                } else {
                    // アニメーション
                    val objAnimationLightAlpha = ObjectAnimator.ofFloat(owner.activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "alpha", 0f, 1f)
                    // The light fades in from 0 to 1 and grows toward 1000 times its scale over
                    // 2000 ms. These end 1500 ms before the 3500 ms delayed sendResult runs.
                    objAnimationLightAlpha.duration = 2_000
                    objAnimationLightAlpha.start()
                    val objAnimationLightScaleX = ObjectAnimator.ofFloat(owner.activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleX", 1_000f)
                    objAnimationLightScaleX.duration = 2_000
                    objAnimationLightScaleX.start()
                    val objAnimationLightScaleY = ObjectAnimator.ofFloat(owner.activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleY", 1_000f)
                    objAnimationLightScaleY.duration = 2_000
                    objAnimationLightScaleY.start()

                    // 3.5秒後に占い結果画面へ遷移
                    CommonMethods.delayProcess(3_500) {
                        // Sends the item checked above, even if the pick changed during the delay.
                        owner.activity.sendResult(itemcd, owner.profileDatas, "TopActivity")
                    }
                }
                // The flag is cleared on both the profile alert path and the animation path. After
                // an item is chosen, only one tap is handled until a new
                // SeeThroughAnimationStarter invoke.
                isNeverTouch.element = false
            }
        }
    }
}
