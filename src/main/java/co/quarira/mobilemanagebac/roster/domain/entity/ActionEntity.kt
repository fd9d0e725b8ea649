/*
 * Parcelable value pairing an action name with its url, an optional icon and an optional type from
 * six kinds.
 */
package co.quarira.mobilemanagebac.roster.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionEntity(
    val name: String,
    val url: String,
    val type: ActionType?,
    val icon: String?
) : Parcelable {

    enum class ActionType {
        PIN,
        MESSAGES,
        UNPIN,
        EDIT_CLASS_SETTINGS,
        JOIN,
        LEAVE
    }
}
