package androidx.lifecycle

import closeables.CloseableRegistry
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope

/**
 * View model that holds a number of [Closeable]/[AutoCloseable] values and closes them
 * when it is cleared.
 */
public abstract class CloseableViewModel {
    private val impl: CloseableRegistry?

    /**
     * Creates the view model with [Closeable] values to be closed during [clear].
     */
    @Deprecated("Use the AutoCloseable overload.")
    public constructor(vararg closeables: Closeable) {
        this.impl = CloseableRegistry(*closeables)
    }

    /**
     * Creates the view model with [AutoCloseable] values to be closed during [clear].
     */
    public constructor(vararg closeables : AutoCloseable) {
        this.impl = CloseableRegistry(*closeables)
    }

    public constructor(viewModelScope: CoroutineScope, vararg closeables : AutoCloseable) {
        this.impl = CloseableRegistry(viewModelScope, *closeables)
    }

    public constructor(viewModelScope: CoroutineScope) {
        this.impl = CloseableRegistry(viewModelScope)
    }

    public constructor() {
        this.impl = CloseableRegistry()
    }

    /**
     * Adds a [Closeable] to be closed during [clear].
     */
    @Deprecated("Use the AutoCloseable overload.")
    @Suppress("UNUSED")
    public open fun addCloseable(closeable: Closeable) {
        impl?.add(closeable)
    }

    /**
     * Adds an [AutoCloseable] to be closed during [clear].
     */
    @Suppress("UNUSED")
    public open fun addCloseable(closeable: AutoCloseable) {
        impl?.add(closeable)
    }

    /**
     * Adds a new [AutoCloseable][java.lang.AutoCloseable] value under [key], to be closed
     * during [clear].
     *
     * @param key the key for this closeable for later query with [getCloseable]
     * @param closeable the [AutoCloseable][java.lang.AutoCloseable] to be added.
     */
    @Suppress("UNUSED")
    public fun addCloseable(key: String, closeable: AutoCloseable) {
        impl?.put(key, closeable)
    }

    /**
     * Returns a [AutoCloseable][java.lang.AutoCloseable] value previously added with the
     * given [key]; or null if no such value was added with that [key].
     */
    @Suppress("UNCHECKED_CAST", "UNUSED")
    public fun <T : AutoCloseable> getCloseable(key: String): T? {
        val impl = this.impl
        val closeable: AutoCloseable? = if (impl != null) {
            synchronized(impl.lock) {
                // Read under the registry lock, the same lock clear() holds while closing.
                impl.keyToCloseables[key]
            }
        } else {
            null
        }
        // The cast is unchecked, so a value of another type under this key is not caught here. It
        // fails with ClassCastException where the caller uses it as T.
        return closeable as T?
    }

    /**
     * Closes all registered values once, then calls [onCleared].
     */
    internal fun clear() {
        val impl = this.impl
        // Only the first call closes anything. Every later call skips straight to onCleared(),
        // which runs on every call.
        if (impl != null && !impl.isCleared) {
            impl.isCleared = true
            synchronized(impl.lock) {
                // Keyed values close before unkeyed ones. Only the unkeyed list is emptied, so
                // getCloseable still returns keyed values after clearing.
                for (closeable in impl.keyToCloseables.values) {
                    CloseableRegistry.close(closeable)
                }
                for (closeable in impl.closeables) {
                    CloseableRegistry.close(closeable)
                }
                impl.closeables.clear()
            }
        }
        onCleared()
    }

    /**
     * Called from [clear] after the registered values have been closed.
     */
    public open fun onCleared() {
        // just leave open for subclasses to override
    }
}
