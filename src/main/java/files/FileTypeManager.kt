package files

import filetype.FileType

/**
 * Tells a file's [FileType] from its name or bare extension, for icons and attachment kinds.
 */
class FileTypeManager {

    fun getFileType(name: String): FileType = fromFilename(name)

    companion object {
        /**
         * Matches the part after the last dot, ignoring case; a name without a dot is taken as the
         * extension itself. Anything unmatched is [FileType.UNKNOWN].
         */
        fun fromFilename(name: String): FileType {
            // A name without a dot is used whole, so "pdf" and "a.pdf" match alike; "archive."
            // gives an empty extension.
            val extension = name.substringAfterLast('.').lowercase()
            // The first matching entry wins, so entry order decides overlapping extensions.
            return FileType.entries.firstOrNull { extension in it.extensions } ?: FileType.UNKNOWN
        }
    }
}
