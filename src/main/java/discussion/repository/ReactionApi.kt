/*
 * Declares the Retrofit endpoints for adding and removing a reaction. Both take the same body and
 * return the reaction list.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.request.ReactionBody
import co.quarira.mobilemanagebac.discussion.data.response.ReactionListResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ReactionApi {

    @POST("/api/mobile/reactions")
    suspend fun addReaction(@Body body: ReactionBody): ReactionListResponse

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody is used to send one.
     */
    @HTTP(method = "DELETE", path = "/api/mobile/reactions", hasBody = true)
    suspend fun removeReaction(@Body body: ReactionBody): ReactionListResponse
}
