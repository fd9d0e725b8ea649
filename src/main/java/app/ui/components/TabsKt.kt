/*
 * Wraps the Material tab widgets in the app's theme colors. Each Tab has a fixed 48dp height and a
 * badged label, with the label color taken from its selection state. TabRow passes the theme's
 * background and primary text colors to the Material row.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors

@Composable
fun Tab(
    text: String,
    selected: Boolean,
    enabled: Boolean = true,
    count: Int = 0,
    onClick: () -> Unit = {}
) {
    androidx.compose.material.Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.height(48.dp),
        enabled = enabled
    ) {
        // The selected tab uses the primary text color and all others the secondary, so only one
        // color changes on selection.
        val color = if (selected) LocalThemeColors.current.textPrimary else LocalThemeColors.current.textSecondary
        // The count goes to the badge slot and the label to the content slot. How a zero count
        // shows is up to BadgeCountContent.
        BadgedBox(
            badge = {
                BadgeCountContent(
                    count = count
                )
            },
            content = {
                BadgeLabelContent(
                    label = text,
                    textColor = color
                )
            }
        )
    }
}

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit
) {
    val container = LocalThemeColors.current
    // The selected index is passed through unchanged, so the Material row places its indicator
    // under that tab.
    androidx.compose.material.TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = container.background,
        contentColor = container.textPrimary,
        tabs = tabs
    )
}
