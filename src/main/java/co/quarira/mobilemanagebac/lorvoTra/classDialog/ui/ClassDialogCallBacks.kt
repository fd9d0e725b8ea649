package co.quarira.mobilemanagebac.lorvoTra.classDialog.ui

import app.roster.classes.ClassEntity

/**
 * Callbacks used to pass instructions to fragment
 */
data class ClassDialogCallBacks(
    val onCancelClick: () -> Unit,
    val onClassClick: (ClassEntity) -> Unit,
    val onSearch: (String?) -> Unit,
)
