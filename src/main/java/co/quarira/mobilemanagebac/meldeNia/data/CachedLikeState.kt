/*
 * Pairs a nullable resource gid with its liked flag and like count.
 */
package co.quarira.mobilemanagebac.meldeNia.data

data class CachedLikeState(
    val streamResourceGid: String?,
    val liked: Boolean,
    val likeCount: Int,
)
