package androidx.activity

/**
 * Back-press callback that hands itself to d, so the handler can disable or remove it.
 */
class a0_2(
    enabled: Boolean,
    @JvmField val d: (callback: OnBackPressedCallback) -> Unit,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        d(this)
    }
}
