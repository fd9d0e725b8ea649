package norronor.effects

internal class SetNotesAction(
    private val viewModel: EditEventPersonalViewModel,
    private val notes: String
) : () -> Unit {

    /**
     * Updates plain notes only; the rich-text notes are left untouched.
     */
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            notes = notes,
        )
    }
}
