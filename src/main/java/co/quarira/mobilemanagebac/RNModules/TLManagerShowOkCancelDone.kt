/*
 * Resolves the optional promise with the Boolean choice passed in; a null promise is skipped.
 */
package co.quarira.mobilemanagebac.RNModules

import com.facebook.react.bridge.Promise

internal class TLManagerShowOkCancelDone(private val promise: Promise?) : (Boolean) -> Unit{
    override fun invoke(result: Boolean) {
        promise?.resolve(result)
    }
}
