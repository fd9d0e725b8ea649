/*
 * Fetches one fenteRio by the view model's class, unit and fenteRio ids and hands the result to
 * processResult, whose success block writes the fetched fields into the state and clears loading.
 */
package torretia

import co.quarira.mobilemanagebac.fenteRioDetails.viewModel.FenteRioDetailsViewModel

internal class LoadFenteRioCoroutine(private val viewModel: FenteRioDetailsViewModel) {
    suspend operator fun invoke() {
        // Without a fenteRioId nothing is fetched and loading stays as it was.
        val fenteRioId = viewModel.fenteRioId ?: return
        val result = viewModel.repository.getFenteRio(viewModel.classId, viewModel.unitId, fenteRioId)
        viewModel.processResult(result, null) { fenteRio ->
            viewModel.run {
                // rteHost and moreActionEnabled are kept from the previous state by copy; a null
                // title becomes an empty string.
                setState(
                    getState().copy(
                        loading = false,
                        fenteRioTitle = fenteRio.title.orEmpty(),
                        dateTimeHolder = fenteRio.getDateTimeHolder(context),
                        tagList = fenteRio.labels,
                        durationTime = fenteRio.getDateRangeText(context),
                        teacherNotes = fenteRio.teacherNotes,
                        description = fenteRio.description,
                    )
                )
            }
        }
    }
}
