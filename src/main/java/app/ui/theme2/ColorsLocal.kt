package app.ui.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import r1.w_2

/**
 * Fallback used when no AppTheme provider is above; every slot gets w_2.l.
 */
val LocalColors = staticCompositionLocalOf {
	Colors(w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l, w_2.l)
}
