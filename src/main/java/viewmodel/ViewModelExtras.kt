/*
 * Base type for extras looked up by a typed ExtrasKey; Empty returns null for every key.
 */
package viewmodel

abstract class ViewModelExtras {

    internal val map = mutableMapOf<ExtrasKey<*>, Any?>()

    interface ExtrasKey<T>

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object Empty : ViewModelExtras() {

        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
