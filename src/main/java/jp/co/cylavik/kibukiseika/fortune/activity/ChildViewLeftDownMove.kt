/*
 * Slides the given view left and down over two seconds by animating its translationX and
 * translationY together.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.View

class ChildViewLeftDownMove(private val childView: View) : () -> Unit {
    // 子ビューのサイズから移動量を計算して左下へ動かす
    override fun invoke() {
        // A 100x200 view gets (-130, 140): width plus 30 to the left, height minus 60 downward, as
        // absolute translation targets.
        val offset = Point(-(childView.width + 30), childView.height - 60)
        val objAnimationX = ObjectAnimator.ofFloat(childView, "translationX", offset.x.toFloat())
        objAnimationX.duration = 2_000
        objAnimationX.start()
        val objAnimationY = ObjectAnimator.ofFloat(childView, "translationY", offset.y.toFloat())
        objAnimationY.duration = 2_000
        objAnimationY.start()
    }
}
