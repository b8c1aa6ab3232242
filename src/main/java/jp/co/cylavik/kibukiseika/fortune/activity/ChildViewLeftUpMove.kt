package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View

class ChildViewLeftUpMove(private val childView: View) : () -> Unit {
    override fun invoke() {
        // Mirror of ChildViewRightUpMove on x. Width 100 gives x -130, y -40, both animated over 2
        // seconds.
        val parent = Point((0 - (childView.width + 30)), 0 - (childView.width - 60))
        val objAnimimationDraw = ObjectAnimator.ofFloat(childView, "translationX", parent.x.toFloat())
        objAnimimationDraw.duration = 2_000
        objAnimimationDraw.start()
        val objAnimimationDraw2 = ObjectAnimator.ofFloat(childView, "translationY", parent.y.toFloat())
        objAnimimationDraw2.duration = 2_000
        objAnimimationDraw2.start()
    }
}
