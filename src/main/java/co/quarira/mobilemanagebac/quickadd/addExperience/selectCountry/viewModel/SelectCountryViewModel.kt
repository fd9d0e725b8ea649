/*
 * Builds the selectable country list once, when the view model is created, on the injected
 * dispatcher. Each region supported by `PhoneNumberUtil` becomes a `Country` with a flag emoji and
 * a name in the saved app locale. A row is marked selected when its code equals the
 * "ARG_SELECTED_COUNTRY_CODE" saved-state argument. The list is sorted by name and published
 * together with `loading = false`.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import app.media.CountryCodeHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.config.LocaleHelper
import quickadd.selectcountry.SelectCountryUiState
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class SelectCountryViewModel @Inject constructor(
    countryCodeHelper: CountryCodeHelper,
    savedStateHandle: SavedStateHandle,
    defaultDispatcher: CoroutineDispatcher
): BaseViewModelCompose<SelectCountryUiState>(
    SelectCountryUiState()
) {
    override fun initialize() { }

    init {
        scope.launch(defaultDispatcher) {
            // Both updates copy this same snapshot, so the final state is the initial state plus
            // the sorted countries and `loading = false`.
            val curState = state
            setState(curState.copy(loading = true))
            // Null when the argument is absent, in which case no row is selected.
            val selectedCountryCode = savedStateHandle.get<String?>("ARG_SELECTED_COUNTRY_CODE")
            val supportedRegions = PhoneNumberUtil.getInstance().supportedRegions
            val supportedRegionsList = supportedRegions.map { countryCode ->
                Country(
                    CountryCodeHelper.toFlagEmoji(countryCode),
                    Locale("", countryCode).getDisplayName(LocaleHelper.getSavedLocale()),
                    countryCode,
                    selectedCountryCode == countryCode
                )
            }.sortedWith(CountryNameComparator())
            setState(
                curState.copy(
                    loading = false,
                    countries = supportedRegionsList
                )
            )
        }
    }
}

internal class CountryNameComparator: Comparator<Country> {
    /**
     * Plain `String` ordering, which is case-sensitive and not locale-aware collation.
     */
    override fun compare(o1: Country, o2: Country) =
        compareValues(o1.name, o2.name)
}
