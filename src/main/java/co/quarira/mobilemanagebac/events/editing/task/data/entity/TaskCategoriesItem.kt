/*
 * Holds one task category parsed by Gson; @Parcelize generates its Parcelable code from the
 * constructor properties, so it can be put in a Bundle.
 */
package co.quarira.mobilemanagebac.events.editing.task.data.entity

import android.os.Parcelable
import co.quarira.mobilemanagebac.data.common.response.LabelsStyle
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a null default, so any key the JSON omits stays null.
 */
@Parcelize
data class TaskCategoriesItem(
    @field:SerializedName("style")
    val style: LabelsStyle? = null,

    @field:SerializedName("color")
    val color: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("weight")
    val weight: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null
) : Parcelable
