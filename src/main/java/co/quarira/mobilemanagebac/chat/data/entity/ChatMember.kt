/*
 * Holds one chat member's profile and ban details as a Parcelable value for passing between
 * screens. The two immutable list copies are built from the constructor lists and skipped by the
 * parcel, so they are rebuilt on unparcel. isSelected is Compose state that is not parcelled, so
 * it always comes back false.
 */
package co.quarira.mobilemanagebac.chat.data.entity

import android.os.Parcelable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDateTime

/**
 * isSelected is declared in the body, so equals, hashCode and copy() ignore it, and a copy starts
 * unselected.
 */
@Parcelize
data class ChatMember(
    val id: Int? = null,
    val firstName: String? = null,
    val fullName: String? = null,
    val initials: String? = null,
    val bannedAt: LocalDateTime? = null,
    val role: String? = null,
    val programName: String? = null,
    val photoUrl: String? = null,
    val banned: Boolean? = null,
    val gradeName: String? = null,
    val bannedBy: String? = null,
    val email: String? = null,
    val phoneList: List<String> = emptyList(),
    val labelList: List<LabelItemEntity> = emptyList(),
    val accessLabelList: List<LabelItemEntity> = emptyList(),
    val url: String? = null,
    val noChatRoomAccess: Boolean = false,
    val isOnline: Boolean = false,
) : Parcelable {

    /**
     * Built once at construction, and labelList is a val, so the two always hold the same items.
     */
    @IgnoredOnParcel
    val labelListImmutable: ImmutableList<LabelItemEntity> =
        labelList.toImmutableList()

    @IgnoredOnParcel
    val phoneListImmutable: ImmutableList<String> =
        phoneList.toImmutableList()

    // Selection state for the UI; not written to the parcel.
    @IgnoredOnParcel
    var isSelected: Boolean by mutableStateOf(false)

    // Full name, followed by program and grade in parentheses when either is known.
    val displayName: String
        get() = if (programName == null && gradeName == null) {
            // The bare name is used only when both program and grade are null; with "DP" and "12"
            // the result reads "<fullName> (DP 12)".
            fullName.orEmpty()
        } else {
            "$fullName (${programName.orEmpty()} ${gradeName.orEmpty()})"
        }
}
