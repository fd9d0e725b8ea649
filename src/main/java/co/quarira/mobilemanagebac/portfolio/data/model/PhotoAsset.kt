/*
 * Holds a photo's id, name, versions, upload time and URLs, with every field nullable.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

import co.quarira.mobilemanagebac.portfolio.data.response.VersionsResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

data class PhotoAsset(
    val id: Int?,
    val fileName: String?,
    val versions: VersionsResponse?,
    val uploadedAt: DateTimeToDisplayHolder?,
    val url: String?,
    val urlWithoutParams: String?
) {
    /**
     * The no-argument constructor yields an empty instance with all six fields null.
     */
    constructor() : this(null, null, null, null, null, null)
}
