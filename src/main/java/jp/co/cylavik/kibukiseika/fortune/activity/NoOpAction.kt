/*
 * An action that does nothing, for callers that need a () -> Unit value.
 */
package jp.co.cylavik.kibukiseika.fortune.activity

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
