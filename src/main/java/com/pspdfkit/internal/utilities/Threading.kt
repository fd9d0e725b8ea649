package com.pspdfkit.internal.utilities

import com.pspdfkit.internal.utilities.threading.PriorityScheduler
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Callable

/**
 * Interface for abstracting common thread switching operations.
 */
interface Threading {

    /**
     * Throws an [IllegalStateException], when the call is performed on the UI thread.
     */
    fun ensureBackgroundThread(exceptionMessage: String)
    {
        // Default check only; relies on the implementation's isUiThread.
        if (isUiThread) {
            throw IllegalStateException(exceptionMessage)
        }
    }

    /**
     * Throws an [IllegalStateException] when the call isn't performed on the UI thread.
     */
    fun ensureUiThread(exceptionMessage: String)
    {
        // Mirror of ensureBackgroundThread for work that must stay on the UI thread.
        if (!isUiThread) {
            throw IllegalStateException(exceptionMessage)
        }
    }

    /**
     * Returns true if the call is performed on the UI thread.
     */
    val isUiThread: Boolean

    /**
     * Runs [runnable] on the main thread.
     *
     * If the call is performed on the main thread, this will defer execution and execute on a subsequent main thread dispatch.
     */
    fun runOnTheMainThread(runnable: Runnable)

    /**
     * Runs [callable] on the main thread.
     *
     * This is a blocking call, it waits for the execution to finish and returns the return value.
     * If the call is performed on the main thread, the execution will happen directly.
     *
     * @return [Result] Result of [Callable.call].
     */
    fun <Result : Any?> runOnTheMainThread(callable: Callable<Result>): Result

    /**
     * This method posts the runnable to the main thread.
     *
     * If the call is already performed on the main thread, it will still defer execution and execute on the next main loop cycle.
     */
    fun postOnTheMainThread(runnable: Runnable)

    /**
     * This method posts the callable to the main thread.
     *
     * If the call is already performed on the main thread, it will still defer execution and execute on the next main loop cycle on main thread and return immediately.
     */
    fun <Result : Any?> postOnTheMainThread(callable: Callable<Result>): Result?

    /**
     * IO-bound work scheduler that provides a new thread per worker (this method should be cached).
     */
    fun getIoScheduler(priority: Int): Scheduler

    /**
     * CPU bound work scheduler without an explicit priority.
     */
    fun getBackgroundScheduler(): Scheduler

    /**
     * CPU bound work scheduler.
     *
     * It's almost identical to [io.reactivex.schedulers.Schedulers.computation], when the same thread
     * priority is used, but instead it provides separate queue. That decreases potential side effects of that queue usage.
     */
    fun getBackgroundScheduler(priority: Int): Scheduler

    /**
     * CPU bound work scheduler with support for task priorities.
     *
     * Uses a different thread for each call to createWorker().
     * Provides a light variant of PriorityScheduler that is great for blocking tasks.
     *
     * The usage is identical to traditional rx.schedulers.Scheduler.
     */
    fun getNewPriorityScheduler(name: String, priority: Int): PriorityScheduler
}
