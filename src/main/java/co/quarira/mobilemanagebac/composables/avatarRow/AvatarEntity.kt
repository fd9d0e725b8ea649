/*
 * Carries an avatar's image URL and initials; either may be null.
 */
package co.quarira.mobilemanagebac.composables.avatarRow

data class AvatarEntity(
    val imageUrl: String?,
    val initials: String?
)
