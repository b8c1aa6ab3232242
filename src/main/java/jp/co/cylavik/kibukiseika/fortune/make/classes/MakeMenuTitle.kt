/*
 * Builds one row of the menu list as a TextView with a fresh view ID, tappable only when asked.
 */
package jp.co.cylavik.kibukiseika.fortune.make.classes

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.cylavik.kibukiseika.fortune.manager.IdManager
import jp.co.cylavik.kibukiseika.fortune.manager.SharedPreferencesManager
import jp.co.cylavik.kibukiseika.fortune.model.realm.ContentsInfoParams

// メニュー一覧の1行（タイトルと既読表示）を作る
fun makeMenuTitle(spm: SharedPreferencesManager, context: Context, idManager: IdManager, contentsInfo: ContentsInfoParams,
                  width: Int, isClickable: Boolean, hasRead: Boolean, showsCategory: Boolean, marginTop: Int, marginBottom: Int,
                  onClick: () -> Unit): View {
    val menuTitle = TextView(context)
    menuTitle.id = idManager.generateViewId()
    // Example: category 人生, title 人生の転機と天職, showsCategory true and hasRead false give
    // 【人生】人生の転機と天職; hasRead true appends （鑑定済み）.
    menuTitle.text = (if (showsCategory) "【${contentsInfo.category}】" else "") + contentsInfo.title + (if (hasRead) "（鑑定済み）" else "")
    menuTitle.setPadding(24, 24, 24, 24)
    // width and both margins are in pixels, as is the 24 px padding; height wraps the text.
    menuTitle.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, marginTop, 0, marginBottom) }
    // Rows that are not clickable get no listener at all.
    if (isClickable) menuTitle.setOnClickListener { onClick() }
    return menuTitle
}
