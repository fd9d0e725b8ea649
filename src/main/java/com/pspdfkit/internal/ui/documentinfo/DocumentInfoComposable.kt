/*
 * Renders a document's info groups as a scrolling list over a themed background, with a button
 * pinned to the bottom-end corner. Each group in the state's list is updated with a theme icon and
 * then either skipped or drawn as a title, an icon and its visible items, followed by a thin
 * divider. Page binding items get their own composable, and all other items use the generic one.
 * After each composition, a side effect shows a short toast while the state reports a failed save.
 * A preview feeds the screen a fixed sample state.
 */
package com.pspdfkit.internal.ui.documentinfo

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.gson.internal.b_2
import com.pspdfkit.R
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.documentinfo.DocumentInfoState
import com.pspdfkit.internal.documentinfo.DocumentInfoValues
import com.pspdfkit.internal.documentinfo.shouldHideGroup
import com.pspdfkit.internal.documentinfo.shouldHideItem
import com.pspdfkit.internal.documentinfo.updateDocumentInfoGroupWithThemeIcon
import r1.w_2

/**
 * Composable function for displaying the document information.
 *
 * @param modifier Modifier to be applied to the root composable.
 * @param state The current state of the document info view.
 * @param onClick Callback to be invoked when the FAB is clicked.
 */
@Composable
internal fun DocumentInfoComposable(
    modifier: Modifier = Modifier,
    state: DocumentInfoState,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Spacing and text sizes come from the current context and density, and they are rebuilt on
    // every recomposition.
    val values = DocumentInfoValues(context, LocalDensity.current)
    // Without a theme configuration the function returns at once: no background, list or button is
    // drawn, and the save-failure effect below is never registered.
    val themeConfiguration = state.themeConfiguration ?: return
    // The flag is read when the lambda runs, not when it is created, so the toast reflects the
    // state of the composition that just finished.
    val onSaveFailed: () -> Unit = {
        if (state.savedFailed) {
            Toast.makeText(
                context,
                R.string.pspdf__document_could_not_be_saved,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // The caller's modifier is applied to the list, not to this outer box, so the box's size comes
    // from its contents.
    Box(
        Modifier.background(b_2.c(themeConfiguration.backgroundColor)),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(modifier = modifier) {
            // Each group is one lazy item. No key is passed, so items are identified by their
            // position in the list.
            items(state.list) { group ->
                updateDocumentInfoGroupWithThemeIcon(group = group, state)
                // The theme icon update runs before the visibility check, so it also runs for
                // groups that end up hidden. A hidden group leaves an empty item with no divider.
                if (!shouldHideGroup(group, context, state.isInEditingMode)) {

                    // Padding is applied after clickable, so the clickable area includes the
                    // padding around the group.
                    Column(
                        Modifier
                            .clickable(onClick = {})
                            .padding(
                                start = values.horizontalPaddingStart,
                                end = values.horizontalPaddingEnd,
                                top = values.verticalPaddingTop,
                                bottom = values.verticalPaddingBottom
                            )
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = group.title,
                            fontSize = values.groupTitleTextSize,
                            color = b_2.c(themeConfiguration.documentInfoGroupTitleTextColor)
                        )

                        Spacer(
                            Modifier
                                .height(values.groupTitleMarginBottom)
                                .fillMaxWidth()
                        )

                        // The icon and the item column share one top-start box and overlap. The
                        // column's start padding is what moves the text clear of the icon.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                        ) {
                            Image(
                                painter = painterResource(id = group.iconResourceId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        start = values.groupIconMarginStarting,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .size(values.groupIconSize),
                                colorFilter = ColorFilter.tint(b_2.c(themeConfiguration.documentInfoGroupIconColor))
                            )

                            // The start padding is groupContentMarginStart alone, so it has to
                            // cover the icon's start margin plus the icon's width.
                            Column(
                                Modifier.padding(
                                    start = values.groupContentMarginStart
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The index counts every item, including the hidden ones it skips.
                                group.items.forEachIndexed { index, item ->
                                    if (!shouldHideItem(item = item, state)) {
                                        // Page binding items get their own composable. Every other
                                        // item type falls through to the generic one.
                                        if (item is PageBindingDocumentInfoItem) {
                                            DocumentIntoPageBindingItemComposable(
                                                item,
                                                state,
                                                values
                                            )
                                        } else {
                                            DocumentInfoItemComposable(item, state, values)
                                        }
                                        // A spacer goes after every item except the last. With
                                        // three items, indices 0 and 1 get one and index 2 does
                                        // not. If the last item is hidden, the visible item before
                                        // it still keeps its spacer.
                                        if (group.items.size - 1 > index) {
                                            Spacer(modifier = Modifier.height(values.itemSpacing))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The divider is drawn only for visible groups, under the group's padded
                    // column, at 0.5 dp and full width.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(w_2.c)
                    )
                }
            }

        }
        // Because the button is declared after the list inside the same box, it draws on top of
        // the list, anchored to the bottom-end corner.
        DocumentInfoFab(
            Modifier.align(Alignment.BottomEnd),
            state = state,
            onClick = onClick
        )
    }
    // SideEffect runs after every successful recomposition. If the save-failure flag stays set
    // across two recompositions, the toast is shown twice.
    SideEffect(onSaveFailed)
}

/**
 * Builds a sample state with one content group, holding a title item and a page binding item, that
 * is neither editable nor in editing mode.
 */
@Composable
@Preview
internal fun Preview() {
    val context = LocalContext.current
    // Keeping the state in a remembered mutable state lets it survive the preview's
    // recompositions.
    val viewState = remember {
        mutableStateOf(
            DocumentInfoState(
                isEditable = false,
                list = listOf(
                    DocumentInfoGroup(
                        type = DocumentInfoGroup.Type.CONTENT,
                        title = context.getString(R.string.pspdf__document_info_content),
                        icon = R.drawable.pspdf__ic_outline,
                        items = arrayListOf<DocumentInfoItem>().apply {
                            add(
                                DocumentInfoItem(
                                    type = DocumentInfoItem.Type.TITLE,
                                    label = context.getString(R.string.pspdf__document_info_title),
                                    value = "Quick Guide",
                                    isEditable = true
                                )
                            )
                            // The page binding item exercises the dedicated branch in the item
                            // loop.
                            add(PageBindingDocumentInfoItem(context, PageBinding.LEFT_EDGE))
                        }
                    )
                ),
                themeConfiguration = OutlineViewThemeConfiguration(context)
            )
        )
    }

    // A fixed height of 300 dp gives the lazy list a bounded size to lay out within the preview.
    DocumentInfoComposable(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        state = viewState.value,
        onClick = remember(viewState) {
            {
                viewState.value.isInEditingMode
                viewState.value.isInEditingMode
            }
        }
    )
}
