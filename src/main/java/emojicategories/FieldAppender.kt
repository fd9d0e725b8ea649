package emojicategories

import androidx.annotation.DrawableRes
import co.quarira.mobilemanagebac.R

/**
 * The emoji picker's categories: the id a category has in the emoji data and the icon of its tab.
 * The first one, with no id, is the frequently used section.
 */
enum class FieldAppender(val categoryId: String, @DrawableRes val iconRes: Int) {
    /**
     * RECENT has an empty id because it is not a category of the emoji data, and it stays the
     * first constant.
     */
    RECENT("", R.drawable.vector_clock_line),
    PEOPLE("people", R.drawable.vector_emoji),
    NATURE("nature", R.drawable.vector_tree),
    FOODS("foods", R.drawable.vector_burger),
    ACTIVITY("activity", R.drawable.vector_football),
    PLACES("places", R.drawable.vector_plane),
    OBJECTS("objects", R.drawable.vector_lamp),
    SYMBOLS("symbols", R.drawable.vector_symbol),
    FLAGS("flags", R.drawable.vector_flag),
}
