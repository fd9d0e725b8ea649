/*
 * Holds a named gradient as an id, a type string and its list of Compose colours.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

import androidx.compose.ui.graphics.Color

data class GradientPreset(val id: String, val type: String, val colors: List<Color>)
