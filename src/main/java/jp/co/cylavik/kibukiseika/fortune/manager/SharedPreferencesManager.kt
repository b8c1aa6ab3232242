/*
 * Keeps the chosen menu-list category in the private preferences file fortune; reads give the
 * string "null" until set, and writes apply asynchronously.
 */
package jp.co.cylavik.kibukiseika.fortune.manager

import android.content.Context

class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences("fortune", Context.MODE_PRIVATE)

    // 一覧表示するメニューのカテゴリ（未保存なら"null"）
    var shownMenuListCategory: String
        get() = preferences.getString("shownMenuListCategory", "null")!!
        set(value) = preferences.edit().putString("shownMenuListCategory", value).apply()
}
