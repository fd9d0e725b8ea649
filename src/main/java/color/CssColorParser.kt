package color

/**
 * Turns a CSS colour as the editor page reports it (`rgb(65, 65, 65)` or `rgba(...)`, possibly
 * still in the quotes of a script result) into `#rrggbb`; a value it cannot read stays as given.
 */
object CssColorParser {

    private val rgb = Regex("""rgba?\(\s*(\d+)\s*,\s*(\d+)\s*,\s*(\d+)""")

    fun parse(value: String): String {
        // Surrounding quotes must go before matching, since a script result may still carry them.
        val css = value.trim().removeSurrounding("\"")
        val match = rgb.find(css) ?: return css
        val (r, g, b) = match.destructured
        // For example, 65, 65, 65 gives #414141. Any alpha part is ignored.
        return "#%02x%02x%02x".format(r.toInt(), g.toInt(), b.toInt())
    }
}
