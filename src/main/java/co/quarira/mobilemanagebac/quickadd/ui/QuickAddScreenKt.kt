/*
 * Draws the quick-add screen as a titled scaffold whose body stacks a scrolling list of items
 * above an optional scan-coursework button. A loading indicator, chosen by the state's blocking
 * mode, is layered on top. The screen reads only the given QuickAddUiState and sends user actions
 * out through QuickAddCallbacks, so it keeps no state of its own. QuickAddListContent builds the
 * list rows. A set of no-op callbacks is also defined here.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.viewModel.QuickAddUiState
import app.ui.components.ActionButton
import app.ui.components.rememberImagePainter
import loading.LoadingOverlay
import androidx.compose.ui.res.dimensionResource
import quickadd2.BlockingMode
import app.ui.theme.LocalThemeColors

/**
 * Shared no-op action; as an object, one instance serves every use.
 */
private object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}

/**
 * No-op handler that accepts a string and discards it.
 */
private object EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) {

    }
}

/**
 * Callback set in which both handlers do nothing.
 */
private val emptyCallbacks = QuickAddCallbacks(
    onScanCourseworkClick = EmptyAction,
    onButtonClick = EmptyStringCallback
)

@Composable
fun QuickAddScreen(uiState: QuickAddUiState, callbacks: QuickAddCallbacks) = Scaffold(
    topBar = {
        TopAppBar(title = { Text(stringResource(R.string.quick_add_screen_title)) })
    },
    backgroundColor = LocalThemeColors.current.background,
) {
    // Applies the Scaffold's inner padding so the content clears the top bar.
    Box(modifier = Modifier.padding(it)) {
        // Top padding is zero when the list starts with a section title and the form margin
        // otherwise. An empty list has no first item, so it also gets the margin.
        val isSectionTitle = uiState.items.firstOrNull() is QuickAddItem.SectionTitle
        val topPadding = if (isSectionTitle) 0.dp else dimensionResource(R.dimen.form_vertical_margin)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list all the height the button does not use, which keeps the
            // button pinned below it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(
                    start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    top = topPadding,
                    end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    bottom = dimensionResource(R.dimen.general_padding_vertical),
                    ),
                content = QuickAddListContent(uiState, callbacks)
            )
            // The divider and button appear only when button data exists. A null title shows as
            // empty text.
            uiState.scanCourseworkButtonData?.let {
                Divider(color = LocalThemeColors.current.divider)
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(
                        vertical = dimensionResource(R.dimen.form_vertical_margin),
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                    text = it.title.orEmpty(),
                    onClick = callbacks.onScanCourseworkClick,
                    leadingIcon = rememberImagePainter(it.icon)
                )
            }

        }
        // Declared after the Column inside the Box, so whichever indicator is chosen draws above
        // the content.
        when (uiState.loadingType) {
            BlockingMode.NONE -> Unit
            BlockingMode.BLOCKING -> {
                // matchParentSize stretches the overlay over the whole Box, covering both the list
                // and the button.
                LoadingOverlay(
                    Modifier.align(Alignment.Center),
                    Modifier.matchParentSize(),
                    LocalThemeColors.current.loadingOverlay
                )
            }
            // Non-blocking progress shows as a full-width bar at the Box's top edge, without
            // covering the content.
            BlockingMode.NON_BLOCKING -> LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = LocalThemeColors.current.progressIndicator,
                backgroundColor = LocalThemeColors.current.progressBackground
                )
            else -> Unit
        }
    }
}
