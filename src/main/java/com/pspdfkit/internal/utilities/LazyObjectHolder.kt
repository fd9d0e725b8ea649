/*
 * Holds a value that becomes available later and runs callbacks against it, either right away or
 * once it arrives. Callers queue work through execute or getAsync, which both wait on a
 * BehaviorSubject fed by notifyObjectInitialized. They subscribe on a private single-thread
 * executor and receive results on the Android main thread. Because the subject replays its latest
 * value, work queued after initialization still receives the object. finish resets the holder so
 * that a new object can be supplied, and it drops any queued work.
 */
package com.pspdfkit.internal.utilities

import android.annotation.SuppressLint
import com.pspdfkit.internal.Modules
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableMaybeObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Executors

internal class LazyObjectHolder<T : Any> constructor() {

    fun interface Function<T> {

        fun apply(target: T)
    }

    private var lazyObject: T? = null
    /**
     * Each holder creates its own single-thread executor, so subscriptions to the subject are made
     * one at a time, in call order.
     */
    private val tasksScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    private var tasksSubject: BehaviorSubject<T> = BehaviorSubject.create()
    private var disposables = CompositeDisposable()
    private var asyncErrorHandler: Consumer<Throwable>? = null

    /**
     * Creates a new holder with a pre-initialized object.
     */
    constructor(instance: T) : this() {
        // Emits into the fresh subject, so the object is ready before any caller can queue work.
        notifyObjectInitialized(instance)
    }

    fun setAsyncErrorHandler(asyncErrorHandler: Consumer<Throwable>?) {
        this.asyncErrorHandler = asyncErrorHandler
    }

    /**
     * Runs the function right away when the object is ready, no tasks are queued and this is the UI thread;
     * otherwise runs it on the main thread once the object has been initialized.
     */
    @SuppressLint("CheckResult")
    @JvmOverloads
    fun execute(function: Function<T>, forceAsync: Boolean = false) {
        // Captured at call time, so changing the handler later does not affect tasks that are
        // already queued.
        val currAsyncErrorHandler = asyncErrorHandler
        val currentLazyObject = lazyObject
        // The fast path is skipped while tasks are queued, so a new function cannot run ahead of
        // earlier ones that are still waiting.
        if (currentLazyObject != null && !forceAsync && !hasEnqueuedTasks() && Modules.getThreading().isUiThread) {
            function.apply(currentLazyObject)
        } else {
            disposables.add(
                tasksSubject
                    .firstElement()
                    .subscribeOn(tasksScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        object : DisposableMaybeObserver<T>() {

                            override fun onComplete() {
                            }

                            override fun onError(throwable: Throwable) {
                                PdfLog.e("PSPDF.LazyObjectHolder", throwable, throwable.message)
                            }

                            override fun onSuccess(target: T) {
                                try {
                                    function.apply(target)
                                } catch (t: Throwable) {
                                    // With no handler set, the failure propagates out of
                                    // onSuccess.
                                    if (currAsyncErrorHandler == null) {
                                        throw t
                                    } else {
                                        try {
                                            currAsyncErrorHandler.accept(t)
                                        } catch (e: Throwable) {
                                            Exceptions.throwIfFatal(e)
                                            PdfLog.w("PSPDF.LazyObjectHolder", e, "Custom error handler illegally threw unhandled exception.")
                                        }
                                    }
                                }
                            }
                        },
                    ),
            )
        }
    }

    fun finish() {
        val wasInitialized = isInitialized
        lazyObject = null

        // Disposing the queued subscriptions drops their functions before they run.
        disposables.clear()

        // The subject is completed when no object was ever set, so pending getAsync callers, which
        // are not tracked in disposables, get NoSuchElementException from firstOrError instead of
        // waiting forever. The subject is then replaced so the holder can be initialized again.
        if (!wasInitialized) {
            tasksSubject.onComplete()
        }
        tasksSubject = BehaviorSubject.create()
    }

    fun get(): T? = lazyObject

    /**
     * Returns at once when the object is set; otherwise it waits for the first value the subject
     * emits.
     */
    fun getAsync(): Single<T> = lazyObject?.let(Single::just) ?: tasksSubject.firstOrError()
        .subscribeOn(tasksScheduler)
        .observeOn(AndroidSchedulers.mainThread())

    fun getNonNull(): T {
        val lazyObject = lazyObject
        Preconditions.requireState(lazyObject != null, "lazy object was null")
        return lazyObject!!
    }

    /**
     * True while at least one execute or getAsync call is still waiting for its first value,
     * because firstElement unsubscribes once that value arrives.
     */
    fun hasEnqueuedTasks(): Boolean = tasksSubject.hasObservers()

    val isInitialized: Boolean
        get() = lazyObject != null

    fun notifyObjectInitialized(target: T) {
        // Only the first object is kept; later calls are ignored until finish clears it.
        if (lazyObject != null) return
        lazyObject = target
        if (!tasksSubject.hasComplete()) {
            tasksSubject.onNext(target)
        }
    }
}
