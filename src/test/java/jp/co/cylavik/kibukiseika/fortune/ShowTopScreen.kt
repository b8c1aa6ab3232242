package jp.co.cylavik.kibukiseika.fortune

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.cylavik.kibukiseika.fortune.activity.TopActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Starts the app on its top screen and prints the texts it shows (README's start command).
@RunWith(RobolectricTestRunner::class)
class ShowTopScreen {
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun show() = texts(Robolectric.buildActivity(TopActivity::class.java).setup().get().window.decorView).forEach(::println)
}
