/*
 * Acts on the unload-confirmation answer: true runs the pending step, and false reports false to
 * completed if one was given.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerUnloadConfirmResult( private val completeFunction: () -> Unit,
                                            private val completed: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        if (proceed) { completeFunction() }
        else { completed?.invoke(false) }
    }
}
