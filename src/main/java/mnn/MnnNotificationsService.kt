/*
 * Declares the Retrofit calls to the notification server: status updates, marking all as read,
 * paged listing, single fetch, icons and unread stats. The paths are relative, so they resolve
 * against the base URL that MnnApiManager builds.
 */
package mnn

import co.quarira.mobilemanagebac.data.common.response.MnnUnreadResponse
import co.quarira.mobilemanagebac.notifications.general.data.MnnIconsResponse
import co.quarira.mobilemanagebac.notifications.general.data.NotificationResponse
import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MnnNotificationsService {
    /**
     * Both id and status go into the path, so status must be a single path segment.
     */
    @PUT("api/frontend/v2/notifications/{id}/{status}")
    suspend fun updateNotificationStatus(
        @Path("id") id: Int,
        @Path("status") status: String
    ): NotificationResponse

    /**
     * The ids=all query is fixed in the path, so this call always targets every notification, and
     * it has no return value.
     */
    @PUT("api/frontend/v2/notifications/mark_as_read?ids=all")
    suspend fun markAllAsRead()

    @GET("api/frontend/v2/notifications")
    suspend fun fetchNotifications(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("kind") kind: String,
    ): NotificationsResponse

    @GET("api/frontend/v2/notifications/{notificationId}")
    suspend fun fetchNotification(@Path("notificationId") notificationId: Int): NotificationResponse

    @GET("api/frontend/v2/icons")
    suspend fun fetchIcons(): MnnIconsResponse

    /**
     * This path has no v2 segment, unlike the other calls.
     */
    @GET("api/frontend/notifications/stats")
    suspend fun fetchUnreadStats(): MnnUnreadResponse
}
