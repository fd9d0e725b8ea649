package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class DislikeStreamAndResourceContinuation(
    val repository: MeldeNiaRepository,
    private val resource: StreamResource,
    private val resourceId: String,
) {
    suspend fun dislikeStreamAndResource() {
        // Update the local like state first, then send the request
        repository.updateLikeState(resource, false)
        // If this throws, the local state already shows the dislike; nothing here reverts it.
        repository.likeService.dislike(resourceId)
    }

}
