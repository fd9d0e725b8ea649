/*
 * Holds ready-made composable lambdas for a toolbar: an empty row content, a drawable icon, five
 * check icons, and two private row contents that place those icons inside icon buttons. Every icon
 * has a null content description, so accessibility services treat it as decorative. Each icon also
 * reads its tint from LocalThemeColors when it composes. Because the lambdas are stored in an
 * object, every caller shares the same instances.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R

/**
 * As a singleton object, each lambda here is created once, when the object is first accessed.
 */
object ToolbarComposables {

    // Empty toolbar content
    val emptyContent: @Composable RowScope.() -> Unit = {}

    // Drawable-based icon
    val drawableIconContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.settings175),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    // Single toolbar item
    private val singleToolbarItemContent: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = NoOpCallback,
            content = drawableIconContent
        )
    }

    // Check icons
    val firstTabContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.vector_check),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    /**
     * Uses the same drawable and tint as firstTabContent; it is a separate instance, so each
     * button in toolbarItemsContent gets its own lambda.
     */
    val secondTabContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.vector_check),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    /**
     * Third check icon, shown inside the button whose click goes to NoOpActionD.
     */
    val thirdTabContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.vector_check),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    /**
     * The tint is read from LocalThemeColors, so it changes when a different provider wraps the
     * toolbar.
     */
    val fourthTabContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.vector_check),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    /**
     * Last of the five check icons; it pairs with the NoOpAction button in toolbarItemsContent.
     */
    val fifthTabContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.vector_check),
            contentDescription = null,
            tint = app.ui.theme.LocalThemeColors.current.iconTint
        )
    }

    // Toolbar items
    private val toolbarItemsContent: @Composable RowScope.() -> Unit = {
        IconButton(onClick = NoOpActionB, content = firstTabContent)
        IconButton(onClick = NoOpActionC, content = secondTabContent)
        IconButton(onClick = NoOpActionD, content = thirdTabContent)
        IconButton(onClick = NoOpActionE, content = fourthTabContent)
        IconButton(onClick = NoOpAction, content = fifthTabContent)
    }
}
