package touch

/**
 * Receives touch releases from a touch listener, which keeps [lastTouchUpTime] and sets
 * [isRepeatedTap] when a release follows the previous one within 300 ms.
 */
interface TapTracker {
    /**
     * The time of the previous release, which the next one is compared with.
     */
    var lastTouchUpTime: Long
    var isRepeatedTap: Boolean

    fun onTouchUp()
}
