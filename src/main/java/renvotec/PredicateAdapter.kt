package renvotec

import java.util.function.Predicate

/**
 * This class is used to adapt a Kotlin lambda function to a Java [Predicate].
 */
class PredicateAdapter<T>(private val function: (T) -> Boolean) : Predicate<T> {
    /**
     * A null argument is cast unchecked and passed to the lambda as is.
     */
    override fun test(t: T): Boolean {
        return function.invoke(t as T)
    }
}
