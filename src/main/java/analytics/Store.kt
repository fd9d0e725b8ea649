/*
 * String-keyed mutable value map, paired with a lock object for callers.
 */
package analytics

class Store {

    val map = mutableMapOf<String, Any>()
    val lock = Any()

}
