/*
 * One record that a profile opened an item's result on a site.
 */
package jp.co.cylavik.kibukiseika.fortune.model.realm

open class AppraisalHistoryParams(
        var siteCd: String = "",
        var itemcd: String = "",
        var profileId: Int = 0
)
