/*
 * Swaps the exact fill value #acf for #859bbb in SVG text; it fits DrawableLoader's replacements
 * parameter.
 */
package app.ui2

import android.util.Log

object SvgFillRecolorer : (String) -> String {
    override fun invoke(svg: String): String {
        var output = svg
        if (output.contains("fill=\"#acf\"")) {
            output = output.replace("fill=\"#acf\"", "fill=\"#859bbb\"")
        }

        Log.d("SVG", output)
        return output
    }
}
