/*
 * Holds a field's title, current value and error text together.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

data class Name(
    val title : String,
    val value : String,
    val error : String
)
