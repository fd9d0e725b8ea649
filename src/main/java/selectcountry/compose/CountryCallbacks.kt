/*
 * Groups the two actions the country picker screen reports back to its caller.
 */
package selectcountry.compose

import co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel.Country

class CountryCallbacks(
    val onBack: () -> Unit,
    val onCountrySelected: (Country) -> Unit
)
