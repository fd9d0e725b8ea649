/*
 * Models one portfolio entry that wraps a loggable asset. The companion builds the entry's action
 * list from the loggable, its type and a first-step flag, and that list is stored in
 * quickActionList. The instance methods read from the loggable to collect audio, pick a date and
 * build ids.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import portfolio.AssetAction
import portfolio.AssetKind
import portfolio.LoggableAsset
import portfolio.PortfolioEntryType

data class PortfolioResource(
    val createdAt: DateTimeToDisplayHolder?,
    val id: Int,
    val loggable: LoggableAsset,
    val loggableType: PortfolioEntryType,
    val status: String?,
    val quickActionList: List<AssetAction>
) {
    companion object {
        /**
         * An editable PHOTO resource past the first step with no description audio gives
         * EDIT_DESCRIPTION, ADD_AUDIO, SHARE.
         */
        fun buildQuickActions(
            loggable: LoggableAsset,
            loggableType: PortfolioEntryType,
            isFirstStep: Boolean
        ): List<AssetAction> = buildList {
            if (loggableType == PortfolioEntryType.RESOURCE && loggable.canEdit) {
                if (loggable.kind != AssetKind.NOTE) add(AssetAction.EDIT_DESCRIPTION)
                // Audio actions are left out on the first step, and otherwise depend on whether
                // description audio already exists.
                if (!isFirstStep) {
                    if (loggable.audioDescriptionPlayingData != null) add(AssetAction.REMOVE_AUDIO)
                    else add(AssetAction.ADD_AUDIO)
                }
            }

            // Kinds not listed here get no share or copy action.
            when (loggable.kind) {
                AssetKind.PHOTO -> add(AssetAction.SHARE)
                AssetKind.WEBSITE, AssetKind.VIDEO -> add(AssetAction.COPY)
                AssetKind.FILE -> add(AssetAction.SHARE)
                AssetKind.NOTE -> add(AssetAction.COPY)
                else -> {}
            }
        }
    }

    /** The id with the entry type in front, so resources and reflections never share a key. */
    @get:JvmName("getTypePrefixedId")
    val prefixedId: String get() = "${loggableType}_$id"

    // Audio of the attached assets first, then the description and oral submission audio
    fun getAudioEntities(): List<AudioPlayingState> {
        val descriptionAudios = listOfNotNull(
            loggable.audioDescriptionPlayingData,
            loggable.oralSubmission?.audioDescriptionPlayingData
        )
        // Null assets count as empty, and assets without audio are skipped.
        return (loggable.assets?.mapNotNull { it.audioEntity } ?: emptyList()) + descriptionAudios
    }

    fun getDisplayDate() = loggable.addedDateToDisplay ?: loggable.createdAt
    /**
     * Joins description and id with no separator, so "Trip" with id 7 gives "Trip7"; the JvmName
     * on prefixedId keeps its getter from clashing with this method.
     */
    fun getPrefixedId() = "${loggable.description.orEmpty()}$id"
    /**
     * Export permission alone is enough to count as editable.
     */
    fun isEditable() = loggable.canEdit || loggable.canExport
}
