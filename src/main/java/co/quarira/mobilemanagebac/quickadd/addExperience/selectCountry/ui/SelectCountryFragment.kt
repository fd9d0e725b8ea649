/*
 * Hosts the country picker screen by putting a Compose view inside a fragment and rendering
 * `SelectCountryContent` with the view model's state. The fragment builds one `CountryCallbacks`
 * that links the UI to navigation. Back pops the back stack. Picking a country publishes a
 * fragment result under the key "SelectCountryFragment" that carries the chosen country's code,
 * then navigates up.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.SelectCountryViewModel
import dagger.hilt.android.AndroidEntryPoint
import quickadd.selectcountry.SelectCountryUiState
import selectcountry.compose.CountryCallbacks
import selectcountry.compose.SelectCountryContent

@AndroidEntryPoint
class SelectCountryFragment: BaseComposeFragment<SelectCountryViewModel, SelectCountryUiState>() {
    override val viewModel by viewModels<SelectCountryViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches, so the UI survives view detaching during fragment transitions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // The controller is looked up once here and captured by the back callback.
        val navController = findNavController()
        val callbacks = CountryCallbacks(
            onBack = {
                navController.popBackStack()
            },
            onCountrySelected = {
                setFragmentResult(
                    "SelectCountryFragment",
                    bundleOf(
                        "RESULT_ARG_SELECTED_COUNTRY_CODE" to it.code
                    )
                )
                findNavController().navigateUp()
            },
        )
        composeView.setContent {
            AppTheme {
                SelectCountryContent(
                    uiState = viewModel.state,
                    callbacks = callbacks
                )
            }
        }
        return composeView
    }
}
