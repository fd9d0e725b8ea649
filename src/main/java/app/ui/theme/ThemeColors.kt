/*
 * Holds the app's fixed colour palette as many named roles mapped onto a few private base colours,
 * plus some one-off values, and exposes the instance in the composition through
 * ThemeColors.current. Each role is a plain val with no constructor input, so every ThemeColors
 * instance carries the same values. Many roles are synonyms of one base colour, so changing a base
 * constant recolours every role that names it.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colours are packed ARGB as 0xAARRGGBB. These bases all have alpha FF, so they are fully opaque,
 * and they are private, so only the roles below expose them.
 */
private val Blue600 = Color(0xFF1E88E5)
private val Grey900 = Color(0xFF212121)
private val Grey600 = Color(0xFF757575)
private val Grey400 = Color(0xFFB3B3B3)
private val Grey300 = Color(0xFFE0E0E0)
private val Grey200 = Color(0xFFEEEEEE)
private val Grey100 = Color(0xFFF5F5F5)
private val White = Color(0xFFFFFFFF)

/**
 * The app's colour roles for Compose, provided through [LocalThemeColors] by FariaTheme; every
 * role has the light theme's value by default.
 */
class ThemeColors {
    // Accent, selection, progress, action and link roles all resolve to this same Blue600.
    val primary: Color = Blue600
    val accent: Color = Blue600
    val accentColor: Color = Blue600
    val accentIcon: Color = Blue600
    val accentText: Color = Blue600
    val link: Color = Blue600
    val selected: Color = Blue600
    val selectedColor: Color = Blue600
    val selectedIconTint: Color = Blue600
    val activeTrackColor: Color = Blue600
    val indicatorColor: Color = Blue600
    val progressColor: Color = Blue600
    val progressIndicator: Color = Blue600
    val progressIndicatorColor: Color = Blue600
    val loaderTint: Color = Blue600
    val hlPrimary: Color = Blue600
    val slPrimary: Color = Blue600
    val checkmark: Color = Blue600
    val actionColor: Color = Blue600
    val actionEnabled: Color = Blue600
    val okActionColor: Color = Blue600
    val iconPrimary: Color = Blue600
    // Roles from here through avatarText resolve to Grey900, the main text colour.
    val textPrimary: Color = Grey900
    val enabledColor: Color = Grey900
    val textEnabled: Color = Grey900
    val textColor: Color = Grey900
    val text: Color = Grey900
    val primaryText: Color = Grey900
    val titleColor: Color = Grey900
    val titleTextColor: Color = Grey900
    val headerText: Color = Grey900
    val labelText: Color = Grey900
    val sectionTitleText: Color = Grey900
    val cardContent: Color = Grey900
    val onSurface: Color = Grey900
    val neutralStrong: Color = Grey900
    val avatarText: Color = Grey900
    val textSecondary: Color = Grey600
    val secondaryText: Color = Grey600
    val secondary: Color = Grey600
    val iconTint: Color = Grey600
    val iconColor: Color = Grey600
    val icon: Color = Grey600
    val iconSecondary: Color = Grey600
    val tint: Color = Grey600
    val toolbarIcon: Color = Grey600
    val menuIconTint: Color = Grey600
    // neutral is Grey200 while neutralColor is Grey600, so the two names give different colours.
    val neutral: Color = Grey200
    val neutralColor: Color = Grey600
    val unselected: Color = Grey600
    val unselectedColor: Color = Grey600
    val unselectedIconTint: Color = Grey600
    val placeholderText: Color = Grey600
    val placeholderColor: Color = Grey600
    val hint: Color = Grey600
    val textHint: Color = Grey600
    val hintText: Color = Grey600
    val onSurfaceVariant: Color = Grey600
    val hlSecondary: Color = Grey600
    val slSecondary: Color = Grey600
    val cancelActionColor: Color = Grey600
    val axisColor: Color = Grey600
    val bannerContent: Color = Grey600
    val overlayIconColor: Color = Grey600
    val fallbackColor: Color = Grey600
    // Disabled roles use Grey400, which is lighter than the Grey600 secondary roles and darker
    // than the Grey300 track and divider roles.
    val textDisabled: Color = Grey400
    val disabledColor: Color = Grey400
    val disabled: Color = Grey400
    val actionDisabled: Color = Grey400
    val neutralAlt: Color = Grey400
    val inactiveTrackColor: Color = Grey300
    val gaugeTrack: Color = Grey300
    val trackColor: Color = Grey300
    val indicatorBackground: Color = Grey300
    val progressBackground: Color = Grey300
    val loaderBackground: Color = Grey300
    val surfaceDisabled: Color = Grey200
    val gridColor: Color = Grey300
    val divider: Color = Grey300
    val dividerColor: Color = Grey300
    val separatorColor: Color = Grey300
    val border: Color = Grey300
    val borderColor: Color = Grey300
    val outline: Color = Grey300
    val cardBorder: Color = Grey300
    val dividerBackground: Color = Grey300
    val avatarBackground: Color = Grey200
    // Surface and container roles are white, while screenBackground and the other Grey100 roles
    // below are one step darker.
    val background: Color = White
    val backgroundColor: Color = White
    val surface: Color = White
    val cardBackground: Color = White
    val containerBackground: Color = White
    val containerColor: Color = White
    val sheetBackground: Color = White
    val dialogBackground: Color = White
    val itemBackground: Color = White
    val contentBackground: Color = White
    val formBackgroundColor: Color = White
    val onPrimary: Color = White
    val onDark: Color = White
    val screenBackground: Color = Grey100
    val secondaryBackgroundColor: Color = Grey100
    val emptyStateBackground: Color = Grey100
    val chipBackground: Color = Grey100
    val buttonBackground: Color = Grey100
    val bannerBackground: Color = Grey100
    val pinnedBackground: Color = Grey100
    val starredBackground: Color = Grey100
    val highlight: Color = Grey100
    // error and requiredMark share this value but as separate literals, so changing one leaves the
    // other unchanged; successColor and activity likewise repeat one literal.
    val error: Color = Color(0xFFE53935)
    val successColor: Color = Color(0xFF43A047)
    // Alpha 0x33 is 51 of 255, about 20% black. overlay below uses 0x66, which is 102 of 255 or
    // about 40%, and that darker one is what LoadingIndicator dims with.
    val overlayBackgroundColor: Color = Color(0x33000000)
    val loadingOverlay: Color = Color(0x33000000)
    // Category colours: service and directColor reuse Blue600, while the others are literals.
    val creativity: Color = Color(0xFFFB8C00)
    val activity: Color = Color(0xFF43A047)
    val service: Color = Blue600
    val researchColor: Color = Color(0xFF8E24AA)
    val advocacyColor: Color = Color(0xFFF9A825)
    val directColor: Color = Blue600
    val indirectColor: Color = Color(0xFF388E3C)
    val toolbarIconTint: Color = Blue600
    val addTextColor: Color = Blue600
    val addIconTint: Color = Blue600
    val checkIconTint: Color = Blue600
    val contentColor: Color = Grey900
    val label: Color = Grey900
    val tagContent: Color = Grey900
    val tagText: Color = Grey900
    val chipText: Color = Grey900
    val contentSecondary: Color = Grey600
    val hintContent: Color = Grey600
    val inactive: Color = Grey600
    val buttonText: Color = White
    val onOverlay: Color = White
    val backgroundLight: Color = White
    val colorDrawableBackground: Color = White
    val hintBackground: Color = Grey100
    val requiredMark: Color = Color(0xFFE53935)
    val overlay: Color = Color(0x66000000)
    val backgroundPrimary: Color = White
    val backgroundSecondary: Color = Grey100
    val backgroundTertiary: Color = Grey200
    val gray: Color = Grey400
    val grayDark: Color = Grey600
    val white: Color = White
    val fieldBackground: Color = Grey100
    val textLabel: Color = Grey600
    val textLink: Color = Blue600
    val textValue: Color = Grey900
    val badgeBackground: Color = Blue600
    val initialsBackground: Color = Grey200
    val checkboxColor: Color = Blue600
    val dragHandle: Color = Grey300
    val dragHandleBackground: Color = Grey300
    // Blue600's RGB with alpha 0x1A, which is 26 of 255 or about 10%, giving a light blue tint.
    val accentBackground: Color = Color(0x1A1E88E5)
    val defaultBackground: Color = Grey100
    val inputBackground: Color = Grey100
    val contentPrimary: Color = Grey900
    val defaultTextColor: Color = Grey900
    val baseWhite: Color = White
    val searchFieldBackground: Color = Grey100
    val labelBackground: Color = Grey100
    val labelContent: Color = Grey600
    val buttonDisabledBackground: Color = Grey300
    val iconBackground: Color = Grey100
    val markText: Color = Blue600
    // noteBackground is Grey400, darker than the Grey100 and Grey200 used by the other
    // backgrounds.
    val noteBackground: Color = Grey400

    companion object {
        /** The colours of the enclosing theme. */
        val current: ThemeColors
            /**
             * ReadOnlyComposable lets composable code call this getter without adding a group,
             * since it only reads a composition local. It returns the same object as
             * LocalThemeColors.current.
             */
            @Composable
            @ReadOnlyComposable
            get() = LocalThemeColors.current
    }
}
