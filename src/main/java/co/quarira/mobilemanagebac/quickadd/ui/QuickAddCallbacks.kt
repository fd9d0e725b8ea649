package co.quarira.mobilemanagebac.quickadd.ui

/**
 * Callbacks passed to the Quick Add composables.
 */
data class QuickAddCallbacks(
    val onButtonClick: (id: String) -> Unit,
    val onScanCourseworkClick: () -> Unit,
)
