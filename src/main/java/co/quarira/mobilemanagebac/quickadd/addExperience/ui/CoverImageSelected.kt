/*
 * One-argument callback for a cover image picker. It dismisses the dialog, then writes the chosen
 * image into the view model's state through state.copy.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import app.fragment.inject.ComposeDialogFragment

class CoverImageSelected(
    val dialog: ComposeDialogFragment,
    val fragment: AddExperienceFragment,
) :
    Function1<CoverImage, Unit> {
    override fun invoke(image: CoverImage) {
        dialog.dismiss()
        with(fragment.viewModel) {
            setState(state.copy(chosenCoverImage = image))
        }
    }
}
