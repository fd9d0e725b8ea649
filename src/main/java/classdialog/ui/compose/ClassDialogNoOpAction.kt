/*
 * Shared do-nothing action for places that require a handler.
 */
package classdialog.ui.compose

object ClassDialogNoOpAction : () -> Unit {

    override fun invoke() {}

}
