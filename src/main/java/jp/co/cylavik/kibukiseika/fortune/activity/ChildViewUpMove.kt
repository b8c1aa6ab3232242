/*
 * Slides the given view straight up by its own height plus 60 over two seconds.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View

class ChildViewUpMove(private val childView: View) : () -> Unit {
    override fun invoke() {
        // A view 200 high goes to (0, -260); animating x to 0 also undoes any horizontal
        // translation left by an earlier move.
        val offset = Point(0, -(childView.height + 60))
        val objAnimationX = ObjectAnimator.ofFloat(childView, "translationX", offset.x.toFloat())
        objAnimationX.duration = 2_000
        objAnimationX.start()
        val objAnimationY = ObjectAnimator.ofFloat(childView, "translationY", offset.y.toFloat())
        objAnimationY.duration = 2_000
        objAnimationY.start()
    }
}
