/*
 * Ignores its argument and returns null for any input.
 */
package app.discussion.ui

internal object NullItemMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
