/*
 * Renders a Compose top app bar for a document view, taking its title from the document's file
 * name and its icons from the menu configuration collected from DocumentState. Menu item ids whose
 * show-as-action value is "always" become inline icon buttons. Every other id goes into an
 * overflow dropdown, which a trailing "more" button toggles. Both paths pass the chosen id to the
 * fragment implementation, but only after checking that the item is enabled. When the document
 * finishes loading, a callback refreshes the configuration, and the remembered action list is then
 * rebuilt from it.
 */
package com.pspdfkit.jetpack.compose.components

import android.view.ContextThemeWrapper
import android.view.MenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import com.pspdfkit.internal.configuration.theming.ActivityTheme
import com.pspdfkit.internal.configuration.theming.MainToolbarStyle
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.internal.ui.menu.PdfActivityMenu
import com.pspdfkit.internal.ui.menu.PdfActivityMenuConfiguration
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.launch

/**
 * Tag used with PdfLog when no title can be taken from the document URI.
 */
private const val LOG_TAG: String = "PSPDF.MainToolbar"

/**
 * A composable function that represents the main toolbar of PSPDF.
 *
 * @param modifier The modifier to be applied to the toolbar.
 * @param documentState The state of the document.
 * @param title An optional composable function that represents the title of the toolbar.
 * @param navigationIcon A composable function that represents the navigation icon of the toolbar.
 * @param actions A composable function that represents the actions of the toolbar.
 */
@Composable
fun MainToolbar(
    modifier: Modifier = Modifier,
    documentState: DocumentState,
    title: @Composable ((String) -> Unit)? = null,
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.(Color) -> Unit = {},
) {
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()
    // Shared by the overflow button, which toggles it, and the dropdown, which resets it to false
    // on dismiss or on an item click.
    var expanded by remember { mutableStateOf(false) }

    // Each new configuration emitted recomposes the toolbar and rebuilds the remembered action
    // list.
    val configuration by documentState.configurationState.collectAsState()

    val mainToolbarStyle = ActivityTheme(context).mainToolbarStyle

    val titleName: String =
        try {
            documentState.documentUri.toFile().nameWithoutExtension
        } catch (e: Exception) {
            PdfLog.e(LOG_TAG, e.localizedMessage)
            ""
        }

    // The Unit key registers the load callback once, for as long as this composable stays in
    // composition. The work is launched in the remembered scope, which is cancelled when the
    // toolbar leaves composition.
    LaunchedEffect(Unit) {
        (documentState.fragment as ComposePdfFragment).setOnDocumentLoadedCallback {
            coroutine.launch {
                documentState.updateConfiguration()
            }
        }
    }

    // Keyed on configuration, so the id list is kept across recompositions and rebuilt only when a
    // different configuration arrives.
    val actionIcons by remember(configuration) { mutableStateOf(getActionMenu(configuration)) }

    // Anchors the overflow menu to the top end.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // wrapContentSize(TopEnd) moves the dropdown's anchor to the top-end corner, where the
        // overflow button is drawn.
        Box(
            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.TopEnd),
        ) {
            DropDownBox(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                mainToolbarStyle = mainToolbarStyle,
                configuration = configuration,
                onClick = {
                    expanded = false
                    documentState.fragment.implementation.onOptionsItemSelectedById(it)
                },
            )
        }
    }

    TopAppBar(
        title = {
            if (title != null) {
                // A caller-supplied title always wins. Without one, the title slot stays empty
                // unless the display-title resource flag is true.
                title(titleName)
            } else if (context.resources.getBoolean(
                    com.pspdfkit.R.bool.pspdf__display_document_title_in_actionbar,
                )
            ) {
                Text(
                    text = titleName,
                    color = Color(mainToolbarStyle.textColor),
                )
            }
        },
        navigationIcon = {
            navigationIcon(Color(configuration.menuItemIconTint))
        },
        actions = {
            actionIcons.forEach { itemId ->
                IconButton(
                    onClick = {
                        if (configuration.isMenuItemEnabled(itemId)) {
                            // Disabled items are still drawn, but their clicks are ignored.
                            documentState.fragment
                                .implementation
                                .onOptionsItemSelectedById(itemId)
                        }
                    },
                ) {
                    // The configured alpha replaces the alpha of the tint colour, so a disabled
                    // item can look dimmed while keeping its hue.
                    Icon(
                        painter = painterResource(id = configuration.getMenuItemIconId(itemId)),
                        contentDescription = configuration.getMenuItemTitle(itemId),
                        tint = Color(configuration.getMenuItemIconTint(itemId))
                            .copy(alpha = configuration.getMenuItemIconAlpha(itemId)),
                    )
                }
            }
            actions(Color(configuration.menuItemIconTint))
            IconButton(onClick = {
                expanded = !expanded
            }) {
                // The overflow icon uses the toolbar text colour, not the per-item menu tint.
                Icon(
                    painter = painterResource(id = com.pspdfkit.R.drawable.pspdf__ic_more),
                    contentDescription = "More",
                    tint = Color(mainToolbarStyle.textColor),
                )
            }
        },
        backgroundColor = Color(mainToolbarStyle.backgroundColor),
    )
}

// region Helper functions
@Composable
private fun DropDownBox(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    mainToolbarStyle: MainToolbarStyle,
    configuration: PdfActivityMenuConfiguration,
    onClick: (itemId: Int) -> Unit,
) {
    val context = LocalContext.current
    // Reads colorBackground from the popup theme and falls back to the white colour resource when
    // the theme does not define it.
    val colorBackground = ThemeUtils.getThemeColor(
        ContextThemeWrapper(context, mainToolbarStyle.popupTheme),
        android.R.attr.colorBackground,
        com.pspdfkit.R.color.pspdf__color_white,
    )
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(
            color = Color(colorBackground),
        ),
    ) {
        // The hidden list is recomputed on every recomposition of the dropdown, so it always
        // reflects the configuration that was passed in.
        getHiddenMenu(configuration).forEach { itemId ->
            DropdownMenuItem(
                onClick = {
                    if (configuration.isMenuItemEnabled(itemId)) {
                        onClick(itemId)
                    }
                },
            ) {
                Image(
                    painter = painterResource(id = configuration.getMenuItemIconId(itemId)),
                    contentDescription = configuration.getMenuItemTitle(itemId),
                    alpha = configuration.getMenuItemIconAlpha(itemId),
                    colorFilter = ColorFilter.tint(Color(configuration.getMenuItemIconTint(itemId))),
                )
                // Fixed 8dp gap between the icon and the title.
                Spacer(modifier = Modifier.size(8.dp))
                // A null title is shown as empty text.
                Text(
                    text = configuration.getMenuItemTitle(itemId) ?: "",
                    color = Color(mainToolbarStyle.textColor),
                )
            }
        }
    }
}

/**
 * Keeps only ids marked SHOW_AS_ACTION_ALWAYS. For example, ids marked ALWAYS, IF_ROOM and NEVER
 * give a bar containing just the first one. IF_ROOM items never go inline here, however much space
 * is free.
 */
private fun getActionMenu(configuration: PdfActivityMenu.Configuration) =
    configuration.defaultMenuItemIds.filter {
        configuration.getShowAsAction(it) == MenuItem.SHOW_AS_ACTION_ALWAYS
    }

/**
 * Exact complement of getActionMenu, so every default id appears in exactly one of the two places:
 * the bar or the overflow.
 */
private fun getHiddenMenu(configuration: PdfActivityMenu.Configuration) =
    configuration.defaultMenuItemIds.filter {
        configuration.getShowAsAction(it) != MenuItem.SHOW_AS_ACTION_ALWAYS
    }
// endregion
