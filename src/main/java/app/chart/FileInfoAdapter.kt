/*
 * Gathers unrelated callback interfaces into one stateless class, and each override does one small
 * job. The jobs are comparing two values, reading a JSON object into a file record, posting a
 * fixed message, logging an error, or ignoring the call. The companion holds static helpers that
 * run a composable lambda, join two values into a string and name a bar fill.
 */
package app.chart

import android.util.Base64
import android.util.JsonReader
import ex.a0_2
import ex.n_2
import linc.com.amplituda.callback.AmplitudaErrorListener
import linc.com.amplituda.exceptions.AmplitudaException
import q1.d_2
import q5.b0_2
import r2.c0_2
import t5.l_2
import us.h_2
import y0.k
import y0.y2_2

class FileInfoAdapter : l_2.a_2, c0_2, j4.j_2.a_2, a6.j_2.b_2, AmplitudaErrorListener, h_2, jw.b_2.a_2,
    fx.a_2.a_3 {

    override fun a(e: Exception?) {}

    override fun d(first: d_2, second: d_2?): Boolean = first.f(second)

    /**
     * Reads one JSON object with its keys in any order. A missing key leaves that builder field
     * unset, unknown keys are skipped, and the uuid is Base64-decoded into text before it is
     * stored.
     */
    override fun f(reader: JsonReader): Any {
        val builder = n_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> builder.c = reader.nextString() ?: throw NullPointerException("Null name")
                "size" -> builder.b = reader.nextLong()
                "uuid" -> builder.d = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), a0_2.a)
                "baseAddress" -> builder.a = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.a()
    }

    override fun invoke(o: Any?) {
        (o as b0_2.c_2).b0(x5.l_2(2, l9.d_2(1), 1003))
    }

    override fun onError(e: AmplitudaException) {
        h50.a_2.a.e(e)
    }

    override fun release() {}

    companion object {
        @JvmStatic
        fun invokeAndRelease(changed: Int, lambda: g1.a_2, scope: y2_2, composer: k, code: Int) {
            lambda.invoke(scope, composer, changed)
            // The composer call runs only after the lambda returns, and it gets the code
            // unchanged.
            composer.u(code)
        }

        @JvmStatic
        fun appendPair(builder: StringBuilder, first: a30.a_2<*>, separator: String, second: a30.a_2<*>, suffix: String) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        // Name of a bar fill given as its 1-based ordinal; 0 stands for no fill
        @JvmStatic
        fun styleName(fill: Int): String = when (fill) {
            // Any value outside 1 to 3, including 0, yields the text null rather than a null
            // reference.
            1 -> "SOLID"
            2 -> "STRIPED"
            3 -> "SEPARATOR"
            else -> "null"
        }
    }
}
