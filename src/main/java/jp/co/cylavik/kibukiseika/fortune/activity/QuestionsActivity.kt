/*
 * Shows a static questions screen with a back button and an underlined text that opens an external
 * help page about unsubscribing.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.cylavik.kibukiseika.fortune.R

class QuestionsActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        findViewById<TextView>(R.id.unsubscribeButton).setOnClickListener {
            // The intent goes to whatever app handles ACTION_VIEW for this URI; startActivity
            // throws if no app can handle it.
            val uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        // Adds the underline to the existing paint flags so the text reads as a link.
        findViewById<TextView>(R.id.unsubscribeButton).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        // Finishing returns to the screen that started this one.
        findViewById<Button>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
