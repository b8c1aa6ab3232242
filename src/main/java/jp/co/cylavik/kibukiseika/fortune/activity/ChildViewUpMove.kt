package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View

class ChildViewUpMove(private val childView: View) : () -> Unit {
    override fun invoke() {
        // Moves straight up by its height plus 60. Height 100 gives y -160, and x returns to 0.
        val parent = Point(0, (0 - (childView.height + 60)))
        val objAnimimationDraw = ObjectAnimator.ofFloat(childView, "translationX", parent.x.toFloat())
        objAnimimationDraw.duration = 2_000
        objAnimimationDraw.start()
        val objAnimimationDraw2 = ObjectAnimator.ofFloat(childView, "translationY", parent.y.toFloat())
        objAnimimationDraw2.duration = 2_000
        objAnimimationDraw2.start()
    }
}
