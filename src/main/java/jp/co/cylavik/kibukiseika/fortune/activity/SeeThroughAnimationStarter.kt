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
        // A BooleanRef lets the listener clear the flag and have every later tap see it.
        isNeverTouch.element = true

        // アニメーションを追加する
        val objAnimimationY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough), "translationY", 80f)
        objAnimimationY.duration = 2_000
        objAnimimationY.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY.setAutoCancel(true)
        objAnimimationY.start()

        // Same 80 px movement with periods from 500 to 1300 ms, so the layers drift out of step
        // with each other.
        val objAnimimationY4 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough4), "translationY", 80f)
        objAnimimationY4.duration = 500
        objAnimimationY4.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY4.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY4.setAutoCancel(true)
        objAnimimationY4.start()

        val objAnimimationY5 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough5), "translationY", 80f)
        objAnimimationY5.duration = 700
        objAnimimationY5.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY5.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY5.setAutoCancel(true)
        objAnimimationY5.start()

        val objAnimimationY6 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough6), "translationY", 80f)
        objAnimimationY6.duration = 900
        objAnimimationY6.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY6.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY6.setAutoCancel(true)
        objAnimimationY6.start()

        val objAnimimationY7 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough7), "translationY", 80f)
        objAnimimationY7.duration = 1_100
        objAnimimationY7.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY7.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY7.setAutoCancel(true)
        objAnimimationY7.start()

        val objAnimimationY8 = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThrough8), "translationY", 80f)
        objAnimimationY8.duration = 1_300
        objAnimimationY8.repeatCount = ObjectAnimator.INFINITE
        objAnimimationY8.repeatMode = ObjectAnimator.REVERSE
        objAnimimationY8.setAutoCancel(true)
        objAnimimationY8.start()

        activity.findViewById<ImageView>(R.id.topSeeThrough).setOnClickListener(SeeThroughClickListener(this, isNeverTouch))
    }
}
