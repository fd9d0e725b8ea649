/*
 * Completion for the page sanity script that decides whether an error overlay is needed.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class ReceivedErrorCompletion(
    private val provider: RentenixManagerProvider,
    private val errorCode: Int,
    private val message: String?
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: Exception?) {
        // Any result other than a successful "completed" string counts as a broken page; the
        // message below always shows.
        if (!success || result != "completed") {
            provider.showContentErrorOverlay(errorCode)
        }
        provider.showError("Message: $message [$errorCode]")
    }
}
