/*
 * Starts endless bobbing animations on six see-through images and then attaches a
 * SeeThroughClickListener to the main image. The only state handed to the listener is this
 * instance, through which it reads activity and profileDatas, plus a BooleanRef flag made for this
 * call. The listener clears that flag itself, so the animations keep running while later taps are
 * ignored.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.widget.ImageView
import io.realm.RealmResults
import jp.co.cylavik.kibukiseika.fortune.R
import kotlin.jvm.internal.Ref

/**
 * Starts the looping float animations and attaches the tap handler. Each invoke makes a fresh
 * flag, so calling it again allows one more tap, and its animations replace the running ones.
 */
class SeeThroughAnimationStarter internal constructor(internal val activity: TopActivity, internal val profileDatas: RealmResults<*>) : () -> Unit {
    override fun invoke() {
        // まだ一度もタップ処理をしていないか
        val isNeverTouch = Ref.BooleanRef()
        // Starts true; the listener sets it false only once a menu item has been picked, so taps
        // before that still get through.
        isNeverTouch.element = true

        // アニメーションを追加する
        val objAnimationY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough), "translationY", 80f)
        // Each image moves from its current translationY to 80 and back forever; one full
        // down-and-up cycle takes twice the duration, so 4000 ms here.
        objAnimationY.duration = 2_000
        objAnimationY.repeatCount = ObjectAnimator.INFINITE
        objAnimationY.repeatMode = ObjectAnimator.REVERSE
        // Auto-cancel stops any earlier animator on the same view and property, so two endless
        // animators never fight over translationY.
        objAnimationY.setAutoCancel(true)
        objAnimationY.start()

        // The other five images use the same pattern with periods of 500 to 1300 ms, so the images
        // drift out of step with one another.
        val objAnimationY4 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough4), "translationY", 80f)
        objAnimationY4.duration = 500
        objAnimationY4.repeatCount = ObjectAnimator.INFINITE
        objAnimationY4.repeatMode = ObjectAnimator.REVERSE
        objAnimationY4.setAutoCancel(true)
        objAnimationY4.start()

        val objAnimationY5 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough5), "translationY", 80f)
        objAnimationY5.duration = 700
        objAnimationY5.repeatCount = ObjectAnimator.INFINITE
        objAnimationY5.repeatMode = ObjectAnimator.REVERSE
        objAnimationY5.setAutoCancel(true)
        objAnimationY5.start()

        val objAnimationY6 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough6), "translationY", 80f)
        objAnimationY6.duration = 900
        objAnimationY6.repeatCount = ObjectAnimator.INFINITE
        objAnimationY6.repeatMode = ObjectAnimator.REVERSE
        objAnimationY6.setAutoCancel(true)
        objAnimationY6.start()

        val objAnimationY7 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough7), "translationY", 80f)
        objAnimationY7.duration = 1_100
        objAnimationY7.repeatCount = ObjectAnimator.INFINITE
        objAnimationY7.repeatMode = ObjectAnimator.REVERSE
        objAnimationY7.setAutoCancel(true)
        objAnimationY7.start()

        val objAnimationY8 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough8), "translationY", 80f)
        objAnimationY8.duration = 1_300
        objAnimationY8.repeatCount = ObjectAnimator.INFINITE
        objAnimationY8.repeatMode = ObjectAnimator.REVERSE
        objAnimationY8.setAutoCancel(true)
        objAnimationY8.start()

        // Only topSeeThrough is tappable. A later invoke swaps in a new listener whose flag starts
        // true again.
        activity.findViewById<ImageView>(R.id.topSeeThrough).setOnClickListener(SeeThroughClickListener(this, isNeverTouch))
    }
}
