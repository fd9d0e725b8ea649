package rte

/**
 * How much of the rich-text editor's toolbar a screen offers; [version] is the editor page's
 * `version` query parameter. The editor contract sends the ordinal, so the order is fixed.
 */
enum class EditorMode(val version: String) {
    /**
     * New modes go at the end, so existing ordinals keep their meaning.
     */
    LITE("lite"),
    STANDARD("standard"),
    FULL("full"),
}
