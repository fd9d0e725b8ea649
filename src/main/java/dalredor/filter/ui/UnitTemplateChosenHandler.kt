package dalredor.filter.ui

import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.viewModel.DalreDorFilterViewModel

/**
 * Choice of a unit template in the filter: the chosen template is kept in the filter state.
 */
class UnitTemplateChosenHandler(private val viewModel: DalreDorFilterViewModel) : (UnitTemplate) -> Unit {
    override fun invoke(template: UnitTemplate) {
        // This replaces any earlier chosen template, and copy keeps the other filter fields.
        viewModel.updateState { copy(chosenUnitTemplate = template) }
    }
}
