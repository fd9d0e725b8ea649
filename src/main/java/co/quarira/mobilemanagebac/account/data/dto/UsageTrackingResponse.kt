package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * Both statuses stay raw strings, and either may be null.
 */
data class UsageTrackingResponse(
    @c_2("agreement_status") val agreementStatus: String?,
    @c_2("tracking_status") val trackingStatus: String?
)
