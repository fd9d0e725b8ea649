/*
 * Wraps a reentrant read/write lock with an id and the store that issued it; each lock call
 * returns this for chaining and needs a matching unlock.
 */
package com.pspdfkit.internal.utilities

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Wrapper for a [ReentrantReadWriteLock] which allows for lock identification.
 *
 * See [ScopedReadWriteLockStore] for usage details.
 */
internal class ScopedReadWriteLock(
    val id: String,
    private val lockStore: ScopedReadWriteLockStore
) : ReentrantReadWriteLock() {

    fun lockRead(): ScopedReadWriteLock {
        readLock().lock()
        return this
    }

    fun unlockRead() {
        readLock().unlock()
    }

    fun lockWrite(): ScopedReadWriteLock {
        writeLock().lock()
        return this
    }

    fun unlockWrite() {
        writeLock().unlock()
    }

    @Suppress("FinalizeDeprecation")
    fun finalize() {
        // Called when the lock is reclaimed, so the store drops its weak entry for this id.
        lockStore.releaseLock(this)
    }
}
