/*
 * Emits any notification settings already cached on the provider, then requests fresh settings
 * from the server. On success the response is reduced to its mobile push preference, which is
 * cached and then emitted. On failure, or when there is no body, an error with the HTTP code is
 * emitted and the cache keeps its earlier value.
 */
package account.repository

import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import co.quarira.mobilemanagebac.account.data.dto.NotificationResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import timber.log.Timber

internal suspend fun AccountRepositoryProvider.getNotificationSettingsFlow(collector: FlowCollector<GeneralResult<MobileNotificationEntity>>) {
    val notification = mobileNotification

    if (notification != null) {
        // Emit cached data if available
        collector.emit(GeneralResult.success(notification))
    }

    val response: Response<NotificationResponse> = apiManager.createService(AccountApi::class.java).getNotificationSettings()
    val body = response.body()
    Timber.d("get Notification Settings response code ${response.code()}")
    if (response.isSuccessful && body != null) {
        // A body without notificationPreferences still gives an entity, whose push setting is
        // null.
        val entity = MobileNotificationEntity(
            body.notificationPreferences?.mobilePushes
        )
        mobileNotification = entity
        collector.emit(GeneralResult.success(entity))
    } else
        collector.emit(
            GeneralResult.error("Server Error ${response.code()}")
        )
}
