/*
 * Supplies the toolbar row content, which is a filter icon shown only when the UI state has at
 * least one term. The class is a composable function of the row scope, so it can be passed in as
 * toolbar actions; the row scope itself is unused.
 */
package app.lorvotra

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.calteno.LorvoTraUiState
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraCallBacks
import androidx.compose.foundation.clickable

class ToolbarContent(
    val uiState: LorvoTraUiState,
    val callBacks: LorvoTraCallBacks
) : @Composable (RowScope) -> Unit {
    @Composable
    override
    fun invoke(
        rowScope: RowScope
    ) {
        // With an empty term list nothing is drawn here, so the filter cannot be opened.
        if(uiState.termList.isNotEmpty()){
            // The click is handled by the icon's own modifier; the button does nothing.
            IconButton(onClick = NoOpCallback) {
                // onFilterClick is passed straight to clickable as a no-argument handler, and the
                // tint comes from the current theme colors.
                Icon(
                    painter = painterResource(R.drawable.assessment_filter),
                    contentDescription = stringResource(R.string.filter),
                    modifier = Modifier.clickable(onClick = callBacks.onFilterClick),
                    tint = LocalThemeColors.current.iconTint
                )
            }
        }
    }
}
