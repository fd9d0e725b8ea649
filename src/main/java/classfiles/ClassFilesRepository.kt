/*
 * Fetches a class's files from the network and turns each returned entry into a ClassFile for
 * display. The single public method picks either the search endpoint or the plain listing
 * endpoint. It then maps each entry, parsing its timestamp through TimeZoneParser and taking the
 * file type from the file name.
 */
package classfiles

import android.content.Context
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.ui2.TimeZoneParser
import files.FileTypeManager
import app.network.ApiServiceFactory

class ClassFilesRepository(
    private val apiManager: ApiServiceFactory,
    private val localDateTimeParser: TimeZoneParser,
    private val fileTypeManager: FileTypeManager,
    private val context: Context
) {

    /**
     * Returns an empty list when the response carries no items.
     */
    suspend fun getClassFiles(classId: String, folderId: Int?, query: String): List<ClassFile> {
        return apiManager.createService(ClassFilesApi::class.java).run {
            // A blank query such as "  " uses the plain listing, and any other text goes to the
            // search endpoint.
            if (query.isNotBlank()) {
                searchClassFiles(classId, folderId, query).items
            } else {
                getClassFiles(classId, folderId).items
            }?.mapNotNull {
                // Entries without item data are skipped
                val item = it.item ?: return@mapNotNull null
                // Only the exact item type "Folder" marks a folder; every other value, including
                // null, is treated as a file.
                val isFolder = it.itemType == "Folder"
                val type =
                    if (isFolder) ClassFile.ClassFileSubType.FOLDER else ClassFile.ClassFileSubType.FILE
                // Folders are dated by their update time and files by their upload time; a null
                // time leaves both date fields null.
                val currentTime =
                    if (type == ClassFile.ClassFileSubType.FOLDER) item.updatedAt else item.uploadedAt
                val parsedTime = currentTime?.let {
                    localDateTimeParser.parseZone(it)
                }
                // The file type always comes from the filename, even for folders, and a null
                // filename becomes an empty string.
                val fileName = item.filename.orEmpty()
                ClassFile(
                    id = item.id,
                    name = (if (type == ClassFile.ClassFileSubType.FOLDER) item.name else item.filename).orEmpty(),
                    url = item.url,
                    uploadedAt = parsedTime?.toLocalDateTime(),
                    uploadedAtDisplay = parsedTime?.let { DateTimeToDisplayHolder.fromZonedDateTime(it, context) },
                    type = fileTypeManager.getFileType(fileName),
                    typeName = item.filetype.orEmpty(),
                    subType = type,
                    size = item.filesize.orEmpty()
                )
            }.orEmpty()
        }
    }
}
