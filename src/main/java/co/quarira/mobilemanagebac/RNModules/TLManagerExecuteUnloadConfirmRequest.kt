/*
 * Gates a step, passed in as completeFunction, on unload confirmation. For routes from React
 * Native, the activity first asks for confirmation, and TLManagerUnloadConfirmResult either runs
 * the step or reports false to completed. Routes of any other origin run the step at once.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.util.TLRequestOrigin
import co.quarira.mobilemanagebac.util.TLRoute

internal class TLManagerExecuteUnloadConfirmRequest( private val tlRoute: TLRoute,
                                                    private val activity: TLActivity,
                                                    private val completed: ((Boolean) -> Unit)?) : (() -> Unit) -> Unit {
    override fun invoke(completeFunction: () -> Unit) {
        if (tlRoute.origin == TLRequestOrigin.reactNative) {
            activity.executeWithUnloadConfirmation(TLManagerUnloadConfirmResult(completeFunction, completed))
        } else {
            completeFunction()
        }
    }
}
