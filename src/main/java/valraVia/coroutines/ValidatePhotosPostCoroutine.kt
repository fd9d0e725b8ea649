/*
 * Posts the photos in state as album evidence, with the built outcome ids and the given index. It
 * raises isLoading around the request and hands the result to sendResult.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel

suspend fun ValraViaViewModel.validatePhotosPostCoroutine(index: Int) {
        if (state.photos.isNotEmpty()) {
            setState(state.copy(isLoading = true))

            reflectionRepository.postAlbumEvidenceSuspend(
                experienceType = experienceType,
                photos = state.photos,
                outcomeIds = buildOutcomeIds(),
                index = index
            ).executeRequest()
                .let { result -> sendResult(result) }

            setState(state.copy(isLoading = false))
        } else {
            // An empty photo list posts nothing and sets a can't-be-blank error without touching
            // isLoading.
            setState(state.copy(error = resourceManager.getString(R.string.can_t_be_blank)))
        }
    }
