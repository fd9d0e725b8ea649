/*
 * Holds a phone entry's country, flag emoji, hint and typed input.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

data class SupervisorPhone(
    val country : String,
    val countryFlagEmoji : String,
    val hint : String,
    val input : String
)
