/*
 * Defines a NoteDetailsCallBacks whose navigation handler does nothing when invoked.
 */
package notes.fragments

import co.quarira.mobilemanagebac.portfolio.noteDetails.ui.NoteDetailsCallBacks

private val noOpNoteDetailsCallBacks = NoteDetailsCallBacks(
    onNavigationButtonClick = {},
)
