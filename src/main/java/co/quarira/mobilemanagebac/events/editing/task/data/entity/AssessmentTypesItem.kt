/*
 * Describes one assessment type read by Gson; @Parcelize generates the Parcelable code from the
 * primary constructor's six properties, so an instance can be put in a Bundle.
 */
package co.quarira.mobilemanagebac.events.editing.task.data.entity

import android.os.Parcelable
import co.quarira.mobilemanagebac.data.common.response.LabelsStyle
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssessmentTypesItem(
    @field:SerializedName("kind")
    val kind: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("required_assessments")
    val requiredAssessments: List<String>?,

    @field:SerializedName("available_assessments")
    val availableAssessments: List<String>?,

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("style")
    val style: LabelsStyle?
) : Parcelable {

    /**
     * Builds an item with all six fields null, since the primary constructor declares no defaults.
     */
    constructor() : this(
        null, null, null, null, null, null
    )
}
