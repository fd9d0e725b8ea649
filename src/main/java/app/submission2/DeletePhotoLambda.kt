/*
 * Deletes one photo by id through the repository's file API.
 */
package app.submission2

class DeletePhotoLambda(private val repository: SubmissionRepository, private val photoId: Int) {

    suspend operator fun invoke() {
        repository.getFileApi().deletePhoto(photoId)
    }
}
