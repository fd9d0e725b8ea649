/*
 * Turns portfolio timeline items into PortfolioResource models, handing each nested loggable to
 * LoggableAssetMapper and attaching quick actions built from it. mapList runs map on every item in
 * order and drops the nulls that map returns for items with no loggable. The time-zone, file-type
 * and audio helpers and the Context are only passed through to the mappers.
 */
package app.portfolio.mapper

import android.content.Context
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.data.response.PortfolioResourceItemResponse
import co.quarira.mobilemanagebac.portfolio.data.response.PortfolioTimelineListResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.audio.AudioPlayingHelper
import app.config.TimeZoneConfigurationManager
import app.ui2.TimeZoneParser
import files.FileTypeManager
import portfolio.PortfolioEntryType

object PortfolioResourceMapper {

    /**
     * Returns null when the item has no loggable. createdAt is parsed before that check, so it is
     * computed even for items that end up dropped.
     */
    suspend fun map(
        item: PortfolioResourceItemResponse,
        timeZoneParser: TimeZoneParser,
        timeZoneConfigurationManager: TimeZoneConfigurationManager,
        fileTypeManager: FileTypeManager,
        audioPlayingHelper: AudioPlayingHelper,
        context: Context,
        isEditable: Boolean,
    ): PortfolioResource? {

        // This is the time the timeline item was created, not the loggable's. It is null if the
        // value is missing or parseZone yields null.
        val createdAt =
            item.createdAt?.let { dateAtZoneString -> timeZoneParser.parseZone(dateAtZoneString) }
                ?.let { zonedDateTime ->
                    DateTimeToDisplayHolder.fromZonedDateTime(
                        zonedDateTime = zonedDateTime,
                        context = context
                    )
                }

        // The elvis return leaves map with null before LoggableAssetMapper is called.
        val loggable = LoggableAssetMapper.map(
            response = item.loggable ?: return null,
            timeZoneParser = timeZoneParser,
            fileTypeManager = fileTypeManager,
            audioPlayingHelper = audioPlayingHelper,
            context = context,
            timeZoneConfigurationManager = timeZoneConfigurationManager,
        )

        // An unknown or missing loggableType falls back to RESOURCE.
        val type = PortfolioEntryType.entries.firstOrNull { it.apiName == item.loggableType }
            ?: PortfolioEntryType.RESOURCE

        // isFirstStep is the inverse of isEditable, so an editable list builds its actions with
        // isFirstStep set to false.
        val quickAction =
            PortfolioResource.buildQuickActions(
                loggable = loggable,
                loggableType = type,
                isFirstStep = !isEditable,
            )

        // A missing item id becomes 0.
        return PortfolioResource(
            createdAt = createdAt,
            id = item.id ?: 0,
            loggable = loggable,
            loggableType = type,
            status = item.status,
            quickActionList = quickAction
        )
    }

    /**
     * Items are mapped one after another in their original order, all with the same isEditable.
     * Dropped items leave no gaps, so indexes in the result can differ from those in
     * response.items.
     */
    suspend fun mapList(
        response: PortfolioTimelineListResponse,
        timeZoneParser: TimeZoneParser,
        timeZoneConfigurationManager: TimeZoneConfigurationManager,
        fileTypeManager: FileTypeManager,
        audioPlayingHelper: AudioPlayingHelper,
        context: Context,
        isEditable: Boolean,
    ): List<PortfolioResource> =
        response.items.mapNotNull { item ->
            map(
                item = item,
                timeZoneParser = timeZoneParser,
                timeZoneConfigurationManager = timeZoneConfigurationManager,
                fileTypeManager = fileTypeManager,
                audioPlayingHelper = audioPlayingHelper,
                context = context,
                isEditable = isEditable,
            )
        }

}
