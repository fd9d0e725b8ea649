/*
 * String callback that stores the value in the view model state's organizationInput field, using a
 * state copy passed to setState.
 */
package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetContactLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setState(viewModel.state.copy(organizationInput = value))
    }
}
