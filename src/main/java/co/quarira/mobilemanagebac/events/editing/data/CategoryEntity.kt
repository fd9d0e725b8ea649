/*
 * Holds one category's name and id, parsed by Gson and passed between Android components as a
 * Parcelable.
 */
package co.quarira.mobilemanagebac.events.editing.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryEntity(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: Int? = null
) : Parcelable
