package app.stream.editor

import java.util.function.Predicate

/**
 * Adapts the uri asset matcher to a [Predicate].
 */
class Function1PredicateB(private val function: UriAssetMatcher) : Predicate<Any?> {
    /**
     * Passes the value, possibly null, straight to the matcher and returns its result.
     */
    override fun test(value: Any?) = function.invoke(value)
}
