/*
 * Loads the activities for the current experience type and, on success, stores them on the view
 * model. An empty result sends an Empty event. Otherwise one activity is selected, and its name
 * and outcome items go into state as title and outcomes.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import o20.x_2
import app.route.Empty

suspend fun ValraViaViewModel.loadInitDataCoroutine() {
        val result = reflectionRepository.experienceActivitiesFetch(
            experienceType = experienceType
        ).executeRequest()
        result.doOnSuccess { body ->
                activities = body.items?.let { x_2.l0(it) } ?: listOf()

                when (activities.isNullOrEmpty()) {
                    true -> {
                        sendEvent(Empty())
                    }

                    false -> {
                        selectedActivity = x_2.n0(activities)
                        setState(getOutcomeUiItems(selectedActivity).run {
                            state.copy(
                                title = selectedActivity?.name.orEmpty(),
                                outcomes = this
                            )
                        })
                    }
                }
            }
        // A failed fetch is handled like an empty one and sends the same Empty event.
        result.doOnError { error ->
                sendEvent(Empty())
            }
        setState(state.copy(isLoading = false))
    }
