package app.lifecycle

/**
 * Turns on usage tracking through the tracker's account repository; it must be called from a
 * coroutine.
 */
class UsageTrackingActivation(private val lifecycleTracker: AppLifecycleTracker) {

    suspend fun activate() {
        lifecycleTracker.accountRepository.activateUsageTracking()
    }
}
