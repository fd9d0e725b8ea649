/*
 * Holds the data needed to show one portfolio entry: counts, permission flags, content lists,
 * dates, privacy level and audio state. The constructor values liked, likesCount and starred only
 * set the starting values of Compose state holders. After that, changes live in those holders, and
 * isLiked and isStarred read from them.
 */
package portfolio

import org.threeten.bp.LocalDateTime
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse
import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import co.quarira.mobilemanagebac.portfolio.data.model.OralSubmission
import co.quarira.mobilemanagebac.portfolio.data.model.PhotoAsset
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

data class LoggableAsset(
    val id: Int,
    val gid: String?,
    val likesCount: Int,
    val commentsCount: Int,
    val connectionsCount: Int,
    val starred: Boolean,
    val liked: Boolean,
    val title: String?,
    val description: String?,
    val body: String?,
    val createdBy: RolesItem?,
    val assets: List<Asset>?,
    val photos: List<PhotoAsset>?,
    val urls: List<String>?,
    val urlsPreviews: List<OpenGraphResponse>?,
    val event: Event?,
    val addedDate: LocalDateTime?,
    val addedDateToDisplay: DateTimeToDisplayHolder?,
    val createdAt: DateTimeToDisplayHolder?,
    val kind: AssetKind,
    val gradientPreset: GradientPreset?,
    val canEdit: Boolean,
    val canLike: Boolean,
    val canStar: Boolean,
    val canExport: Boolean,
    val canComment: Boolean,
    val link: String,
    val exportUrl: String,
    val privacy: VisibilityLevel,
    val audioDescriptionPlayingData: AudioPlayingState?,
    val oralSubmission: OralSubmission?,
) {
    /**
     * These holders are declared in the class body, so data class equals, hashCode and copy ignore
     * them. A copy gets fresh holders seeded from the constructor values, and any changes made to
     * the original's state are lost.
     */
    val likedState = mutableStateOf(liked)
    val likesCountState = mutableIntStateOf(likesCount)
    val starredState = mutableStateOf(starred)

    /**
     * Returns the live state value, which can differ from the constructor's liked after an update.
     * When read during composition, a change to it causes recomposition.
     */
    fun isLiked(): Boolean = likedState.value

    fun isStarred(): Boolean = starredState.value
}
