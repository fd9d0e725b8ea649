/*
 * Reads the mobile_pushes flag, where null means the key was absent rather than false.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class NotificationPreferences(
    @SerializedName("mobile_pushes") val mobilePushes: Boolean?
)
