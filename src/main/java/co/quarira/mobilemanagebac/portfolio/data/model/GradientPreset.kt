package co.quarira.mobilemanagebac.portfolio.data.model

import r1.w_2

/**
 * Colors are held in list order, so reordering them changes the gradient.
 */
data class GradientPreset(val id: String, val type: String, val colors: List<w_2>)
