package app.stream.body

import wy.c_2

/**
 * Request body carrying the new position under the "position" key.
 */
data class UpdateStreamResourcePositionBody(
    @field:c_2("position") private val position: Int,
)
