package app.units

import androidx.compose.runtime.Composable

/**
 * Invokes [CreateUnitPlanButton] with the given click callback.
 */
class UnitCardRetryLambda(private val onRetry: () -> Unit) {
    /**
     * Wraps the button so the retry callback can be passed as a composable content value.
     */
    @Composable
    operator fun invoke() {
        CreateUnitPlanButton(onRetry)
    }
}
