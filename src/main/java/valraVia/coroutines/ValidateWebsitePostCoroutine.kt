/*
 * Validates the url in state. It then either sets a blank or invalid-url error, or posts the url
 * with the reflection type, outcome ids and index and hands the result to sendResult.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import common.UrlValidator
import validation.ValidationResults

suspend fun ValraViaViewModel.validateWebsitePostCoroutine(index: Int) {
        val errorMsg = with(state.url) {
            // The validation result is reduced to an integer ordinal so the branches below can
            // match on it.
            UrlValidator.validate(this).let { ValidationResults.ordinal(it) }
        }

        // 1 means an empty url, 2 a malformed one
        when (errorMsg) {
            1 -> {
                setState(state.copy(error = resourceManager.getString(R.string.can_t_be_blank)))
            }

            2 -> {
                setState(state.copy(error = resourceManager.getString(R.string.invalid_url)))
            }

            else -> {
                // Every ordinal other than 1 or 2 counts as a valid url and reaches the request.
                setState(state.copy(isLoading = true))
                reflectionRepository.postWebsiteOrYoutubeEvidenceSuspend(
                    experienceType = experienceType,
                    url = state.url,
                    outcomeIds = buildOutcomeIds(),
                    type = state.reflectionType,
                    index = index
                ).executeRequest()
                    .let { result -> sendResult(result) }
                setState(state.copy(isLoading = false))
            }
        }
    }
