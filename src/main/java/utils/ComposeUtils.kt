/*
 * Standalone helpers: collection and string utilities with bounds checks, text offset and layout
 * line lookups, view helpers for ShapeDrawable backgrounds, input hints and view tags, and Compose
 * helpers. The Compose helpers read composition locals through a Composer to build toggle colors
 * and a scrollable modifier with overscroll. They must run during composition with the active
 * Composer. Functions taking a defaults mask use a default value, or a zero value, for each set
 * bit. refreshShadow is the only helper here that delegates to another one, updateShadowOffset.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.widget.WithHint
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.j0_2

import alpha.ContentAlphas

import checks.Checks

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

import com.google.android.gms.internal.measurement.ca_2
import com.google.gson.internal.j_2

import app.ui2.DateFormats
import common.ResourceManager

import drawing.DrawStyle

import enums.EnumEntryList

import font.Weight

import gestures.FlingBehavior
import gestures.Orientation
import gestures.ScrollableState

import graphics.Bitmaps
import graphics.Brush
import graphics.CanvasHolder
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.ImageBitmap
import graphics.Shadow

import interaction.InteractionSource

import layout.Spacing

import lazy.ItemProvider

import material.ColorLocals
import material.ThemeColors
import material.ToggleColors

import measurement.AppResources
import measurement.FlagSource

import overscroll.EdgeOverscrollEffect
import overscroll.NoOverscrollEffect
import overscroll.OverscrollConfig
import overscroll.OverscrollEffect
import overscroll.OverscrollLocals
import overscroll.ScrollClip

import platform.PlatformLocals

import provider.ValueProvider

import relocation.BringIntoViewSpec

import runtime.Composer

import shape.CutCorner
import shape.RoundCorner
import shape.ShapeDrawable

import state.FlagEntry

import style.TextDecoration

import text.MultiParagraph
import text.ParagraphInfo

import time.LocalDay
import time.TimeSource
import time.Zone

import unit.LayoutDirection

import viewcompat.ViewSupport

/**
 * Acts as both ValueProvider and FlagSource and holds no state; get forwards to a chained call on
 * ca_2.
 */
class ComposeUtils : ValueProvider, FlagSource {
    override fun get(): Any = ca_2.c.a().G()
}

/**
 * Starts null and is exposed to Java as a plain mutable static field.
 */
@JvmField
var instance: ComposeUtils? = null

/**
 * Shared instance, created once and exposed as a static field.
 */
@JvmField
val DEFAULT_INSTANCE = ComposeUtils()

@JvmField
val DEFAULT_FLAG_ENTRY = FlagEntry(1, true)

/**
 * Shared zero-length arrays that callers can reuse instead of allocating new empty ones.
 */
@JvmField
val emptyInts = IntArray(0)

@JvmField
val emptyArray: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * The first Spacing field takes value; the other three are always 0.
 */
fun startSpacing(value: Float) = Spacing(value, 0, 0, 0)

/**
 * Scrambles bits by multiplying, rotating left by 15 and multiplying again. Int multiplication
 * wraps on overflow, so every input is accepted, and 0 maps to 0.
 */
fun murmurMix(value: Int): Int {
    return value
        .times(-862048943)
        .rotateLeft(15)
        .times(461845907)
}

/**
 * A null receiver hashes to 0 through Kotlin's Any?.hashCode(), so it also mixes to 0.
 */
fun Any?.hashObject(): Int = murmurMix(hashCode())

/**
 * Scans the parallel arrays up to the shorter length and returns the new value at the first
 * matching old value, else null. For example, "b" with old [a, b] and new [x, y] gives "y". A null
 * result can also mean a match whose replacement is null.
 */
fun String?.mapValue(oldValues: Array<String?>, newValues: Array<String?>): String? {
    val minIndex = minOf(oldValues.size, newValues.size)
    for (index in 0 until minIndex) {
        if (this == oldValues[index]) {
            return newValues[index]
        }
    }
    return null
}

fun getGoogleAppId(context: Context, potentialAppId: String?): String? {
    Checks.checkNotNull(context)
    // TextUtils.isEmpty treats null and "" alike, so either one falls back to the resource package
    // name, in which the google_app_id string is then looked up.
    val applicationId = if (TextUtils.isEmpty(potentialAppId)) {
        AppResources.resourcePackageName(context)
    } else {
        potentialAppId
    }
    return AppResources.getString(context.resources, "google_app_id", applicationId)
}

/**
 * Returns a new CanvasHolder whose native Android Canvas draws into the bitmap that
 * Bitmaps.toAndroidBitmap returns for image.
 */
fun createCanvas(image: ImageBitmap): CanvasHolder {
    val canvas = CanvasHolder()
    canvas.nativeCanvas = Canvas(Bitmaps.toAndroidBitmap(image))
    return canvas
}

// Each set bit of [defaults] replaces the matching color or alpha with its theme default.
fun toggleColors(checkedThumbColor: Long, checkedTrackColor: Long, composer: Composer, defaults: Int): ToggleColors {
    // Bit 1 takes the thumb color from the theme accent, and bit 2 copies the thumb color to the
    // track. Bits 4 and 0x20 set the checked and unchecked track alphas to 0.54 and 0.38. Bits 8
    // and 0x10 take the unchecked colors from surface and onSurface, and bits 0x40 to 0x200 build
    // the disabled colors. A clear bit without a matching argument leaves 0L or 0f. For example,
    // defaults 3 makes thumb and track both the accent color, but with bit 4 clear the checked
    // track alpha is 0.
    var thumbColor = checkedThumbColor
    var trackColor = checkedTrackColor
    // Must stay paired with endReplaceableGroup before returning; no path here returns early, so
    // the group always closes.
    composer.startReplaceableGroup(-1032127534)
    if ((defaults and 1) != 0) {
        thumbColor = ((composer.consume(ColorLocals.LocalColors) as ThemeColors).accentState.value as ColorValue).value
    }
    if ((defaults and 2) != 0) {
        trackColor = thumbColor
    }
    val checkedTrackAlpha = if ((defaults and 4) != 0) 0.54f else 0.0f
    val uncheckedThumbColor = if ((defaults and 8) != 0) {
        (composer.consume(ColorLocals.LocalColors) as ThemeColors).surface()
    } else {
        0L
    }
    val uncheckedTrackColor = if ((defaults and 0x10) != 0) {
        (composer.consume(ColorLocals.LocalColors) as ThemeColors).onSurface()
    } else {
        0L
    }
    val uncheckedTrackAlpha = if ((defaults and 0x20) != 0) 0.38f else 0.0f
    val disabledCheckedThumbColor = if ((defaults and 0x40) != 0) {
        // Each disabled color applies the theme's disabled content alpha to its base color and
        // combines the result with the surface color through b_2.v.
        com.google.gson.internal.b_2.v(
            ColorValue.withAlpha(thumbColor, ContentAlphas.disabled(composer, 6)),
            (composer.consume(ColorLocals.LocalColors) as ThemeColors).surface()
        )
    } else {
        0L
    }
    val disabledCheckedTrackColor = if ((defaults and 0x80) != 0) {
        com.google.gson.internal.b_2.v(
            ColorValue.withAlpha(trackColor, ContentAlphas.disabled(composer, 6)),
            (composer.consume(ColorLocals.LocalColors) as ThemeColors).surface()
        )
    } else {
        0L
    }
    val disabledUncheckedThumbColor = if ((defaults and 0x100) != 0) {
        com.google.gson.internal.b_2.v(
            ColorValue.withAlpha(uncheckedThumbColor, ContentAlphas.disabled(composer, 6)),
            (composer.consume(ColorLocals.LocalColors) as ThemeColors).surface()
        )
    } else {
        0L
    }
    val disabledUncheckedTrackColor = if ((defaults and 0x200) != 0) {
        com.google.gson.internal.b_2.v(
            ColorValue.withAlpha(uncheckedTrackColor, ContentAlphas.disabled(composer, 6)),
            (composer.consume(ColorLocals.LocalColors) as ThemeColors).surface()
        )
    } else {
        0L
    }
    // The checked track alpha is applied to both the enabled and the disabled checked track, and
    // the unchecked alpha likewise to both unchecked tracks.
    val colors = ToggleColors(
        thumbColor,
        ColorValue.withAlpha(trackColor, checkedTrackAlpha),
        uncheckedThumbColor,
        ColorValue.withAlpha(uncheckedTrackColor, uncheckedTrackAlpha),
        disabledCheckedThumbColor,
        ColorValue.withAlpha(disabledCheckedTrackColor, checkedTrackAlpha),
        disabledUncheckedThumbColor,
        ColorValue.withAlpha(disabledUncheckedTrackColor, uncheckedTrackAlpha)
    )
    composer.endReplaceableGroup()
    return colors
}

fun createCorner(cornerFamily: Int): j_2 {
    // Only family 1 gives a cut corner; every other value, including 0 and negatives, gives a
    // rounded one.
    return when (cornerFamily) {
        1 -> CutCorner()
        else -> RoundCorner()
    }
}

/**
 * Paints paragraphs in list order and shifts the canvas down by each one's height, so the next
 * starts below it. The shifts are not undone, so heights 20 and 30 leave the canvas 50 lower.
 */
fun paintParagraphs(
    paragraphs: MultiParagraph,
    canvas: DrawCanvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    decoration: TextDecoration?,
    drawStyle: DrawStyle?,
    blendMode: Int
) {
    val infos = paragraphs.paragraphInfoList
    val size = infos.size
    for (index in 0 until size) {
        val info = infos[index] as ParagraphInfo
        info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
        canvas.translate(0.0f, info.paragraph.height())
    }
}

public inline fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntryList<T> {
    val result = EnumEntryList(entries)
    return result
}

/**
 * Builds a new list of the same length, replacing every element equal to oldValue by equals; the
 * input list is left unchanged. For example, [a, null, a] with a replaced by b gives [b, null, b],
 * and a null oldValue replaces the null entries.
 */
public fun replaceAll(oldValue: Any?, newValue: Any?, list: List<Any?>): ArrayList<Any?> {
    val result = ArrayList<Any?>(list.size)
    for (element in list) {
        result.add(if (element == oldValue) {
            newValue
        } else {
            element
        })
    }
    return result
}

/**
 * Keeps the non-null elements, in their original order, in a new list sized for the whole input.
 */
public inline fun List<Any?>.filterNotNull(): ArrayList<Any> {
    val result = ArrayList<Any>(this.size)
    for (element in this) {
        if (element != null) {
            result.add(element)
        }
    }
    return result
}

// Each set bit of [defaults] replaces the matching argument with its default value.
fun joinElements(list: List<*>, separator: String, transform: ((Any?) -> CharSequence)?, defaults: Int): String {
    // The mask bits, from 1 to 0x20, select separator ", ", an empty prefix, an empty postfix, no
    // limit (-1), "..." as truncation text and no transform. For example, defaults 0x3F on [1, 2,
    // 3] gives "1, 2, 3".
    var separatorText = separator
    var transformer = transform
    if ((defaults and 1) != 0) {
        separatorText = ", "
    }
    val prefix: String? = if ((defaults and 2) != 0) "" else null
    val postfix: String? = if ((defaults and 4) != 0) "" else null
    val limit = if ((defaults and 8) != 0) -1 else 0
    val truncated: String? = if ((defaults and 0x10) != 0) "..." else null
    if ((defaults and 0x20) != 0) {
        transformer = null
    }
    val builder = StringBuilder()
    builder.append(prefix as CharSequence?)
    var count = 0
    for (index in 0 until list.size) {
        val element = list[index]
        count++
        if (count > 1) {
            builder.append(separatorText as CharSequence)
        }
        if (limit >= 0 && count > limit) {
            break
        }
        // Without a transform, null and CharSequence values are appended directly, a Char as a
        // single character and anything else through toString.
        if (transformer != null) {
            builder.append(transformer(element))
        } else if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString() as CharSequence)
        }
    }
    if (limit >= 0 && count > limit) {
        builder.append(truncated as CharSequence?)
    }
    builder.append(postfix as CharSequence?)
    return builder.toString()
}

public fun findFragment(view: View): Fragment {
    val fragment = j0_2.F(view)
    // Throws IllegalStateException naming the view when j0_2.F finds no Fragment for it.
    if (fragment == null) {
        throw IllegalStateException("View $view does not have a Fragment set")
    }
    return fragment
}

/**
 * Treats index as a hint: it is kept if the item there still has key, otherwise the provider's
 * index for key is used. Index comes back unchanged for a null key, an empty provider or an
 * unknown key (-1). For example, keys [a, b, c], index 0 and key c give 2.
 */
public fun indexOfKey(index: Int, provider: ItemProvider, key: Any?): Int {
    if (key != null && provider.itemCount() != 0) {
        if (index < provider.itemCount() && key == provider.getKey(index)) {
            return index
        }
        val keyIndex = provider.getIndex(key)
        if (keyIndex != -1) {
            return keyIndex
        }
    }
    return index
}

/**
 * Returns the index of the first newline at or after offset, or the string length if there is
 * none. For "ab\ncd", offset 1 gives 2 and offset 3 gives 5.
 */
public fun lineEnd(offset: Int, value: String): Int {
    for (charOffset in offset..value.lastIndex) {
        if (value[charOffset] == '\n') {
            return charOffset
        }
    }
    return value.length
}

/**
 * Walks back to the position just after the nearest newline before offset, or to 0. For "ab\ncd",
 * offset 4 gives 3, and offset 3 returns 3 at once because the character before it is the newline.
 */
public fun lineStart(offset: Int, value: String): Int {
    var charOffset = offset
    while (charOffset > 0) {
        if (value[charOffset - 1] == '\n') {
            return charOffset
        }
        charOffset--
    }
    return 0
}

public fun Layout.safeLineForOffset(offset: Int, shiftBackForLineStart: Boolean): Int {
    if (offset <= 0) {
        return 0
    }
    if (offset >= this.text.length) {
        return this.lineCount - 1
    }
    val lineForOffset = this.getLineForOffset(offset)
    val lineStart = this.getLineStart(lineForOffset)
    val lineEnd = this.getLineEnd(lineForOffset)
    // An offset strictly inside its line needs no choice; only a boundary offset, which two lines
    // share, is settled by shiftBackForLineStart.
    if (lineStart != offset && lineEnd != offset) {
        return lineForOffset
    }
    return if (lineStart == offset) {
        if (shiftBackForLineStart) lineForOffset - 1 else lineForOffset
    } else {
        if (shiftBackForLineStart) lineForOffset else lineForOffset + 1
    }
}

fun applyHintText(targetView: View, outAttrs: EditorInfo, ic: InputConnection?) {
    if (ic == null || outAttrs.hintText != null) {
        return
    }

    // The search starts at the parent, not at targetView itself, and climbs while the ancestors
    // are Views; only the first WithHint ancestor's hint is copied.
    var targetHintView = targetView.parent
    while (targetHintView is View) {
        if (targetHintView is WithHint) {
            outAttrs.hintText = (targetHintView as WithHint).hint
            break
        }
        targetHintView = targetHintView.parent
    }
}

fun resources(composer: Composer): Resources {
    // Reading LocalConfiguration, though its value is unused, makes this composition depend on it,
    // so Resources are fetched again after a configuration change.
    composer.consume(LocalConfiguration)
    return (composer.consume(LocalContext) as Context).resources
}

// Bit 0x40 of [defaults] drops [bringIntoViewSpec].
fun scrollableWithOverscroll(
    modifier: Modifier,
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: FlingBehavior,
    interactionSource: InteractionSource?,
    bringIntoViewSpec: BringIntoViewSpec?,
    composer: Composer,
    defaults: Int
): Modifier {
    val viewSpec = if ((defaults and 0x40) != 0) null else bringIntoViewSpec
    val context = composer.consume(LocalContext) as Context
    // A missing overscroll config selects NoOverscrollEffect; otherwise an EdgeOverscrollEffect is
    // remembered across recompositions.
    val overscrollConfig = composer.consume(OverscrollLocals.LocalOverscrollConfig) as OverscrollConfig?
    val overscrollEffect: OverscrollEffect
    if (overscrollConfig != null) {
        composer.startReplaceGroup(1586021609)
        // Unlike ||, or evaluates both changed calls every time. Each call records its argument in
        // the composer, so skipping one would misalign later comparisons.
        val invalid = composer.changed(context) or composer.changed(overscrollConfig)
        var cached = composer.rememberedValue()
        if (invalid || cached === Composer.Empty) {
            cached = EdgeOverscrollEffect(context, overscrollConfig)
            composer.updateRememberedValue(cached)
        }
        overscrollEffect = cached as EdgeOverscrollEffect
        composer.endReplaceGroup()
    } else {
        // This branch keeps an empty group with its own key, so the two branches have distinct
        // group structure when the config appears or disappears between compositions.
        composer.startReplaceGroup(1586120933)
        composer.endReplaceGroup()
        overscrollEffect = NoOverscrollEffect.INSTANCE
    }
    val vertical = Orientation.Vertical
    // The content is clipped to the scroll axis before the overscroll effect's modifier is added.
    val clipped = modifier
        .then(if (orientation == vertical) ScrollClip.VERTICAL else ScrollClip.HORIZONTAL)
        .then(overscrollEffect.effectModifier())
    val layoutDirection = composer.consume(PlatformLocals.LocalLayoutDirection) as LayoutDirection
    // The flag passed on is the inverse of reverseDirection, flipped back for horizontal scrolling
    // in right-to-left layouts. For example, reverseDirection false gives true for vertical or LTR
    // and false for horizontal RTL.
    val reverse = !reverseDirection
    return androidx.compose.foundation.gestures.i_2.b(
        clipped,
        state,
        orientation,
        overscrollEffect,
        enabled,
        if (layoutDirection == LayoutDirection.Rtl && orientation != vertical) !reverse else reverse,
        flingBehavior,
        interactionSource,
        viewSpec
    )
}

fun resolveFlags(weight: Weight, fontStyle: Int): Int {
    // Bold means a weight at or above BOLD_MINIMUM, and italic means fontStyle 1. Both together
    // give BOLD_ITALIC, and any other fontStyle value counts as upright.
    val isBold = weight.compareTo(Weight.BOLD_MINIMUM) >= 0
    val isItalic = fontStyle == 1
    return if (isItalic && isBold) {
        Typeface.BOLD_ITALIC
    } else if (isBold) {
        Typeface.BOLD
    } else if (isItalic) {
        Typeface.ITALIC
    } else {
        Typeface.NORMAL
    }
}

public fun checkElementIndex(index: Int, list: List<*>) {
    val size = list.size
    // Valid indices run from 0 to size - 1, so every index fails on an empty list.
    if (index !in 0 until size) throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
}

public fun checkRangeIndices(fromIndex: Int, toIndex: Int, list: List<*>) {
    val size = list.size
    // Order is checked first, so (5, 2) throws IllegalArgumentException even when it is also out
    // of bounds. toIndex may equal size: on a 3-element list (0, 3) and (3, 3) pass, but (1, 4)
    // does not.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    } else if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    } else if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

fun refreshShadow(view: View) {
    val background = view.background
    // Backgrounds that are not a ShapeDrawable are left untouched, here and in setCornerRadius.
    if (background is ShapeDrawable) {
        updateShadowOffset(view, background)
    }
}

fun setCornerRadius(view: View, cornerRadius: Float) {
    val background = view.background
    if (background is ShapeDrawable) {
        background.setCornerRadius(cornerRadius)
    }
}

fun setOnBackPressedOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    // Stores the owner as a view tag under a fixed resource id; readers must look it up with the
    // same id.
    view.setTag(com.pspdfkit.R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}

fun updateShadowOffset(view: View, drawable: ShapeDrawable) {
    val overlay = drawable.state.overlay
    // Does nothing unless the overlay exists and is enabled.
    if (overlay?.enabled == true) {
        var parentView = view.parent
        var strokeWidth = 0f
        // Sums the elevation of every View ancestor; parents at 2 and 4 give 6. refreshZ runs only
        // when that sum differs from the stored parentElevation.
        while (parentView is View) {
            strokeWidth += ViewSupport.Api21.getElevation(parentView as View)
            parentView = parentView.parent
        }
        if (drawable.state.parentElevation != strokeWidth) {
            drawable.state.parentElevation = strokeWidth
            drawable.refreshZ()
        }
    }
}
