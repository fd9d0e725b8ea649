package co.quarira.mobilemanagebac.composables.theme

import androidx.compose.ui.text.TextStyle

/**
 * Fourteen text roles, largest to smallest. Every instance built in FariaTheme uses one font
 * family and one colour source, so roles differ only in size and weight.
 */
data class TypographyFaria(
    val largeTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val headingRegular: TextStyle,
    val headingMedium: TextStyle,
    val headingSemiBold: TextStyle,
    val largeRegular: TextStyle,
    val largeMedium: TextStyle,
    val mediumRegular: TextStyle,
    val mediumMedium: TextStyle,
    val smallRegular: TextStyle,
    val smallMedium: TextStyle,
    val xSmall: TextStyle,
) {
    companion object {

    }
}
