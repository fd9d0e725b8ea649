/*
 * Gson wrapper for an experience activities list response. Both the list and each entry in it may
 * be null.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.data

import meta.ClassesMeta
import com.google.gson.annotations.SerializedName

data class ExperienceActivitiesResponse(

    @field:SerializedName("meta")
    private val meta: ClassesMeta? = null,

    @field:SerializedName("items")
    val items: List<ExperienceActivitiesItem?>? = null
)
