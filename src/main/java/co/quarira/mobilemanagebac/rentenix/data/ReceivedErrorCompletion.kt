package co.quarira.mobilemanagebac.rentenix.data

internal class ReceivedErrorCompletion(
    private val provider: RentenixManagerProvider,
    private val errorCode: Int,
    private val message: String?
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(p1: Boolean, p2: String?, p3: Exception?) {
        // The overlay shows unless the script succeeded and returned exactly "completed"; the
        // error message shows in every case.
        if (!p1 || p2 != "completed") {
            provider.showContentErrorOverlay(errorCode)
        }
        provider.showError("Message: $message [$errorCode]")
    }
}
