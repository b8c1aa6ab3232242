/*
 * Slides the given view left and up over two seconds by animating translationX and translationY at
 * once.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View

class ChildViewLeftUpMove(private val childView: View) : () -> Unit {
    override fun invoke() {
        // For a view 100 wide the target is (-130, -40): both parts come from the width, and the
        // height is not used.
        val offset = Point(-(childView.width + 30), -(childView.width - 60))
        val objAnimationX = ObjectAnimator.ofFloat(childView, "translationX", offset.x.toFloat())
        objAnimationX.duration = 2_000
        objAnimationX.start()
        val objAnimationY = ObjectAnimator.ofFloat(childView, "translationY", offset.y.toFloat())
        objAnimationY.duration = 2_000
        objAnimationY.start()
    }
}
