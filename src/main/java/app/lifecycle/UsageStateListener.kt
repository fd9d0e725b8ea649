package app.lifecycle

/**
 * Declares one callback that receives the isUsaging flag when the usage state changes.
 */
interface UsageStateListener {
    fun onUsageStateChanged(isUsaging: Boolean)
}
