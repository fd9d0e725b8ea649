package mnn

import co.quarira.mobilemanagebac.data.common.response.MnnUnreadResponse
import co.quarira.mobilemanagebac.notifications.general.data.MnnIconsResponse
import co.quarira.mobilemanagebac.notifications.general.data.NotificationResponse
import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface MnnNotificationsService {
    @p_2("api/frontend/v2/notifications/{id}/{status}")
    suspend fun updateNotificationStatus(
        @s_2("id") id: Int,
        @s_2("status") status: String
    ): NotificationResponse

    /**
     * The ids=all query marks every notification read; the call returns no body.
     */
    @p_2("api/frontend/v2/notifications/mark_as_read?ids=all")
    suspend fun markAllAsRead()

    /**
     * page and per_page drive paging; kind is sent as a lowercase string.
     */
    @f_2("api/frontend/v2/notifications")
    suspend fun fetchNotifications(
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("kind") kind: String,
    ): NotificationsResponse

    @f_2("api/frontend/v2/notifications/{notificationId}")
    suspend fun fetchNotification(@s_2("notificationId") notificationId: Int): NotificationResponse

    @f_2("api/frontend/v2/icons")
    suspend fun fetchIcons(): MnnIconsResponse

    @f_2("api/frontend/notifications/stats")
    suspend fun fetchUnreadStats(): MnnUnreadResponse
}
