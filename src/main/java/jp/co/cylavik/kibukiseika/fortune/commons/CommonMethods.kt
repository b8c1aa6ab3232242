/*
 * Small helpers: delayProcess runs a task later on the main thread, and showAlertDialog shows a
 * one-button dialog.
 */
package jp.co.cylavik.kibukiseika.fortune.commons

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper

object CommonMethods {
    // 指定ミリ秒後にメインスレッドで処理を実行する
    fun delayProcess(delayMillis: Long, process: () -> Unit) {
        // A new main-looper Handler is made on each call and nothing is returned, so a posted task
        // cannot be cancelled and runs even after its screen closes.
        Handler(Looper.getMainLooper()).postDelayed(process, delayMillis)
    }
}

// ボタン1つのアラートを表示し、押されたらonOkを実行する
fun showAlertDialog(activity: Activity, title: String, message: String, buttonText: String, onOk: () -> Unit) {
    AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> onOk() }
            .show()
}
