/*
 * Groups the three UI actions the text-editing screen can trigger.
 */
package co.quarira.mobilemanagebac.norvoTra.ui

internal data class NorvoTraCallBacks(
    val onTextChange: (String) -> Unit,
    val onDoneClick: () -> Unit,
    val onNavigationButtonClick: () -> Unit
)
