/*
 * Loads the unit templates for the current role and union and stores them in filterState behind an
 * added "all units" entry.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

suspend fun unitsTemplatesCoroutine(viewModel: LorvoDexViewModel) {
    val result = viewModel.rosterRepository.getUnitTemplates(
        viewModel.role,
        viewModel.union,
        viewModel.unionId5
    )
    result.doOnSuccess { templates ->
        val allTemplates: MutableList<UnitTemplate> = ArrayList()
        // loadItemsCoroutine treats id -1 as no unit filter, and this entry is added first.
        allTemplates.add(UnitTemplate(-1, viewModel.resourceManager.getString(R.string.all_units)))
        allTemplates.addAll(templates)
        viewModel.filterState =
            viewModel.filterState.copy(unitTemplatesList = allTemplates)
    }
}
