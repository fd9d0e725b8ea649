/*
 * Posts the file as evidence, with the built outcome ids and the given index. It raises isLoading
 * around the request and passes the result to sendResult.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel

suspend fun ValraViaViewModel.validateFilePostCoroutine(index: Int) {
        // With no file in state, nothing is posted and only a can't-be-blank error is set.
        state.file?.let { file ->
            setState(state.copy(isLoading = true))
            reflectionRepository.postFileEvidenceSuspend(
                experienceType = experienceType,
                file = file,
                outcomeIds = buildOutcomeIds(),
                index = index
            ).executeRequest()
                .let { result -> sendResult(result) }

            setState(state.copy(isLoading = false))
        } ?: setState(state.copy(error = resourceManager.getString(R.string.can_t_be_blank)))
    }
