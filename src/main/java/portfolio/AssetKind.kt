/*
 * Gives each asset kind a lowercase label string.
 */
package portfolio

enum class AssetKind(val label: String) { FILE("file"), VIDEO("video"), WEBSITE("website"), PHOTO("photo"), NOTE("note") }
