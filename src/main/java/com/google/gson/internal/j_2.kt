package com.google.gson.internal

import com.google.android.gms.internal.measurement.ca_2
import constraints.AnchorScope
import constraints.Anchorable
import descriptors.BuiltDescriptor
import descriptors.EventTypeEnum
import descriptors.FilterCategory
import app.config.LocaleHelper
import overscroll.OverscrollTarget
import state.StateHolder
import status.StatusRequest
import status.StatusSource
import values.ValueProvider
import values.ValueProviders
import java.text.StringCharacterIterator
import java.util.concurrent.ConcurrentSkipListMap

class j_2 : n_2, StatusSource, ValueProvider {


      fun applyOverscroll(overscrollOffset: Float, density: Float, target: OverscrollTarget) {
          throw NullPointerException()
      }

    override fun apiLevel(): Any {
        // static read kept for its initialization side effect
        ValueProviders.registered
        return ca_2.c.a().i().toInt()
    }

    override fun d(): Any = ConcurrentSkipListMap<Any, Any>()

    override fun forbiddenCode(request: StatusRequest): Any {
        // static read kept for its initialization side effect
        StateHolder.current
        return 403
    }

    companion object {
          @JvmField
          val DEFAULT_INSTANCE: j_2 = j_2()
          @JvmField
          val SECONDARY_INSTANCE: j_2 = j_2()
          @JvmField
          val TERTIARY_INSTANCE: j_2 = j_2()

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: EventTypeEnum,
            builder: FilterCategory.() -> Unit
        ): BuiltDescriptor {
            // Blank names are rejected before the builder runs, so the lambda never sees them.
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = FilterCategory(serialName)
            sdBuilder.builder()
            // Element count is taken after the builder lambda has added all elements.
            return BuiltDescriptor(serialName, kind, sdBuilder.elements.size, sdBuilder)
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: EventTypeEnum,
        ): BuiltDescriptor = buildSerialDescriptor(serialName, kind) {}

        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmStatic
        fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
            var lo = 0
            // Only the first size entries are searched and must be sorted ascending; size 0
            // returns -1 at once.
            var hi = size - 1

            while (lo <= hi) {
                // Unsigned shift halves the sum as if unsigned, so mid stays correct even when lo
                // + hi overflows Int.
                val mid = lo + hi ushr 1
                val midVal = array[mid]

                if (midVal < key) {
                    lo = mid + 1
                } else if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            // Not found: returns -(insertion point) - 1, always negative; e.g. key 5 in [1, 3, 7]
            // gives lo 2, result -3.
            return lo.inv()
        }


        @JvmField
        val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
            var lo = 0
            var hi = size - 1

            while (lo <= hi) {
                val mid = lo + hi ushr 1
                val midVal = array[mid]

                if (midVal < key) {
                    lo = mid + 1
                } else if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            return lo.inv()
        }
         @JvmStatic
         fun formatByteCount(bytes: Long): String {
            var _bytes = bytes
            // Values between -999 and 999 print as plain bytes with no decimal.
            if (-1000 < _bytes && _bytes < 1000) return "$_bytes B"

            // Each division by 1000 advances one letter; after the loop the current letter is the
            // unit.
            val ci = StringCharacterIterator("KMGTPE")
            // Threshold 999950 rather than 1000000 so values that would round to "1000.0" move up
            // a unit; e.g. 999950 prints "1.0 MB".
            while (_bytes <= -999950 || _bytes >= 999950) {
                _bytes /= 1000
                ci.next()
            }
            // Division by 1000.0 here means the loop stops one step early; e.g. 1500 bytes gives
            // "1.5 KB".
            return String.format(
                LocaleHelper.getSystemLanguage(),
                "%.1f %cB", _bytes / 1000.0, ci.current()
            )
        }

        /** Calls link() with [f], or 0 when bit 2 of [mask] is set, and a second value of 0. */
        @JvmStatic
        public fun Anchorable.invokeWithDefaults(
            anchor: AnchorScope.Anchor,
            f: Float,
            mask: Int,
        ) {
            link(anchor, if (mask and 2 != 0) 0f else f, 0f)
        }

    }
}
