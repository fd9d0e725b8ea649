/*
 * Switches the view model's selected tab to the ClassTab whose ordinal equals tabPosition.
 */
package co.quarira.mobilemanagebac.roster.classes.viewModel

class OnTabSelectionChanged(
    private val model: MeldaRexViewModel,
    private val tabPosition: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        model._tab.value = MeldaRexViewModel.ClassTab.values()[tabPosition]
    }
}
