package co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui

import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate

/**
 * Wrapper for the callbacks we need to pass to the Composable for handling the Unit Roster Filter.
 *
 */
data class DalreDorFilterCallbacks(
    val onCloseDialog: Function1<Boolean, Unit>,
    val onSlClick: Function1<Boolean, Unit>,
    val onHlClick: Function1<Boolean, Unit>,
    val onDraftAndArchivedClick: Function1<Boolean, Unit>,
    val onUnitTemplateChosen: Function1<UnitTemplate, Unit>
)
