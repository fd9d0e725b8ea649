/*
 * Reuses the student portfolio timeline screen, but hides its navigation button.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.student

import android.os.Bundle

import co.quarira.mobilemanagebac.portfolio.timeline.student.ui.StudentPortfolioTimelineFragment

class PortfolioContainerFragment : StudentPortfolioTimelineFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // copy changes only isNavigationButtonVisible and keeps every other field of the current
        // uiState.
        viewModel.uiState = viewModel.uiState.copy(isNavigationButtonVisible = false)
    }

}
