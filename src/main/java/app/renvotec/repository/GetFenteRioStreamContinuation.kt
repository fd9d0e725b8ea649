/*
 * Fetches one stream item under a lesson_experiences path for the current role and turns it into a
 * StreamResource. The role name picks the API path. The response is mapped with the repository's
 * date parser, file-type manager and context, and the repository's lazy-data mapping then produces
 * the final result.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

import streamresource.mapping.StreamResourceMapper

class GetFenteRioStreamContinuation (
    val repository: MeldeNiaRepository,
    private val classId: String,
    private val unitId: String,
    private val fenteRioId: Int,
    private val streamId: Int,
) {

    suspend fun getFenteRioStream(): StreamResource {

        val role = repository.rolesManager.getRoleName().orEmpty()

        val itemResponse = repository.renvoTecApi.getFenteRioStreamForRole(
            role =  role,
            classId = classId,
            unitId = unitId,
            fenteRioId = fenteRioId,
            streamId = streamId
        )
        // A response with no position is mapped as position 0.
        val position = itemResponse.position ?: 0

        // If the mapper returns null, error throws an IllegalStateException that names the stream
        // id.
        val streamResource = StreamResourceMapper.toStreamResource(
            model = itemResponse,
            localDateTimeParser = repository.localDateTimeParser,
            fileTypeManager = repository.fileTypeManager,
            context = repository.context,
            position = position,
        ) ?: error("No stream resource found by id: $streamId")

        return repository.mapStreamAndResourceWithLazyData(streamResource)

    }

}
