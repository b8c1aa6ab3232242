/*
 * Hands out view IDs for views built in code, via View.generateViewId.
 */
package jp.co.cylavik.kibukiseika.fortune.manager

import android.view.View

class IdManager {
    // 動的に作るビューのID
    fun generateViewId() = View.generateViewId()
}
