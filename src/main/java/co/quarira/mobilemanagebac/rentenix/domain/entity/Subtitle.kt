/*
 * Builds a Subtitle from a loosely typed map, tolerating a null map.
 */
package co.quarira.mobilemanagebac.rentenix.domain.entity

data class Subtitle (
    val text: String,
    val href: String
) {
    companion object {
        fun map(map: HashMap<String, Any>?): Subtitle {
            val text: String = ((map?.get("title") as? String) ?: "").replace("\n", "")
            // A missing or non-string href falls back to "-", not empty.
            val href: String = (map?.get("href") as? String) ?: "-"
            return Subtitle(text, href)
        }
    }
}
