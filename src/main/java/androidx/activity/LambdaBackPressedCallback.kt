/*
 * Adapts a Kotlin function into an OnBackPressedCallback, so back handling can be written as a
 * lambda.
 */
package androidx.activity

/**
 * Back-press callback that hands itself to onBackPressed, so the handler can disable or remove it.
 */
class LambdaBackPressedCallback(
    enabled: Boolean,
    @JvmField val onBackPressed: (callback: OnBackPressedCallback) -> Unit,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        onBackPressed(this)
    }
}
