/*
 * One-argument String callback that writes the value into the state's note field through setState.
 */
package category

import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceViewModel
import kotlin.jvm.internal.Lambda

class SetNoteLambda(private val viewModel: AddExperienceViewModel) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setState(viewModel.state.copy(note = value))
    }
}
