/*
 * Builds an error event from a stored message and code and sends it to React Native as
 * RNTLEvent.Error.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerReceivedErrorHandler( private val message: String,
                                              private val errorCode: Int,
                                              private val manager: TLManager) : (Boolean, String?, Exception?) -> Unit{
    override fun invoke(offline: Boolean, status: String?, error: Exception?) {
        // noContent is false only when offline is true and status is "completed"; message "Failed"
        // with code 5 gives the description "Failed [5]".
        val event = hashMapOf<String, Any>(
            "noContent" to (!offline || status != "completed"),
            "statusCode" to 0,
            "description" to "$message [$errorCode]"
        )
        manager.sendEvent(RNTLEvent.Error, event)
    }
}
