package co.quarira.mobilemanagebac.portfolio.data.response

import wy.c_2

/**
 * Every flag defaults to null, so a key absent from the payload stays distinguishable from an
 * explicit false; callers must choose how to treat null.
 */
data class Feature(
    @c_2(
        "features_resources"
    ) val featuresResources: Boolean? = null,
    @c_2(
        "features_goals"
    ) val featuresGoals: Boolean? = null,
    @c_2(
        "features_reflections"
    ) val featuresReflections: Boolean? = null,
    @c_2(
        "features_connections"
    ) val featuresConnections: Boolean? = null,
    @c_2(
        "features_likes"
    ) val featuresLikes: Boolean? = null,
    @c_2(
        "features_messages"
    ) val featuresMessages: Boolean? = null,
)
