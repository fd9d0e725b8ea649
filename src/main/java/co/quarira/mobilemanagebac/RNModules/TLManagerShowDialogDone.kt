/*
 * Resolves the optional promise with true when invoked; nothing happens if the promise is null.
 */
package co.quarira.mobilemanagebac.RNModules

import com.facebook.react.bridge.Promise

internal class TLManagerShowDialogDone( private val promise: Promise?) : () -> Unit {
    override fun invoke() {
        promise?.resolve(true)
    }
}
