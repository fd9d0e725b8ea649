/*
 * Holds the single navigation-button handler that the note details screen receives.
 */
package co.quarira.mobilemanagebac.portfolio.noteDetails.ui

data class NoteDetailsCallBacks(
    val onNavigationButtonClick: () -> Unit,
)
