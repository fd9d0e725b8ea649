/*
 * Groups static helpers on i_2 next to small instance behavior: a flag value getter, a new
 * ArrayList per call, and a completion handler that always answers -1. The companion exposes named
 * marker constants and two EmptyState values. Its helpers cover Compose layout and modifiers
 * (alignment positions, bounds, clickable and gesture modifiers), view utilities (fades, margins,
 * size, visible-rect comparison, listener release) and formatting of times and escaped bytes. It
 * also implements a compact hash table: m sizes the bucket array, y reads it, z writes it and v
 * unlinks entries. p lazily attaches a listener holder to a view's tag, and i calls it for every
 * view in a tree.
 */
package com.google.gson.internal

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import checks.Checks
import clicks.ClickableFactory
import co.quarira.mobilemanagebac.R
import com.google.android.gms.internal.measurement.h6_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.t5_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.internal.measurement.zb_2
import common.ProviderType
import effects.EffectSpec
import events.EventSink
import flags.FlagRegistry
import flags.FlagValueSupplier
import geometry.Bounds
import geometry.PackedOffset
import geometry.PackedSize
import gesture.GestureConfig
import gesture.GestureModifier
import gesture.GestureState
import hashing.HashMixer
import ipc.MessengerIpc
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import jobstate.EmptyState
import jobstate.IncompleteStateBox
import layout.AlignmentLine
import layout.HorizontalAlignmentLine
import localization.AppLocale
import marker.MarkerValue
import node.AlignedPlaceable
import platform.Platforms
import pooling.PoolingListenerHolder
import runtime.Composer
import tasks.CompletionHandler
import tasks.TaskResult
import text.Ranges
import text.StyledText
import text.TargetSpan
import unit.Direction
import unit.IntOffsets
import util.CommonUtils
import views.ViewTreeWalker

open class i_2 : n_2, EventSink, CompletionHandler, FlagValueSupplier, ProviderType {

    override fun get(): Any? {
        val registry = FlagRegistry.definitions
        // Returns the value read through zb_2.c.a().a().
        return zb_2.c.a().a()
    }

    override fun d(): Any? {
        // A new empty ArrayList on every call, never shared between callers.
        return ArrayList<Any?>()
    }

    /**
     * Ignores the task and always answers -1.
     */
    override fun onComplete(task: TaskResult): Any? {
        val ipcState = MessengerIpc.shared
        return -1
    }

    companion object {
        /**
         * b, c and p are three separate instances of this class.
         */
        @JvmField
        val b = i_2()

        @JvmField
        val c = i_2()

        /**
         * Markers d, e, f, i and k are separate objects that share the tag 4 and differ only in
         * their names.
         */
        @JvmField
        val d = MarkerValue(4, "COMPLETING_ALREADY")

        @JvmField
        val e = MarkerValue(4, "COMPLETING_WAITING_CHILDREN")

        @JvmField
        val f = MarkerValue(4, "COMPLETING_RETRY")

        @JvmField
        val i = MarkerValue(4, "TOO_LATE_TO_CANCEL")

        @JvmField
        val k = MarkerValue(4, "SEALED")

        /**
         * n and o are EmptyState values built with false and true respectively.
         */
        @JvmField
        val n = EmptyState(false)

        @JvmField
        val o = EmptyState(true)

        @JvmField
        val p = i_2()

        @JvmStatic
        fun A(state: Any?): Any? {
            // Unwraps an IncompleteStateBox to its inner state, and returns any other value,
            // including null, as is. Because of the elvis fallback, a box whose inner state is
            // null comes back as the box itself.
            return (state as? IncompleteStateBox)?.state ?: state
        }

        @JvmStatic
        fun <T> B(supplier: s5_2<T>): s5_2<T> {
            // Suppliers already wrapped in u5_2 or t5_2 return unchanged, so wrapping twice
            // changes nothing. Otherwise Serializable suppliers get t5_2 and the rest get u5_2.
            if (supplier !is u5_2<*> && supplier !is t5_2<*>) {
                return if (supplier is Serializable) t5_2(supplier) else u5_2(supplier)
            }
            return supplier
        }

        @JvmStatic
        fun C(bytes: h6_2): String {
            // The capacity starts at the byte count; each escape makes the output longer than
            // that.
            val builder = StringBuilder(bytes.i())
            var index = 0
            while (index < bytes.i()) {
                val value = bytes.d(index).toInt()
                // Quote, apostrophe, backslash and the control bytes 7 to 13 become their
                // two-character backslash escapes.
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII from 32 through 126 is copied unchanged.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            // three-digit octal escape
                            builder.append('\\')
                            // The top digit is masked with 3, so every byte yields exactly three
                            // digits even when read as negative. For example, 1 gives \001 and -1
                            // gives \377.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
                index++
            }
            return builder.toString()
        }

        @JvmStatic
        fun b(offset: Long, size: Long): Bounds {
            // Right and bottom add the packed width and height to the offset's x and y. For
            // example, offset (10, 20) and size (30, 40) give Bounds(10, 20, 40, 60).
            val left = PackedOffset.x(offset)
            val top = PackedOffset.y(offset)
            val x = PackedOffset.x(offset)
            val right = PackedSize.width(size) + x
            val y = PackedOffset.y(offset)
            val bottom = PackedSize.height(size) + y
            return Bounds(left, top, right, bottom)
        }

        @JvmStatic
        fun c(placeable: AlignedPlaceable, line: AlignmentLine): Int {
            val child = placeable.childPlaceable()
            // A missing child is reported through Checks.fail and then ends the call with
            // NullPointerException.
            if (child == null) {
                Checks.fail("Child of $placeable cannot be null when calculating alignment line")
                throw NullPointerException()
            }
            val containsKey = placeable.measureResult().alignmentLines().containsKey(line)
            // Int.MIN_VALUE is the result whenever no position for the line can be found.
            var position = Int.MIN_VALUE
            // A line already present in the measure result is returned directly, or Int.MIN_VALUE
            // when its stored value is null.
            if (containsKey) {
                val stored = placeable.measureResult().alignmentLines()[line]
                if (stored != null) {
                    position = stored
                }
            } else {
                val childPosition = child.alignmentPosition(line)
                // Both flags are set only for the duration of replace(). The child's offset is
                // then added: its y for horizontal lines, otherwise the high 32 bits of its packed
                // position. For example, child y 15 plus line position 8 gives 23.
                if (childPosition != Int.MIN_VALUE) {
                    child.isShallowPlacing = true
                    placeable.isPlacingForAlignment = true
                    placeable.replace()
                    child.isShallowPlacing = false
                    placeable.isPlacingForAlignment = false
                    position = (if (line is HorizontalAlignmentLine) IntOffsets.y(child.position())
                    else (child.position() shr 32).toInt()) + childPosition
                }
            }
            return position
        }

        @JvmStatic
        fun f(e: Throwable, exception: Throwable) {
            // Adding a throwable as suppressed to itself is skipped; Java's
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
            if (e !== exception) {
                Platforms.current.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        fun View.g(from: Float?, to: Float?, duration: Long) {
            // A null from or to means 0. The starting alpha is set and any running animation
            // cleared before the new fade starts.
            this.alpha = from ?: 0.0f
            clearAnimation()
            animate().alpha(to ?: 0.0f).setDuration(duration).start()
        }

        @JvmStatic
        fun View.h(start: Int?, top: Int?, end: Int?, bottom: Int?) {
            // Views whose params are not MarginLayoutParams are left untouched, and each null
            // argument keeps the current margin.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = start ?: params.marginStart
                params.topMargin = top ?: params.topMargin
                params.marginEnd = end ?: params.marginEnd
                params.bottomMargin = bottom ?: params.bottomMargin
                // Assigning the params back is what makes the view apply the new margins.
                setLayoutParams(params)
            }
        }

        @JvmStatic
        fun i(view: View) {
            // Visits the view and its descendants through ViewTreeWalker. Because p is used, any
            // visited view without a holder gets an empty one attached.
            val iterator = CommonUtils.buildIterator(ViewTreeWalker(view, null))
            while (iterator.hasNext()) {
                val listeners = p(iterator.next() as View).listeners
                // Listeners are released from last to first.
                for (index in listeners.lastIndex downTo 0) {
                    listeners[index].onRelease()
                }
            }
        }

        @JvmStatic
        fun j(condition: Boolean) {
            // Throws IllegalArgumentException with no message when the condition is false.
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun k(value: Int, min: Int, max: Int): Int {
            // Clamps value into min..max: k(15, 0, 10) is 10 and k(-3, 0, 10) is 0. Min is tested
            // first, so if min exceeds max, a value below min still returns min.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun l(
            modifier: androidx.compose.ui.e_2,
            primary: Boolean,
            secondary: Boolean,
            onClick: () -> Unit,
            defaults: Int
        ): androidx.compose.ui.e_2 {
            // Bits 1 and 4 of defaults force primary and secondary to true. The middle value comes
            // only from bit 2 and is false when that bit is clear.
            val primaryValue = if ((defaults and 1) != 0) true else primary
            val middleValue = (defaults and 2) != 0
            val secondaryValue = if ((defaults and 4) != 0) true else secondary
            return androidx.compose.ui.c_2.b(modifier, ClickableFactory(primaryValue, secondaryValue, middleValue, onClick))
        }

        // picks the narrowest array type able to index the given number of buckets
        @JvmStatic
        fun m(buckets: Int): Any {
            // Only powers of two from 2 through 2^30 pass. For example, 256 gives a ByteArray, 512
            // a ShortArray, 131072 an IntArray, and 100 throws.
            if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
                throw IllegalArgumentException(androidx.activity.d0_2.d("must be power of 2 between 2^1 and 2^30: ", buckets))
            }
            if (buckets <= 256) {
                return ByteArray(buckets)
            }
            if (buckets <= 65536) {
                return ShortArray(buckets)
            }
            return IntArray(buckets)
        }

        @JvmStatic
        fun n(elapsed: Int, total: Int): String {
            // Both times go through u. For example, 65000 and 125500 ms give "01:05 / 02:05" with
            // the current app locale.
            val elapsedParts = u(elapsed)
            val elapsedMinutes = elapsedParts.first
            val elapsedSeconds = elapsedParts.second
            val totalParts = u(total)
            val totalMinutes = totalParts.first
            val totalSeconds = totalParts.second
            val locale = AppLocale.current()
            return String.format(
                locale, "%02d:%02d / %02d:%02d",
                elapsedMinutes, elapsedSeconds, totalMinutes, totalSeconds
            )
        }

        @JvmStatic
        fun o(millis: Int): String {
            val parts = u(millis)
            val minutes = parts.first
            val seconds = parts.second
            val locale = AppLocale.current()
            // Minutes are not capped at 59, so 6000000 ms prints "100:00".
            return String.format(locale, "%02d:%02d", minutes, seconds)
        }

        @JvmStatic
        fun p(view: View): PoolingListenerHolder {
            // The holder lives in the view's tag, so repeated calls on one view return the same
            // holder.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
            if (holder == null) {
                holder = PoolingListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun q(text: StyledText): Boolean {
            val length = text.length
            val annotations = text.annotations
            // Null annotations give false. Otherwise the result is true as soon as one TargetSpan
            // range intersects the span from 0 to the text length.
            if (annotations != null) {
                val size = annotations.size
                for (index in 0 until size) {
                    val range = annotations[index] as StyledText.Range
                    if (range.item is TargetSpan && Ranges.intersects(0, length, range.start, range.end)) {
                        return true
                    }
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun r() {
            // Always throws and never returns normally.
            throw IllegalStateException("Invalid applier")
        }

        @JvmStatic
        fun s(view: ImageView?): Boolean {
            if (view != null) {
                // The result is true only when the view's global visible rect and its local
                // visible rect differ; a null view gives false.
                val globalRect = Rect()
                view.getGlobalVisibleRect(globalRect)
                val localRect = Rect()
                view.getLocalVisibleRect(localRect)
                if (globalRect != localRect) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun t(
            modifier: androidx.compose.ui.e_2,
            state: GestureState,
            config: GestureConfig,
            enabled: Boolean,
            direction: Direction,
            effect: EffectSpec,
            active: Boolean,
            composer: Composer,
            changedFlags: Int
        ): androidx.compose.ui.e_2 {
            var result = modifier
            // When not active, the modifier is returned unchanged, and only the composer's group
            // calls are made.
            if (!active) {
                composer.M(-1890658823)
                composer.F()
            } else {
                composer.M(-1890632411)
                // For each of the five inputs, this combines its field in changedFlags with a
                // composer comparison against the stored value; any single change makes changed
                // true.
                val changed =
                    ((((changedFlags and 0x70) xor 0x30) > 32 && composer.L(state)) || (changedFlags and 0x30) == 32) or
                        ((((changedFlags and 0x380) xor 0x180) > 256 && composer.L(config)) || (changedFlags and 0x180) == 256) or
                        ((((changedFlags and 0x1c00) xor 0xc00) > 2048 && composer.a(enabled)) || (changedFlags and 0xc00) == 2048) or
                        ((((changedFlags and 0xe000) xor 0x6000) > 16384 && composer.L(direction)) || (changedFlags and 0x6000) == 16384) or
                        ((((changedFlags and 0x70000) xor 0x30000) > 131072 && composer.L(effect)) || (changedFlags and 0x30000) == 131072)
                var remembered = composer.v()
                // The GestureModifier is rebuilt and stored only when an input changed or the slot
                // is still empty; otherwise the remembered one is reused.
                if (changed || remembered === Composer.a_2.a) {
                    remembered = GestureModifier(state, config, enabled, direction, effect)
                    composer.p(remembered)
                }
                result = result.r(remembered as GestureModifier)
                composer.F()
            }
            return result
        }

        @JvmStatic
        fun u(millis: Int): Pair<Int, Int> {
            // Float division, then truncation. For example, 125500 ms is 125.5 s, giving 2 minutes
            // and 5 seconds.
            val seconds = millis.toFloat() / 1000
            val perMinute = 60f
            val minutes = (seconds / perMinute).toInt()
            val remainder = (seconds % perMinute).toInt()
            return Pair(minutes, remainder)
        }

        // removes a key (and value, when given) from a compact hash table and returns its entry index, or -1
        @JvmStatic
        fun v(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any?,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The low hash bits under mask choose the bucket. Bucket and link values are 1-based
            // entry indices, and 0 means empty.
            val hash = HashMixer.smear(key)
            val tableIndex = hash and mask
            var next = y(tableIndex, table)
            if (next == 0) {
                return -1
            }
            // Each entry packs the hash bits outside mask with the next link inside mask. For
            // example, mask 7 and hash 13 give bucket 5 and prefix 8.
            val notMask = mask.inv()
            val hashPrefix = hash and notMask
            var lastEntryIndex = -1
            while (true) {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // A match needs the same prefix and an equal key, plus an equal value only when
                // values is not null.
                if ((entry and notMask) == hashPrefix && CommonUtils.areEqual(key, keys[entryIndex]) &&
                    (values == null || CommonUtils.areEqual(value, values[entryIndex]))
                ) {
                    val newNext = entry and mask
                    // A head entry is unlinked by pointing the bucket at its successor. Otherwise
                    // the previous entry's link bits are rewritten and its hash bits kept.
                    if (lastEntryIndex == -1) {
                        z(tableIndex, newNext, table)
                    } else {
                        entries[lastEntryIndex] = (newNext and mask) or (entries[lastEntryIndex] and notMask)
                    }
                    return entryIndex
                }
                // A zero link ends the chain without a match.
                next = entry and mask
                if (next == 0) {
                    return -1
                }
                lastEntryIndex = entryIndex
            }
        }

        @JvmStatic
        fun View.w(width: Int, height: Int) {
            // Writes the size into the existing params, then assigns them back so the view
            // requests a new layout.
            layoutParams.width = width
            layoutParams.height = height
            setLayoutParams(layoutParams)
        }

        @JvmStatic
        fun x(e: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            // Flushing before reading makes sure buffered trace text reaches the StringWriter.
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun y(index: Int, table: Any?): Int {
            // Byte and short cells are read unsigned, so they hold up to 255 and 65535; a stored
            // byte -1 reads as 255.
            if (table is ByteArray) {
                return table[index].toInt() and 0xff
            }
            if (table is ShortArray) {
                return table[index].toInt() and 0xffff
            }
            return (table as IntArray)[index]
        }

        @JvmStatic
        fun z(index: Int, value: Int, table: Any?) {
            if (table is ByteArray) {
                // The narrowing casts keep only the low 8 or 16 bits, which y reads back unsigned;
                // 255 stored as byte -1 returns 255.
                table[index] = value.toByte()
            } else if (table is ShortArray) {
                table[index] = value.toShort()
            } else {
                (table as IntArray)[index] = value
            }
        }
    }
}
