package app.data.resource

/**
 * Adds a file to a library unit resource through [UnitResourceRepository.addFileToLibrary].
 */
class AddFileToLibraryBody(
    private val repository: UnitResourceRepository,
    private val resourceName: String,
    private val filePath: String,
    private val contentType: String,
    private val api: UnitResourceApi
) {
    /**
     * The index is forwarded unchanged to the repository, and any failure from addFileToLibrary
     * propagates to the caller.
     */
    suspend operator fun invoke(index: Int) {
        repository.addFileToLibrary(
            resourceName, filePath, contentType, index, api
        )
    }
}
