/*
 * Result screen: shows the title of the item whose itemcd arrives in the intent extra, looked up
 * on site KBK.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import jp.co.cylavik.kibukiseika.fortune.R

class ResultActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        // Throws if the extra is missing or no KBK row has that itemcd.
        findViewById<TextView>(R.id.resultTitle).text = realmManager.getContentsInfo("KBK", intent.getStringExtra("itemcd")!!).title

        findViewById<Button>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
