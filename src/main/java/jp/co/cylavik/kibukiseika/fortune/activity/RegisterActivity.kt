/*
 * Registration screen: the register button saves both typed names as a new profile, with empty
 * fields saved as they are, and closes; the back button closes without saving. Either way control
 * returns to the screen below.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import jp.co.cylavik.kibukiseika.fortune.R

class RegisterActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // 自分と相手の名前を新しいプロフィールとして保存する
        findViewById<Button>(R.id.registerButton).setOnClickListener {
            realmManager.addProfile(findViewById<EditText>(R.id.fullName).text.toString(), findViewById<EditText>(R.id.targetFullName).text.toString())
            finish()
        }

        findViewById<Button>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
