/*
 * One selectable server environment: a display name, an optional icon, an API host, optional extra
 * hosts and a production flag.
 */
package auth

import androidx.annotation.DrawableRes

data class EndpointEntity(
    val id: Int,
    val name: String,
    @param:DrawableRes val iconResource: Int? = null,
    val apiHost: String,
    val duplicateSchoolRequestHost: String? = null,
    val fixedHost: String? = null,
    val production: Boolean = false,
)
