/*
 * Immutable row model for one selectable country in the picker.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.selectCountry.viewModel

data class Country(val flagEmoji: String, val name: String, val code: String, val selected: Boolean)
