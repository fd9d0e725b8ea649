/*
 * Invoking this function object starts audio recording through the held fragment's view model.
 */
package co.quarira.mobilemanagebac.portfolio.editNote.ui

class EditPortfolioNoteFragmentAction(
    val fragment: EditPortfolioNoteResourceFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.onAudioRecordingStartClick()
    }
}
