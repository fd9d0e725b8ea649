package co.quarira.mobilemanagebac.activities

import com.facebook.react.bridge.Promise

/** Resolves the given promise when a dialog is completed  */
internal class TLShowDialogCallback(private val completed: Promise?) : () -> Unit {

    /** Resolves the promise with true, if any */
    override fun invoke() {
        // A null promise makes completion a no-op.
        completed?.resolve(true)
    }
}
