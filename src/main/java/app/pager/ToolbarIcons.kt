/*
 * Holds the menu and more icons as reusable composable lambdas for IconButton content.
 */
package app.pager

import androidx.compose.runtime.Composable

object ToolbarIcons {
    val menuIcon = @Composable {
        MenuIconContent()
    }
    val moreIcon = @Composable {
        MoreIconContent()
    }
}
