/*
 * Defines the two row kinds of the emoji grid, each a DiffItem that reports its layout resource as
 * its view type: a parcelable Emoji with id and display text, and a CategoryTitle with its text.
 */
package co.quarira.mobilemanagebac.chat.emoji

import android.os.Parcelable
import co.quarira.mobilemanagebac.R
import diffitems.DiffItem
import kotlinx.parcelize.Parcelize

sealed class EmojisItem {
    @Parcelize
    data class Emoji(
        val id: String,
        val text: String,
    ) : DiffItem, Parcelable {

        private val viewType = R.layout.emojis_emoji_item

        override fun hasSameContentAs(other: DiffItem): Boolean = other is Emoji

        override fun isSameItemAs(other: DiffItem): Boolean = other is Emoji

        override fun getViewType(): Int = viewType
    }

    data class CategoryTitle(
        val text: String,
    ) : DiffItem {

        private val viewType = R.layout.emojis_category_title_item

        /**
         * Any two titles count as the same item, so a title whose text differs is reported as
         * changed content of that item.
         */
        override fun hasSameContentAs(other: DiffItem): Boolean = other is CategoryTitle && text == other.text

        override fun isSameItemAs(other: DiffItem): Boolean = other is CategoryTitle

        override fun getViewType(): Int = viewType
    }
}
