package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

/**
 * Snapshots isLoading before the fetch and emits the pair (position, data) only when the flag is
 * unchanged afterwards, so stale results are dropped.
 */
class JoinClassLambda(
    private val viewModel: MeldaRexViewModel,
    private val classId: Int,
    private val position: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val valueBefore = viewModel.isLoading.value
        val joinResult = viewModel.classesRepository.join(classId, "classes")
        // The result is only published if the flag did not change while the request was running
        if (valueBefore == viewModel.isLoading.value) {
            viewModel.joinResults.emit(Pair(position, joinResult.data))
        }
    }
}
