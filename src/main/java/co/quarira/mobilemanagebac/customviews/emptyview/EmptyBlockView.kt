/*
 * Shows a placeholder block with an optional image, a title and a message, built from the
 * empty_block_view layout. The init block inflates that layout and then reads XML attributes
 * through EmptyBlockAttrs.attrs to fill in the image, texts and background. After that, callers
 * can change the texts by string resource or change the image through imageResId.
 */
package co.quarira.mobilemanagebac.customviews.emptyview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.EmptyBlockViewBinding
import injection.EmptyBlockAttrs

class EmptyBlockView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(EmptyBlockViewBinding::bind)

    /**
     * The getter reads the colour back from the root's ColorDrawable, which setBackgroundColor
     * installs.
     */
    private var blockBackground: Int
        get() = (binding.root.background as ColorDrawable).color
        private set(@ColorInt value) {
            binding.root.setBackgroundColor(value)
        }

    private var messageText: CharSequence
        get() = binding.emptyMessage.text
        set(value) {
            binding.emptyMessage.text = value
        }

    private var titleText: CharSequence
        get() = binding.emptyTitle.text
        set(value) {
            binding.emptyTitle.text = value
        }

    // -1 (or null) hides the image
    var imageResId: Int? = null
        set(value) {
            field = value
            // The -1 check matches the default that init passes to getResourceId, so a missing
            // attribute hides the image.
            if (value == null || value == -1) {
                binding.ivEmptyImage.isVisible = false
            } else {
                binding.ivEmptyImage.isVisible = true
                binding.ivEmptyImage.setImageResource(value)
            }
        }

    init {
        // Inflation must come first, because every property setter below goes through the binding.
        inflate(context, R.layout.empty_block_view, this)
        rootView.context.run {
            // The use extension recycles the TypedArray once the block ends; indices 0 to 3 refer
            // to entries of EmptyBlockAttrs.attrs.
            context.obtainStyledAttributes(attrs, EmptyBlockAttrs.attrs, 0, 0).use {
                imageResId = it.getResourceId(1, -1)
                // A missing attribute gives null, so the text already set in the layout is kept.
                it.getText(3)?.let { value -> titleText = value.toString() }
                it.getText(2)?.let { value -> messageText = value.toString() }
                // When no colour is given, the block falls back to grey_100.
                blockBackground = it.getColor(
                    0,
                    ContextCompat.getColor(this, R.color.grey_100)
                )
            }
        }
    }

    fun setMessageText(@StringRes value: Int) {
        binding.emptyMessage.setText(value)
    }

    fun setTitleText(@StringRes value: Int) {
        binding.emptyTitle.setText(value)
    }

}
