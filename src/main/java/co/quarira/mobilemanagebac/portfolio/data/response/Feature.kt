/*
 * Holds a set of on/off feature flags that Gson fills from snake_case JSON keys. Each flag is
 * nullable with a null default, so a key missing from the payload stays null instead of reading as
 * false.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName(
        "features_resources"
    ) val featuresResources: Boolean? = null,
    @SerializedName(
        "features_goals"
    ) val featuresGoals: Boolean? = null,
    @SerializedName(
        "features_reflections"
    ) val featuresReflections: Boolean? = null,
    @SerializedName(
        "features_connections"
    ) val featuresConnections: Boolean? = null,
    @SerializedName(
        "features_likes"
    ) val featuresLikes: Boolean? = null,
    @SerializedName(
        "features_messages"
    ) val featuresMessages: Boolean? = null,
)
