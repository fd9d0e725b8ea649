package co.quarira.mobilemanagebac.portfolio

import android.os.Bundle
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFragment

class PortfolioContainerFragment: PortfolioTimelineFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the inherited view model exists; copying the state turns
        // off the back button and keeps every other field.
        viewModel.setState(viewModel.state.copy(backButtonVisible = false))
    }
}
