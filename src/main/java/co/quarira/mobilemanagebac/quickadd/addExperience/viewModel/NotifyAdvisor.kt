/*
 * Holds the advisor notification option's title, description and checked state.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

data class NotifyAdvisor(
    val title : String,
    val description : String,
    val checked : Boolean
)
