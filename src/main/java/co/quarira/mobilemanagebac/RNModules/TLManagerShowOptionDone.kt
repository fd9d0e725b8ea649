/*
 * Resolves the optional promise with the chosen option string; it is skipped when the promise is
 * null.
 */
package co.quarira.mobilemanagebac.RNModules

import com.facebook.react.bridge.Promise

internal class TLManagerShowOptionDone(private val promise: Promise?) : (String) ->  Unit{
    override fun invoke(it: String) {
        promise?.resolve(it)
    }
}
