/*
 * Builds the emoji picker's contents once, at creation. It awaits the repository's parsed data,
 * then lays out one flat row list in which each category title is followed by its emojis.
 * Alongside it sits a list of category entries recording where each title and its emoji run are. A
 * frequently-used section built from saved ids comes first when any are saved. Skipped ids are
 * dropped everywhere, and each emoji shows its first skin's native text. When the data or the
 * message id is missing, a no-op event is sent instead.
 */
package co.quarira.mobilemanagebac.chat.emoji

import androidx.lifecycle.SavedStateHandle
import app.base.StateViewModel
import app.config.LocaleHelper
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import emojicategories.FieldAppender
import chat.emoji.EmojiCategoryData
import chat.emoji.NoOpUiEvent
import diffitems.DiffItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

class EmojisViewModel(
    emojiRepository: EmojisRepository,
    internal val mbSharedPreferences: SecurePrefs,
    resourceManager: ResourceHelper,
    defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<EmojisUiState>(EmojisUiState()) {

    /**
     * -1 marks a missing argument; with it the lists are never built and only the no-op event is
     * sent.
     */
    internal val messageId: Long = savedStateHandle.get<Long>("ARG_MESSAGE_ID") ?: -1L

    internal var recentEmojiIds: Set<String> = emptySet()

    override fun initialize() {
        // NOTE: No work here
    }

    companion object {
        // Emoji ids that are never offered in the picker
        private val skippedEmojiIds = setOf(
            "money", "drooling_face", "zany_face", "kiss", "heart", "tongue", "sleepy", "vomit", "face_vomiting",
            "hot_face", "woozy_face", "dizzy_face", "face_with_symbols_on_mouth", "devil", "goblin", "death", "poop",
            "clown_face", "pinching_hand", "nail_care", "angry", "fist", "boxing_glove", "love", "valentines",
            "orange_heart", "hearts", "black_heart", "heavy_heart_exclamation_mark_ornament", "brown_heart",
            "white_heart", "couplekiss", "woman-kiss-man", "man-kiss-man", "woman-kiss-woman", "couple_with_heart",
            "woman-heart-man", "man-heart-man", "woman-heart-woman", "family", "man-woman-boy", "man-woman-girl",
            "man-woman-girl-boy", "man-woman-boy-boy", "man-woman-girl-girl", "man-man-boy", "man-man-girl",
            "man-man-girl-boy", "man-man-boy-boy", "man-man-girl-girl", "woman-woman-boy", "woman-woman-girl",
            "woman-woman-girl-boy", "woman-woman-boy-boy", "woman-woman-girl-girl", "man-boy", "man-boy-boy",
            "man-girl", "man-girl-boy", "man-girl-girl", "woman-boy", "woman-boy-boy", "woman-girl", "woman-girl-boy",
            "woman-girl-girl", "people_holding_hands", "two_women_holding_hands", "couple", "men_holding_hands",
            "hole", "bomb", "banana", "peach", "eggplant", "corn", "cherries", "hot_pepper", "middle_finger",
            "monkey", "monkey_face", "gorilla", "chicken", "dagger_knife", "crossed_swords", "weapon", "gun", "nose",
            "sweat_drops", "knife", "chestnut", "underage", "no_pedestrians", "lying_face", "yawning_face",
            "point_up_2", "zombie", "cactus",
        )
    }

    init {
        // Runs on the given dispatcher; await suspends until the repository's single parse
        // finishes, so the asset is not read again here.
        scope.launch(defaultDispatcher) {
            val emojisData = emojiRepository.emojisData.await()

            if (emojisData != null && messageId != -1L) {
                // Null entries in the saved set are dropped; a missing set gives an empty one,
                // which skips the frequently-used section.
                recentEmojiIds = mbSharedPreferences.getStringSet("recent_emoji_ids")?.filterNotNull()?.toSet() ?: emptySet()

                val emojiCategories = mutableListOf<EmojiCategoryData>()
                val items = mutableListOf<DiffItem>()

                // Recently used emojis
                if (recentEmojiIds.any()) {
                    // The items list is still empty here, so this title lands at index 0, which
                    // the category entry below hardcodes.
                    items.add(
                        EmojisItem.CategoryTitle(
                            text = resourceManager.getString(R.string.frequently_used)
                        )
                    )

                    // Ids that are skipped, unknown to the data or without any skin are dropped,
                    // so this list can be shorter than the saved set.
                    val emojis: List<Pair<String, EmojisData.Emoji.Skin>> = recentEmojiIds
                        .filter { it !in skippedEmojiIds }
                        .flatMap { emojiId ->
                            emojisData.emojis[emojiId]?.skins?.firstOrNull()?.let {
                                listOf(emojiId to it)
                            } ?: emptyList()
                        }

                    // The title is at 0 and the emojis follow it, so three usable recents give
                    // rows 1..3; with none usable the range 1..0 is empty.
                    emojiCategories.add(
                        element = EmojiCategoryData(
                            position = 0,
                            titlePosition = 0,
                            emojisRange = 1..emojis.size,
                            iconRes = R.drawable.vector_clock_line,
                        )
                    )

                    emojis.forEach {
                        items.add(
                            EmojisItem.Emoji(id = it.first, text = it.second.native)
                        )
                    }
                }

                emojisData.categories.forEach { categoryData: EmojisData.Category ->
                    val categoryTitle = categoryData.id.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(LocaleHelper.getSavedLocale()) else it.toString()
                    }

                    items.add(
                        element = EmojisItem.CategoryTitle(text = categoryTitle)
                    )

                    val titleIndex = items.lastIndex

                    // Same filtering as for the recents, kept in the category's own order.
                    val emojis: List<Pair<String, EmojisData.Emoji.Skin>> = categoryData.getEmojis()
                        .filter { it !in skippedEmojiIds }
                        .flatMap { emojiId ->
                            emojisData.emojis[emojiId]?.skins?.firstOrNull()?.let {
                                listOf(emojiId to it)
                            } ?: emptyList()
                        }

                    // position is the index this entry takes in emojiCategories. The range starts
                    // right after the title: with the title at index 9 and four emojis it is 10
                    // until 14, exactly the rows the loop below appends. A category with no
                    // matching icon gets 0.
                    emojiCategories.add(
                        element = EmojiCategoryData(
                            position = emojiCategories.lastIndex + 1,
                            titlePosition = titleIndex,
                            emojisRange = (items.lastIndex + 1) until (items.lastIndex + 1 + emojis.size),
                            iconRes = FieldAppender.values().find { it.categoryId == categoryData.id }?.iconRes
                                ?: 0
                        )
                    )

                    emojis.forEach {
                        items.add(
                            EmojisItem.Emoji(id = it.first, text = it.second.native)
                        )
                    }
                }

                // Both lists are published in one update, so categories never point at rows that
                // are not there yet.
                setState {
                    copy(
                        emojiCategories = emojiCategories,
                        items = items,
                    )
                }
            } else {
                // Reached when the data failed to load or no message id was given; the state keeps
                // its empty defaults.
                sendEvent(NoOpUiEvent())
            }
        }
    }
}
