package co.quarira.mobilemanagebac.data.common.response

import wy.c_2

/**
 * Every field is optional, so a label may carry any subset.
 */
data class LabelsItemResponse(
    @c_2("icon")
    val icon: String? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("progress")
    val progress: Int? = null,
    @c_2("style")
    val style: LabelsStyle? = null
)
