/*
 * Collects stateless helpers for Compose and View UI code. They cover attribute filtering, IME
 * text extraction, copy-on-write array insertion and removal, argument, state and index
 * precondition checks, color alpha and blending math, and theme-dependent emphasis alphas. The
 * emphasis functions all go through pickForTheme, which reads the current content color and the
 * Material theme. The color resolvers read theme attributes through ThemeUtils. When an attribute
 * points to a resource, they resolve it through the context; otherwise they use its raw data.
 */
package app.database.migrations

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.inputmethod.ExtractedText
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.ColorUtils
import attributes.AttrValue
import com.google.android.gms.internal.measurement.mb_2
import compat.ResourceColors
import formatting.formatHourMinute
import holders.ResourceHolder
import nodes.ChatMemberRow
import suppliers.ValueSupplier
import theme.ThemeUtils
import time.DateFormatter
import unit.ScalePair

object UiHelpers : ResourceHolder, ValueSupplier {

    /**
     * A null value fails both "== false" tests, so entries with null values are dropped along with
     * hidden or disabled ones. The surviving keys keep the map's insertion order before predicate
     * runs.
     */
    fun LinkedHashMap<String, AttrValue?>.filterKeys(
        predicate: (String) -> Boolean
    ): List<String> {
        val filtered = this.filter { it.value?.isHidden == false && it.value?.isDisabled == false }
        return filtered.keys.filter(predicate)
    }

    fun throwUnsupported() {
        throw UnsupportedOperationException()
    }

    /**
     * Always reports the whole text. A partialStartOffset of -1 marks the extract as full rather
     * than a partial change, with the selection copied from the field.
     */
    fun toExtractedText(value: TextFieldValue): ExtractedText {
        return ExtractedText().apply {
            val text = value.annotatedString.text
            this.text = text
            startOffset = 0
            partialEndOffset = text.length
            partialStartOffset = -1
            selectionStart = value.selection.start
            selectionEnd = value.selection.end
            // Single-line is flagged only when the text has no newline, so an empty string counts
            // as single-line.
            flags = if (text.contains('\n')) 0 else ExtractedText.FLAG_SINGLE_LINE
        }
    }

    fun solidBorder(width: Dp, color: ComposeColor): BorderStroke {
        return BorderStroke(width, SolidColor(color))
    }

    /**
     * Returns a new array two slots longer. For example, [a, b, c] with index 1 becomes [a, first,
     * second, b, c]. The index must be in 0..size.
     */
    fun Array<Any?>.insertTwo(index: Int, first: Any?, second: Any?): Array<Any?> {
        val resultSize = size + 2
        val result = arrayOfNulls<Any>(resultSize)

        for (i in 0 until index) {
            result[i] = this[i]
        }

        for (i in index until size) {
            result[i + 2] = this[i]
        }

        result[index] = first
        result[index + 1] = second

        return result
    }

    /**
     * Drops the elements at index and index + 1. For example, [a, b, c, d] with index 1 gives [a,
     * d]. The array needs at least index + 2 elements.
     */
    fun removeTwo(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any>(array.size - 2)

        for (i in 0 until index) {
            result[i] = array[i]
        }

        for (i in index + 2 until array.size) {
            result[i - 2] = array[i]
        }

        return result
    }

    /**
     * Drops the single element at index. For example, [a, b, c] with index 0 gives [b, c].
     */
    fun removeOne(index: Int, array: Array<Any?>): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 1)
        
        for (i in 0 until index) {
            newArray[i] = array[i]
        }
        
        for (i in index + 1 until array.size) {
            newArray[i - 1] = array[i]
        }
        
        return newArray
    }

    fun checkArgument(b: Boolean) {
        if (!b) {
            throw IllegalArgumentException()
        }
    }

    /**
     * A null message becomes the text "null" through toString.
     */
    fun checkArgument(errorMessage: String?, b: Boolean) {
        if (!b) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    /**
     * An element index must address an existing slot, in 0 until size.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException()
        }
    }

    /**
     * A position index may equal size, as for an insertion point at the end.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * The bounds are checked before the order. With size 10, (5, 3) throws
     * IllegalArgumentException, while (5, 11) throws IndexOutOfBoundsException.
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end > size) {
            throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
        }

        if (start > end) {
            throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
        }
    }

    fun checkState(b: Boolean) {
        if (!b) {
            throw IllegalStateException()
        }
    }

    /**
     * Only checks; the receiver is not returned.
     */
    fun Any?.checkStateNotNull() {
        if (this == null) {
            throw IllegalStateException()
        }
    }

    fun Any?.checkStateNotNull(errorMessage: String?) {
        if (this == null) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    /**
     * Multiplies the requested alpha by the color's own alpha, using integer division. For
     * example, alpha 128 on an opaque color gives 128, and on an alpha-128 color gives 128 * 128 /
     * 255 = 64.
     */
    fun withAlpha(color: Int, alpha: Int): Int {
        val a: Int = Color.alpha(color)
        return ColorUtils.setAlphaComponent(color, alpha * a / 255)
    }

    // Returns first when the content color's luminance matches the theme, second otherwise.
    @Composable
    fun pickForTheme(first: Float, second: Float): Float {
        val contentLuminance = LocalContentColor.current.luminance()
        // In a light theme, first wins when the content luminance is above 0.5, for example white
        // content with luminance 1. In a dark theme, it wins when the luminance is below 0.5.
        val useFirst = if (MaterialTheme.colors.isLight) {
            contentLuminance > 0.5f
        } else {
            contentLuminance < 0.5f
        }
        return if (useFirst) first else second
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun createTypeface(typeface: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
        // The shortcut applies only to style 0 with normal weight and a null or empty family.
        // Otherwise the weighted create, available from API 28, is used.
        return if (fontStyle == 0 && fontWeight == FontWeight.Normal && typeface.isNullOrEmpty()) {
            Typeface.DEFAULT
        } else {
            Typeface.create(
                typeface?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT,
                fontWeight.weight,
                fontStyle == 1
            )
        }
    }

    @ColorInt
    fun resolveViewColor(@AttrRes attrColor: Int, view: View): Int {
        val context = view.context
        val canonicalName = view::class.java.canonicalName
        val colorAttr =
            ThemeUtils.resolveAttributeOrThrow(view.context, canonicalName, attrColor)
        // A nonzero resourceId means the attribute refers to a color resource, resolved through
        // the context. Otherwise data already holds the color value.
        if (colorAttr.resourceId != 0) {
            return ResourceColors.ContextColorResolver.resolve(context, colorAttr.resourceId)
        } else {
            return colorAttr.data
        }
    }

    @ColorInt
    fun resolveColorOrDefault(
        context: Context,
        @AttrRes attr: Int,
        @ColorInt default: Int
    ): Int {
        val resolvedAttr = ThemeUtils.resolveAttribute(context, attr)
        // An attribute that the theme does not define yields the caller's default.
        return if (resolvedAttr != null) {
            if (resolvedAttr.resourceId != 0) ResourceColors.ContextColorResolver.resolve(
                context,
                resolvedAttr.resourceId
            ) else resolvedAttr.data
        } else {
            default
        }
    }

    @Composable
    fun disabledAlpha(): Float {
        // Both themes use the same value, 0.38.
        return pickForTheme(0.38f, 0.38f)
    }

    @Composable
    fun highEmphasisAlpha(): Float {
        // Full opacity when pickForTheme selects first, 0.87 otherwise.
        return pickForTheme(1f, 0.87f)
    }

    /**
     * Only the hour and minute of dateTime reach the formatter; the date part is ignored.
     */
    fun DateFormatter.formatTime(context: Context): String {
        val time = dateTime.time
        return formatHourMinute(context, time.hour, time.minute)
    }

    @Composable
    fun mediumEmphasisAlpha(): Float {
        // 0.74 when pickForTheme selects first, 0.6 otherwise.
        return pickForTheme(0.74f, 0.6f)
    }

    fun isLightColor(@ColorInt color: Int): Boolean {
        // Transparent is never light. Other colors count as light when their relative luminance
        // exceeds 0.5.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5
    }

    fun ChatMemberRow.isDetachedOrFixed(): Boolean {
        // True only for an anchored row whose parent is missing or unanchored, or whose state is
        // active.
        return anchor != null && (parentRow()?.anchor == null || state.isActive)
    }

    // Scales the overlay color's alpha by ratio and composites it over the background color.
    @ColorInt
    fun blendColor(@FloatRange(from = 0.0, to = 1.0) ratio: Float, @ColorInt color1: Int, @ColorInt color2: Int): Int {
        val baseAlpha = Color.alpha(color2)
        // For example, color2 alpha 255 with ratio 0.5 rounds 127.5 to 128. Ratio 0 makes the
        // overlay invisible, so color1 comes back after compositing.
        val alphaScalar = Math.round(baseAlpha * ratio)
        val nc = ColorUtils.setAlphaComponent(color2, alphaScalar)
        return ColorUtils.compositeColors(nc, color1)
    }

    /**
     * Delegates to the mb_2 call chain and returns its result unchanged, with no caching.
     */
    override fun get(): Any? {
        return mb_2.c.b.a().b()
    }

    /**
     * A single shared instance with both factors 1.0.
     */
    val identityScale = ScalePair(1.0f, 1.0f)
}
