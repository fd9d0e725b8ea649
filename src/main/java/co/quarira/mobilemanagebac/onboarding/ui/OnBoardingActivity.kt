package co.quarira.mobilemanagebac.onboarding.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.basevm.BaseViewModel
import app.onboarding.ui.OnBoardingActivityBase
import co.quarira.mobilemanagebac.databinding.OnBoardnigActivityBinding
import roster.state.RosterState

/**
 * Activity that hosts the onboarding pages.
 *
 * The boolean extras "KEY_SHOW_ON_BOARDING" and "KEY_SHOW_STASHED_FEATURES" choose which pages are shown.
 */
class OnBoardingActivity : OnBoardingActivityBase() {

    private lateinit var binding: OnBoardnigActivityBinding

    val viewModel: RosterState by viewModels()

    private var snackBarRootView: View? = null

    override fun getContentView() = snackBarRootView

    override fun setSnackBarRootView(view: View?) {
        snackBarRootView = view
    }

    override fun createNavigator(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardnigActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set after setContentView so snackbars attach to the inflated root.
        snackBarRootView = binding.root

        // A missing extra counts as true, so a launch without extras shows the onboarding pages.
        viewModel.isOnBoardingEnabled = intent.getBooleanExtra(
            "KEY_SHOW_ON_BOARDING",
            true
        )

        viewModel.isStashedFeaturesEnabled = intent.getBooleanExtra(
            "KEY_SHOW_STASHED_FEATURES",
            true
        )

        // if we don't need to show onboarding and stashed features, close on boarding fragment
        if (!viewModel.isOnBoardingEnabled && !viewModel.isStashedFeaturesEnabled)
            // With both flags false the fragment would get an empty page list, so the activity
            // closes instead.
            finish()
    }
}
