package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetCreativityHoursLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        // Writes the incoming string into the creativity hours field.
        viewModel.setState(viewModel.state.copy(creativityHours = value))
    }
}
