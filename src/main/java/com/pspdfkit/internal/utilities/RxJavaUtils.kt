@file:JvmName("RxJavaUtils")

package com.pspdfkit.internal.utilities

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

/**
 * Will only execute the callback when not yet disposed
 */
internal fun Disposable?.safelyDispose(callback: Action? = null): Disposable? {
    // Null or already disposed returns early, so the callback runs at most once per disposable.
    if (this == null || isDisposed) {
        return null
    }
    dispose()
    // The callback runs after dispose, never for a null receiver.
    callback?.run()
    // Always returns null so callers can write field = field.safelyDispose() to clear their
    // reference.
    return null
}

/**
 * Adds this [Disposable] to the [CompositeDisposable] and returns it.
 */
internal fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    // If the composite is already disposed, add() disposes this immediately instead of holding it.
    compositeDisposable.add(this)
    return this
}

/**
 * Wrap the given [value] into a [Maybe] depending on if it's null or not.
 */
internal fun <T> maybeOfNullable(value: T?): Maybe<T> {
    // Null maps to an empty Maybe, since Maybe cannot emit null.
    return if (value != null) {
        Maybe.just(value)
    } else {
        Maybe.empty()
    }
}
