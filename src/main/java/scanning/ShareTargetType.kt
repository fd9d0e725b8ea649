/*
 * Lists the share target kinds; Gson maps each constant to and from the snake_case string in its
 * SerializedName annotation.
 */
package scanning

import com.google.gson.annotations.SerializedName

enum class ShareTargetType {
    @SerializedName("unit_resource")
    UNIT_RESOURCE,

    @SerializedName("pbl_journal")
    PBL_JOURNAL,

    @SerializedName("portfolio_resource")
    PORTFOLIO_RESOURCE,

    @SerializedName("coursework_submission")
    COURSEWORK_SUBMISSION,

    @SerializedName("sl_reflection")
    SL_REFLECTION,
}
