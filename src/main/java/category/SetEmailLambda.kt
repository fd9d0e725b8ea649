/*
 * One-argument String callback that copies the view model state with organizationInput set to the
 * value and applies it.
 */
package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetEmailLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setState(viewModel.state.copy(organizationInput = value))
    }
}
