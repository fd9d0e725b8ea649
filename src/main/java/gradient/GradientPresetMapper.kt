package gradient

import androidx.compose.ui.graphics.Color
import co.quarira.mobilemanagebac.portfolio.data.model.GradientPreset
import co.quarira.mobilemanagebac.portfolio.data.response.GradientPresetItemResponse

/**
 * Maps a note background preset from the server; a preset without an id gives null, and colour
 * codes that can't be parsed are left out.
 */
fun toGradientPreset(response: GradientPresetItemResponse): GradientPreset? {
    val id = response.id ?: return null
    // parseColor throws for a bad code, and runCatching drops just that colour; ["#FF0000",
    // "#GG0000"] gives one colour. Null colours give an empty list.
    val colors = response.properties?.colors.orEmpty().mapNotNull { code ->
        runCatching { Color(android.graphics.Color.parseColor(code)) }.getOrNull()
    }
    // A missing type becomes an empty string.
    return GradientPreset(id = id, type = response.type.orEmpty(), colors = colors)
}
