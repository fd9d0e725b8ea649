/*
 * Keeps a pull-to-refresh indicator's drag offset, animated offset, threshold values and
 * refreshing flag as Compose state, so readers recompose when any changes. The indicator position
 * is half the drag plus the animated offset. Animations run in the given scope under a
 * MutatorMutex, so starting one cancels any still running. UpdatePullRefreshStateLambda writes the
 * internal fields and triggers the animations.
 */
package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReversiblePullRefreshState(
    private val animationScope: CoroutineScope,
    private val onRefresh: State<() -> Unit>,
    private val enabled: Boolean,
    threshold: Float,
    thresholdOffset: Float,
) {
    /**
     * Recomputed only when dragOffset changes; a 100 px drag gives 50.
     */
    private val offsetFraction: State<Float> = derivedStateOf { getDragOffset() * 0.5f }

    internal val refreshing = mutableStateOf(false)

    private val animatedOffset = mutableStateOf(0f)
    internal val dragOffset = mutableStateOf(0f)
    internal val thresholdOffset = mutableStateOf(thresholdOffset)
    internal val threshold = mutableStateOf(threshold)

    private val mutex = MutatorMutex()

    internal fun animateIndicatorTo(targetOffset: Float) {
        animationScope.launch {
            mutex.mutate(MutatePriority.Default) {
                // Starts from the current animated value, so a cancelled animation continues
                // without a jump.
                animate(getAnimatedOffset(), targetOffset) { value, _ ->
                    animatedOffset.value = value
                }
            }
        }
    }

    /**
     * E.g. a drag of 40 with an animated offset of 20 gives 20 + 20 = 40.
     */
    public fun getIndicatorOffset(): Float {
        return offsetFraction.value + animatedOffset.value
    }

    public fun getDragOffset(): Float {
        return dragOffset.value
    }

    public fun getThresholdOffset(): Float {
        return thresholdOffset.value
    }

    private fun getAnimatedOffset(): Float {
        return animatedOffset.value
    }

    public fun isRefreshing(): Boolean {
        return refreshing.value
    }
}
