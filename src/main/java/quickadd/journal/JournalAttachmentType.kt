/*
 * Enumerates journal attachment kinds, each carrying the string resource id used as its label.
 */
package quickadd.journal

import co.quarira.mobilemanagebac.R

enum class JournalAttachmentType(val labelRes: Int) {
    JOURNAL(R.string.journal),
    FILES(R.string.file),
    VIDEO(R.string.video),
    WEBSITE(R.string.website),
    PHOTOS(R.string.photos),
    SCANNED_COURSEWORK(R.string.add_pbl_journal_entry)
}
