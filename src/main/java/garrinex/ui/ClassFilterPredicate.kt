/*
 * Adapts a GarriNexDirectoryViewModel.ClassFileIdPredicate to java.util.function.Predicate: test
 * passes each value straight to it and returns its answer.
 */
package garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel
import java.util.function.Predicate

class ClassFilterPredicate(
    private val function: GarriNexDirectoryViewModel.ClassFileIdPredicate
): Predicate<Any?> {

    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
