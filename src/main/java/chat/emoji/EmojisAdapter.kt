/*
 * Recycler adapter for the emoji grid, built on DiffItemAdapter, that expects its view types to be
 * layout resource ids. Category titles bind to a title row. Emojis bind to a text row that reports
 * the emoji to the callback when clicked.
 */
package chat.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubtitleBinding
import app.ui.binding.TitleBinding
import app.ui2.ResultCallback
import app.util.extension.SimpleViewHolder
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.emoji.EmojisItem
import diffitems.DiffItemAdapter

internal class EmojisAdapter(
    private val emojiClickListener: ResultCallback<EmojisItem.Emoji>,
) : DiffItemAdapter<RecyclerView.ViewHolder>() {

    /**
     * The view type picks the binding, and the holder class here must match the cast made in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.emojis_category_title_item -> {
            val binding = TitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CategoryTitleViewHolder(binding)
        }

        R.layout.emojis_emoji_item -> {
            val binding = SubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmojiViewHolder(binding)
        }

        else -> {
            // An unknown view type is recorded to Crashlytics and gets an empty placeholder view
            // rather than throwing.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Unknown viewType=$viewType"))
            SimpleViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items of any other type are left unbound. Each cast relies on the view type having
        // matched the item's type.
        when (item) {
            is EmojisItem.CategoryTitle -> with(holder as CategoryTitleViewHolder) {
                binding.root.setText(item.text)
            }

            is EmojisItem.Emoji -> with(holder as EmojiViewHolder) {
                // The click listener is set again on every bind, so a recycled row reports the
                // emoji it now shows.
                binding.root.setOnClickListener { emojiClickListener.onResult(item) }
                binding.root.text = item.text
            }
        }
    }

    /**
     * Holds the title row binding so onBindViewHolder can set its text.
     */
    class CategoryTitleViewHolder(
        val binding: TitleBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the emoji row binding; binding.root is both the clickable view and the text view.
     */
    inner class EmojiViewHolder(
        val binding: SubtitleBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
