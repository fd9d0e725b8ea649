package app.chat.repository

import app.chat.network.SendbirdAssetsApi
import app.upload2.AssetBody
import app.upload3.DownloadLink

/**
 * The chat's Sendbird asset calls: registers a directly uploaded file (by its signed id) as a chat
 * asset and gives back its download link.
 */
class EditorCallbacks(private val api: SendbirdAssetsApi) {

    /** The request, run by the caller; [contextText] is sent as the chat owner id. */
    fun sendFileRequest(contextText: String?, signedId: String): suspend () -> DownloadLink = {
        api.uploadAsset(contextText.orEmpty(), AssetBody(AssetBody.AssetInfo(signedId)))
    }
}
