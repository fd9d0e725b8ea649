package viewmodel

/**
 * Mutable implementation of a [ViewModelExtras]
 *
 * This map is created with an initial set of extras, which are copied into this map. After those
 * values have been copied any access to the [initialExtras] are lost, and modifications of it
 * will not be propagated to the extras in this map. However, if a value is mutable any
 * modifications to that value will be observed here.
 *
 * @param initialExtras The initial set of extras to set in the MutableViewModelExtras.
 */
public class MutableViewModelExtras(initialExtras: ViewModelExtras) : ViewModelExtras() {

    public constructor() : this(Empty)

    init {
        // Only entries are copied, so keys added to this map later never reach initialExtras.
        map.putAll(initialExtras.map)
    }

    /**
     * Get the value for a given key.
     *
     * @param key the key of the element to return.
     *
     * @return The value - null if it does not exist.
     */
    override fun <T> get(key: ExtrasKey<T>): T? {
        // The cast to an erased T cannot fail here. A value stored under a key of the wrong type
        // fails where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }
}
