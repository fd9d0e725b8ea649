/*
 * Groups file extensions into fixed categories, each constant pairing a drawable icon resource id
 * with the lowercase extensions it covers. UNKNOWN lists no extensions.
 */
package filetype

import co.quarira.mobilemanagebac.R

/**
 * The extensions are written in lowercase without a leading dot, so any comparison against a file
 * name has to normalise the name the same way.
 */
enum class FileType(val icon: Int, val extensions: List<String>) {
    AUDIO(R.drawable.ic_filetype_audio, listOf("mp3", "mp2", "aac", "m4r", "wav", "3gp", "aac", "flac", "webm", "vox", "ogg", "oga", "m4a", "amr")),
    CODE(R.drawable.ic_filetype_code, listOf("pas", "bas", "cpp", "css", "js", "html", "swift", "py")),
    COMPRESSED(R.drawable.ic_filetype_compressed, listOf("zip", "rar", "7z")),
    DOCUMENT(R.drawable.ic_filetype_document, listOf("docx", "doc", "txt", "rtf", "pages", "md", "mobi", "epub", "pdt")),
    IMAGE(R.drawable.ic_filetype_image, listOf("gif", "png", "jpg", "jpeg", "bmp", "svg", "ai", "psd", "eps", "tiff", "tif", "webp")),
    PDF(R.drawable.ic_filetype_pdf, listOf("pdf")),
    PRESENTATION(R.drawable.ic_filetype_presentation, listOf("pptx", "ppt", "keynote", "key", "pps", "odp")),
    SPREADSHEET(R.drawable.ic_filetype_spreadsheet, listOf("xlsx", "xls", "csv", "numbers", "ods")),
    VIDEO(R.drawable.ic_filetype_video, listOf("mpg", "mov", "mpeg", "m4v", "mp4", "avi")),
    /**
     * With an empty list, a match against this constant's extensions never succeeds.
     */
    UNKNOWN(R.drawable.ic_filetype_unknown, listOf())
}
