/*
 * Wraps the criteria descriptor content in AppTheme so it draws with the app's theme.
 */
package app.criteria

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment

@Composable
internal fun CriteriaDescriptorThemedContent(fragment: CriteriaDescriptorDialogFragment) {
    AppTheme {
        CriteriaDescriptorContent(fragment)
    }
}
