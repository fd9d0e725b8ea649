/*
 * A singleton () -> Unit whose invoke returns without doing anything.
 */
package app.editor

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
