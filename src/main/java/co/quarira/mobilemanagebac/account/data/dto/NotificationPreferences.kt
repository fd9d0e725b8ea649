package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * A null mobilePushes means the key was absent, which is not the same as false.
 */
data class NotificationPreferences(
    @c_2("mobile_pushes") val mobilePushes: Boolean?
)
