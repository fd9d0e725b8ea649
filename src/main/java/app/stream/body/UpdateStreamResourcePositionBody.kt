/*
 * Gson request body carrying one integer serialized under the "position" key.
 */
package app.stream.body

import com.google.gson.annotations.SerializedName

data class UpdateStreamResourcePositionBody(
    @field:SerializedName("position") private val position: Int,
)
