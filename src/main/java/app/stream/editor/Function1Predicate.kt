package app.stream.editor

import java.util.function.Predicate

/**
 * Adapts the asset id matcher to a [Predicate].
 */
class Function1Predicate(private val function: AssetIdMatcher) : Predicate<Any?> {
    /**
     * Passes the value, possibly null, straight to the matcher and returns its result.
     */
    override fun test(value: Any?) = function.invoke(value)
}
