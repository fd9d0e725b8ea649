/*
 * String callback that stores the given value in the state's note field and applies it with
 * setState.
 */
package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetRoleLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setState(viewModel.state.copy(note = value))
    }
}
