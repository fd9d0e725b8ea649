/*
 * Holds parameterless handlers for the filter dialog's program and term taps and its positive and
 * negative buttons.
 */
package co.quarira.mobilemanagebac.homeroom.programTermFilterDialog.ui

data class ProgramTermFilterCallBacks(
    val onProgramClick: () -> Unit,
    val onTermClick: () -> Unit,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: () -> Unit,
)
