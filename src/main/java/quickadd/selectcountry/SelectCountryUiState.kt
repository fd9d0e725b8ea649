/*
 * Country selection screen state: a loading flag and the list of countries, which is empty by
 * default.
 */
package quickadd.selectcountry

import app.base.UiState
import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.Country

data class SelectCountryUiState(
    val loading: Boolean = false,
    val countries: List<Country> = emptyList()
) : UiState
