/*
 * Deferred action sending the success flag and initial URL, a null URL printing as "null", to
 * onFileChooserOpen.
 */
package co.quarira.mobilemanagebac.rentenix.data

import java.net.URL

internal class NextManagerStateLogger(
    private val provider: RentenixManagerProvider,
    private val success: Boolean,
    private val initUrl: URL?
) : () -> Unit {
    override fun invoke() {
        provider._mainActivity?.onFileChooserOpen("$success $initUrl" , false )
    }
}
