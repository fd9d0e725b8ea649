package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetLocationLambda(private val viewModel: AddExperienceViewModel) : Lambda(1), (String) -> Unit {
    override fun invoke(value: String) {
        // Writes the incoming string into note, the same field the note setter writes.
        viewModel.setState(viewModel.state.copy(note = value))
    }
}
