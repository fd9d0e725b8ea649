/*
 * Builds ZalnoToContract.InputData for the rich text editor from the stored share settings and the
 * scanner API key, and can add mention context for discussions. Both builders read shareHost and
 * shareToken from SecurePrefs and fall back to empty strings, so no null reaches the editor. A
 * companion helper picks which id serves as the mention owner.
 */
package app.ui2

import android.content.Context
import app.chat.repository.ChatRepository
import app.events.model.EventFilter
import co.quarira.rte.editor.ui.ZalnoToContract
import rte.EditorMode
import mention.MentionKinds
import secure.prefs.SecurePrefs

class RteManager(
    private val mbSharedPreferences: SecurePrefs,
    internal val tokenProvider: ChatRepository,
    private val geniusScanSdkManager: GeniusScanSdkManager,
    private val context: Context
) {

    /**
     * Read again on each access, so it reflects the host stored most recently.
     */
    val shareHost: String
        get() {
            return mbSharedPreferences.getString("shareHost") ?: ""
        }

    /** Height in dp of the bottom navigation bar, which screens keep their last row clear of. */
    fun bottomBarHeight(): Int = context.resources.run {
        (getDimension(com.google.android.material.R.dimen.design_bottom_navigation_height) / displayMetrics.density).toInt()
    }

    /**
     * Suspends while it fetches the scanner key, and plain editing passes no URL parameters.
     */
    suspend fun buildZalnoToInputData(html: String, mode: EditorMode, title: String) = run {
        val accessToken = geniusScanSdkManager.getApiKey(context) ?: ""
        val shareHostValue = mbSharedPreferences.getString("shareHost") ?: ""
        val shareTokenValue = mbSharedPreferences.getString("shareToken") ?: ""

        ZalnoToContract.InputData(
            title = title,
            content = html,
            mode = mode,
            host = shareHostValue,
            userAgent = "managebac-mobile-android/2.18.1",
            authToken = shareTokenValue,
            scannerGeniusApiKey = accessToken,
            urlParams = hashMapOf()
        )
    }

    suspend fun buildZalnoToInputDataForDiscussion(
        html: String,
        mode: EditorMode,
        title: String,
        ownerId: String,
        discussionId: Int,
        isPrivate: Boolean,
        kind: Int
    ) = run {
        // These become urlParams. For example, ownerId "42", isPrivate false and discussionId 0
        // give three keys, because a zero discussionId leaves out the discussion_id entry.
        val headers = mutableMapOf<String, String>().apply {
            this["mention_context[owner_id]"] = ownerId
            this["mention_context[private]"] = isPrivate.toString()
            this["mention_kind"] = MentionKinds.nameOf(kind)
            if (discussionId != 0) {
                this["mention_context[discussion_id]"] = discussionId.toString()
            }
        }

        // These are the same lookups as in the plain builder, and only urlParams differ.
        val accessToken = geniusScanSdkManager.getApiKey(context) ?: ""
        val shareHostValue = mbSharedPreferences.getString("shareHost") ?: ""
        val shareTokenValue = mbSharedPreferences.getString("shareToken") ?: ""

        ZalnoToContract.InputData(
            title = title,
            content = html,
            mode = mode,
            host = shareHostValue,
            userAgent = "managebac-mobile-android/2.18.1",
            authToken = shareTokenValue,
            scannerGeniusApiKey = accessToken,
            urlParams = HashMap(headers)
        )
    }

    companion object {
        /**
         * A non-empty ownerId wins. Otherwise PA and IB unions use groupId, or an empty string
         * when it is null, and other union types use unionId. For example, null, "u7", 5 and PA
         * give "5".
         */
        fun resolveOwnerId(ownerId: String?, unionId: String, groupId: Int?, unionType: EventFilter): String {
            if (!ownerId.isNullOrEmpty()) return ownerId
            if (unionType == EventFilter.PA || unionType == EventFilter.IB) {
                return groupId?.toString() ?: ""
            }
            return unionId
        }
    }
}
