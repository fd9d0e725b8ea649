/*
 * Draws one pager page as a vertically scrollable column that holds a chart section for that
 * page's chart data, along with the shared title and description. The class is a composable
 * function of the pager scope and page index, so it can be passed wherever a pager expects its
 * page content. Previous and next clicks launch page jumps on the supplied coroutine scope,
 * guarded by the pager's scroll limits.
 */
package app.lorvotra

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.calteno.LorvoTraUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A single instance serves every page and reads the same state, page count, pager and scope on
 * each call.
 */
class ChartPageContent(
    private val uiState: LorvoTraUiState,
    private val pageCount: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // The page number indexes chartList directly, so an index outside that list throws.
        val graphData = uiState.chartList[page]

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // At the first page the previous click does nothing, and at the last page the next
            // click does nothing, because the matching canScroll flag is false there.
            ChartSection(
                graphData = graphData,
                title = uiState.title,
                description = uiState.description,
                onPreviousClick = {
                    if (pagerState.canScrollBackward) {
                        // scrollToPage is a suspending function, so it has to run in a coroutine
                        // and cannot be called straight from the click lambda.
                        scope.launch {
                            pagerState.scrollToPage(pagerState.currentPage - 1)
                        }
                    }
                },
                onNextClick = {
                    if (pagerState.canScrollForward) {
                        scope.launch {
                            pagerState.scrollToPage(pagerState.currentPage + 1)
                        }
                    }
                },
                showPageIndicator = pageCount > 1,
            )
        }
    }
}
