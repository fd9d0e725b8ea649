package classfiles

import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile

/**
 * Request block listing one folder of a class's files (the root when [folderId] is null). The
 * search text is [query], or [label] (the text typed in the search field) when no query is given;
 * a blank text gives the plain listing.
 */
class GetClassFilesLambda(
    private val label: String,
    private val repository: ClassFilesRepository,
    private val classId: String,
    private val folderId: Int?,
    private val query: String?
) : suspend () -> List<ClassFile> {

    /**
     * Only a null query falls back to label; an empty query string is passed as it is.
     */
    override suspend fun invoke(): List<ClassFile> =
        repository.getClassFiles(classId, folderId, query ?: label)
}
