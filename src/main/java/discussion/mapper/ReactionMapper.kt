package discussion.mapper

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.data.response.ReactionListResponse

/**
 * Maps the server's reaction list to emoji reactions; a missing list or field maps to empty, 0 or
 * false.
 */
fun ReactionListResponse?.toReactionModel(): List<EmojiReaction> =
    this?.data.orEmpty().map {
        // A null response or data gives an empty list. An entry with every field missing still
        // maps.
        EmojiReaction(
            symbol = it.symbol.orEmpty(),
            count = it.count ?: 0,
            liked = it.liked ?: false,
            users = it.users.orEmpty(),
        )
    }
