/*
 * Groups the lambdas the RalvoNex UI invokes: clearing or selecting all, toggling one student's
 * selected state, changing or clearing the search text, and the positive and negative buttons.
 */
package co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

data class RalvoNexCallbacks (
    val onClearAll: () -> Unit,

    val onSelectAll: () -> Unit,

    val onStudentStateChange: (StudentEntity, Boolean) -> Unit,

    val onSearchTextChange: (String) -> Unit,

    val onSearchClear: () -> Unit,

    val onPositiveButtonClick: () -> Unit,

    val onNegativeButtonClick: () -> Unit
)
