/*
 * Carries a role, union id and event id together as one value.
 */
package co.quarira.mobilemanagebac.eventScreen.viewModel

data class TodoData(
    val role:String,
    val unionId:String,
    val eventId:String
)
