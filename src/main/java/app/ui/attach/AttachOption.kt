/*
 * Lists the attachment choices, each pairing a string resource for its title with a drawable for
 * its icon; FILE, FILES and LINK_EXISTING_FILES share one icon.
 */
package app.ui.attach

import co.quarira.mobilemanagebac.R

enum class AttachOption(val titleRes: Int, val iconRes: Int) {
    FILE(R.string.attach_file, R.drawable.vector_attach_file),
    FILES(R.string.attach_files, R.drawable.vector_attach_file),
    PHOTO(R.string.take_photo, R.drawable.ic_select_camera_not_filled),
    VIDEO(R.string.take_video, R.drawable.ic_select_video),
    IMAGE(R.string.insert_photo_from_gallery, R.drawable.ic_image),
    SCAN(R.string.scan_document, R.drawable.vector_scan_coursework),
    LINK(R.string.add_website, R.drawable.ic_redactor_link),
    LINK_EXISTING_FILES(R.string.link_existing_files, R.drawable.vector_attach_file)
}
