/*
 * Carries the agreement_status and tracking_status values from JSON as raw nullable strings.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class UsageTrackingResponse(
    @SerializedName("agreement_status") val agreementStatus: String?,
    @SerializedName("tracking_status") val trackingStatus: String?
)
