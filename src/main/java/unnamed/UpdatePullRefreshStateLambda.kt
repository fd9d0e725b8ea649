/*
 * Brings the state in line with a new refreshing flag and new threshold values when invoked.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class UpdatePullRefreshStateLambda(
    private val state: ReversiblePullRefreshState,
    private val enabled: Boolean,
    private val targetThreshold: Ref.FloatRef,
    private val targetOffset: Ref.FloatRef,
) : () -> Unit {

    override fun invoke() {
        // Only a change of refreshing resets the drag and animates to the threshold when starting
        // or back to 0 when stopping.
        if (state.isRefreshing() != enabled) {
            state.refreshing.value = enabled
            state.dragOffset.value = 0f
            state.animateIndicatorTo(if (enabled) state.threshold.value else 0f)
        }
        // targetThreshold is stored as thresholdOffset, while targetOffset becomes threshold.
        state.thresholdOffset.value = targetThreshold.element
        if (state.threshold.value != targetOffset.element) {
            state.threshold.value = targetOffset.element
            // Only if we're already refreshing should we re-animate to the new target position.
            if (state.isRefreshing()) state.animateIndicatorTo(targetOffset.element)
        }
    }

}
