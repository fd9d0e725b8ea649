/*
 * Loads the action items for the unit's stream resources view and stores them on the view model.
 */
package app.renvotec

internal class LoadMoreMenuItems(
    private val viewModel: BaseMeldeNiaViewModel<*>,
) {

    suspend operator fun invoke() {
        // The view id and config are fixed; unionId is sent as group_id. On error, actionItems
        // keeps its previous value.
        viewModel.nativeComponentsRepository.getActionItemsByViewIdWithParams(
            viewId = "teacher_classes_units_stream_resources_index",
            params = mapOf(
                "unit_id" to viewModel.unitId,
                "config" to "teacher/classes/units/stream",
                "group_id" to viewModel.unionId
            )
        ).doOnSuccess { result ->
            viewModel.actionItems = result.actions?.toMutableList()
        }
    }
}
