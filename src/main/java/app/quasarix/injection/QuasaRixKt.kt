/*
 * Draws a screen that shows one rich-text reflection under a top app bar. Everything shown is read
 * from QuasaRixUiState, and every user action goes out through QuasaRixCallBacks. The bar shows
 * uiState.toolbarTitle with a back button wired to onNavigationButtonClick. The body is a
 * vertically scrolling column holding an RteViewerPanel fed by reflectionBody and rteHost, and
 * link taps in it go to onLinkClick. The file also builds a callbacks object whose handlers ignore
 * every event.
 */
package app.quasarix.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.RteViewerPanel
import app.ui.components.SectionSpacer
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.theme.themeColors
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.quasaRix.ui.QuasaRixCallBacks
import co.quarira.mobilemanagebac.portfolio.quasaRix.viewModel.QuasaRixUiState

@Composable
fun QuasaRixScreen(
    uiState: QuasaRixUiState,
    callBacks: QuasaRixCallBacks,
) {
    // The Scaffold's paddingValues are applied to the Column so the content starts below the top
    // bar instead of underneath it.
    Scaffold(
        topBar = {
            AppTopAppBarWithSearchState(
                title = uiState.toolbarTitle,
                showBack = true,
                onBackClick = callBacks.onNavigationButtonClick
            )
        },
        backgroundColor = themeColors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionSpacer()

            // scrollable is false because the enclosing Column already scrolls vertically, so the
            // panel does not add a second scroll inside it.
            RteViewerPanel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                notesRte = uiState.reflectionBody,
                host = uiState.rteHost,
                scrollable = false,
                allowLinks = true,
                onUrlClick = callBacks.onLinkClick,
            )
        }
    }
}

/**
 * Stateless singletons implement the function types directly, so one shared instance serves
 * wherever a handler that does nothing is needed.
 */
private object QuasaRixStringNoOp : (String) -> Unit {
    override fun invoke(event: String) {}
}

private object QuasaRixActionNoOp : () -> Unit {
    override fun invoke() {}
}

private val callBacksDefaults: QuasaRixCallBacks = QuasaRixCallBacks(
    onNavigationButtonClick = QuasaRixActionNoOp,
    onLinkClick = QuasaRixStringNoOp
)
