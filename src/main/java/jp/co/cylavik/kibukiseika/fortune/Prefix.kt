/*
 * App-wide values: the itemcds each top-screen selector offers, and the screen size TopActivity
 * stores.
 */
package jp.co.cylavik.kibukiseika.fortune

import android.graphics.Point

object Prefix {
    // トップ画面のタロット占いで選べる項目のitemcd
    val tarotRecommendItemcds = listOf("tarot001", "tarot002")
    // トップ画面の透視占いで選べる項目のitemcd
    val seeThroughRecommendItemcd = listOf("see001", "see002")
    // 画面サイズ（起動時に設定）
    val displaySize = Point()
}
