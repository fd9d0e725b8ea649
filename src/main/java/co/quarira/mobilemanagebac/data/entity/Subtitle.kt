/*
 * Builds a subtitle from a bridge map, removing newlines from the title. A missing title becomes
 * empty and a missing href becomes "-".
 */
package co.quarira.mobilemanagebac.data.entity

import com.facebook.react.bridge.ReadableMap

data class Subtitle(
    val text: String,
    val href: String
) {
    companion object {
        fun map(map: ReadableMap?) = Subtitle(
            text = map?.getString("title")?.replace("\n", "") ?: "",
            href = map?.getString("href") ?: "-",
        )
    }
}
