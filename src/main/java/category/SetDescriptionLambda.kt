/*
 * String callback that stores the value as the view model state's title, using a copy passed to
 * setState.
 */
package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetDescriptionLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setState(viewModel.state.copy(title = value))
    }
}
