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
    /** Body text of forms and lists; the same style as [mediumRegular]. */
    val body: TextStyle get() = mediumRegular
    val body1: TextStyle get() = mediumRegular
    val bodyStyle: TextStyle get() = mediumRegular

    /** Secondary, smaller text under a title; the same style as [smallRegular]. */
    val caption: TextStyle get() = smallRegular

    /** Secondary line under a row's title; the same style as [mediumRegular]. */
    val subtitle: TextStyle get() = mediumRegular

    /** Row and section titles; the same style as [title3]. */
    val title: TextStyle get() = title3
    val titleStyle: TextStyle get() = largeMedium

    /** Field labels and chips; the same style as [smallMedium]. */
    val label: TextStyle get() = smallMedium
    val labelStyle: TextStyle get() = smallMedium

    /** Lighter field labels; the same style as [smallRegular]. */
    val labelRegular: TextStyle get() = smallRegular

    /** Text of text buttons and links; the same style as [mediumMedium]. */
    val button: TextStyle get() = mediumMedium

    /** Plain list text; the same style as [mediumRegular]. */
    val regular: TextStyle get() = mediumRegular

    /** Tappable link text such as "show more"; the same style as [mediumMedium]. */
    val linkText: TextStyle get() = mediumMedium

    /** Header titles such as a class name; the same style as [headingSemiBold]. */
    val titleSemiBold: TextStyle get() = headingSemiBold

    /** Plain and medium-weight body text; the same styles as [mediumRegular] and [mediumMedium]. */
    val bodyRegular: TextStyle get() = mediumRegular
    val bodyMedium: TextStyle get() = mediumMedium

    companion object {

    }
}
