/*
 * Replaces chartList in the view model's state with the response's items, or with an empty list
 * when items is null; copy keeps every other field.
 */
package app.calteno

import co.quarira.mobilemanagebac.lorvoTra.data.AssessmentChartsResponse
import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel

class GetChartsResultCoroutine(private val viewModel: LorvoTraViewModel) {
    suspend operator fun invoke(data: AssessmentChartsResponse) {
        val currentState = viewModel.state
        viewModel.state = currentState.copy(chartList = data.items?.let { it.toList() }.orEmpty())
    }
}
