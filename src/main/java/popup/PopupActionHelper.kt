/*
 * Groups small helpers. Companion functions name add actions by code, read one parcel item into a
 * list, and build strings. Instance overrides each implement one single-method interface and work
 * only on their argument. The instance holds no fields, so no override depends on an earlier call
 * to another one.
 */
package popup

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.JsonReader
import com.pspdfkit.internal.utilities.LazyObjectHolder
import com.pspdfkit.ui.search.PdfSearchView
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import p0.p_2
import p0.s0_2
import p0.s_2
import p0.v_2
import androidx.activity.l_2
import ty.f_2
import xv.e_2
import app.callbacks2.b_2

// The constructor arguments are not used.
class PopupActionHelper(code: Int, eventTime: b_2.a_2, flag: Boolean) :
    e_2<h7.c_2, Long>,
    s_2,
    f_2.a_2<Context>,
    fx.a_2.a_3<Any>,
    LazyObjectHolder.Function<PdfSearchView>,
    l_2.a_2<b_2> {

    companion object {
        /**
         * Maps codes 1 to 7 to action names: for example, 3 gives add_unit_photos and 7 gives
         * add_online_lesson. Any other code throws NullPointerException.
         */
        @JvmStatic
        fun getAddActionName(type: Int): String {
            if (type == 1) {
                return "add_unit_website_or_video"
            }
            if (type == 2) {
                return "add_or_link_unit_files"
            }
            if (type == 3) {
                return "add_unit_photos"
            }
            if (type == 4) {
                return "add_unit_note"
            }
            if (type == 5) {
                return "add_exercise"
            }
            if (type == 6) {
                return "add_lesson_experience"
            }
            if (type != 7) {
                throw NullPointerException()
            }
            return "add_online_lesson"
        }

        @JvmStatic
        fun readIntoList(
            creator: Parcelable.Creator<*>,
            parcel: Parcel,
            list: ArrayList<Any?>,
            index: Int,
            step: Int
        ): Int {
            // Every call adds exactly one item whatever index and step are, and returns their sum.
            // For example, index 4 and step 1 return 5.
            list.add(creator.createFromParcel(parcel))
            return index + step
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun newBuilderChecked(value: String?, expression: String): StringBuilder {
            // Fails when value is null, naming expression in the error. Otherwise it returns a new
            // empty builder that does not contain value.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }

        @JvmStatic
        fun appendLists(builder: StringBuilder, first: List<*>, separator: String, second: List<*>, suffix: String) {
            // Appends the four parts in order, with each list as its toString text, such as [1,
            // 2].
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }

    override fun apply(view: PdfSearchView) {
        view.clearDocument()
    }

    override fun b(layout: s0_2): p_2 {
        var selection = layout.d
        // With no current selection, a new one is built from the layout alone.
        if (selection == null) {
            selection = v_2.a(layout, s_2.a_2.b.a)
        } else {
            val info = layout.e
            val isStartHandle = layout.a
            var previousEdge = selection.a
            var end = selection.b
            val adjustedEdge: p_2.a_2
            val start: p_2.a_2
            // When layout.a is true, the first edge is recomputed and compared with its old value.
            // Otherwise the second edge is recomputed, and the variables shift so that
            // previousEdge holds the old second edge and end holds the new one.
            if (isStartHandle) {
                adjustedEdge = v_2.b(layout, info, previousEdge)
                start = adjustedEdge
            } else {
                adjustedEdge = v_2.b(layout, info, end)
                start = previousEdge
                previousEdge = end
                end = adjustedEdge
            }
            // If the recomputed edge equals the old one, the existing selection is returned
            // unchanged.
            if (adjustedEdge != previousEdge) {
                // && binds tighter than ||, so b() == 1 alone sets the flag, while b() == 3 also
                // needs start.b greater than end.b.
                val handlesCrossed = layout.b() == 1 || layout.b() == 3 && start.b > end.b
                selection = v_2.e(p_2(start, end, handlesCrossed), layout)
            }
        }
        return selection
    }

    @Throws(IOException::class)
    override fun f(reader: JsonReader): Any = fx.a_2.d(reader)

    override fun h(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Returns the target SDK version as decimal text, or an empty string when applicationInfo
        // is null.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun invoke(listener: b_2) {
        // Nothing to notify.
    }

    override fun apply(info: h7.c_2): Long {
        val durationUs = info.b
        // Only this exact value becomes 0; every other value, negative ones included, is returned
        // as is.
        return if (durationUs == -9223372036854775807L) 0L else durationUs
    }
}
