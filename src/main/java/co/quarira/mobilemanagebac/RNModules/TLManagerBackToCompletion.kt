/*
 * Resolves the stored promise with the Boolean passed to it; TLManagerBackToAction hands it to
 * backTo as the completion.
 */
package co.quarira.mobilemanagebac.RNModules

import com.facebook.react.bridge.Promise

internal class TLManagerBackToCompletion( private val promise: Promise) : (Boolean) -> Unit{
    override fun invoke(new: Boolean) {
        promise.resolve(new)
    }
}
