/*
 * A saved name pair, the user's and the partner's, keyed by id.
 */
package jp.co.cylavik.kibukiseika.fortune.model.realm

open class ProfileParams(
        var id: Int = 0,
        var fullName: String = "",
        var targetFullName: String = ""
)
