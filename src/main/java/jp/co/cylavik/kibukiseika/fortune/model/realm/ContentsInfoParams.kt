/*
 * One menu item from the bundled table; constructor order matches its columns, and openedAt
 * decides release.
 */
package jp.co.cylavik.kibukiseika.fortune.model.realm

import java.util.Date

open class ContentsInfoParams(
        var siteCd: String = "",
        var itemcd: String = "",
        var title: String = "",
        var category: String = "",
        var flags: String = "",
        var person: String = "1",
        var orderNum: Int = 0,
        var openedAt: Date = Date()
)
