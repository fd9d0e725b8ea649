package renvotec

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.meldeNia.listScreen.viewModel.MeldeNiaListViewModel

/**
 * Helper method to handle the coroutine logic for adding a resource to the unit stream or to the lesson stream.
 */
suspend fun MeldeNiaListViewModel.addUnitResourceToStreamCoroutine(resourceId: String) {
    // Shows the list spinner before the request; failure clears it explicitly.
    state = state.copy(listLoading = true)
    // No selected stream means the resource goes to the unit; otherwise to that lesson.
    val response = when (val stream = selectedStream) {
        null -> resourceRepository.addResourceToUnit(
            resourceId = resourceId,
            orgId = unionId,
            unitId = unitId,
        )

        else -> resourceRepository.addResourceToLesson(
            unitId = unitId,
            lessonId = stream.id,
            orgId = unionId,
            resourceId = resourceId,
        )
    }
    response.doOnSuccess {
        // The spinner is not cleared here; the stream state reset takes over loading.
        resetStreamState()
    }.doOnFailure { _, message ->
        sendEvent(ErrorMessage(message))
        // Hidden only after the error event is sent, keeping the current list.
        state = state.copy(listLoading = false)
    }
}
