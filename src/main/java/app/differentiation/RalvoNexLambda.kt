/*
 * Shows RalvoNexContent for the given dialog fragment inside FariaTheme, so it uses that theme's
 * styling.
 */
package app.differentiation

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment

@Composable
fun RalvoNexLambda(
    fragment: RalvoNexDialogFragment
) {
    FariaTheme { RalvoNexContent(fragment) }
}
