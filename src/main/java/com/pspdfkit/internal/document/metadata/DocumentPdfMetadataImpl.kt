/*
 * Reads and writes a PDF document's standard metadata fields through two views of the same data.
 * The typed getters read the standardMetadata string map taken from the native document, while get
 * and getMetadata query nativeDocumentMetadata directly. Every setter goes through set, which
 * checks canEdit, writes the native object, copies standard keys into standardMetadata and raises
 * the dirty flag under the instance lock. This keeps both views in step and lets hasUnsavedChanges
 * report the edit.
 */
package com.pspdfkit.internal.document.metadata

import android.text.TextUtils
import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentPdfMetadata
import com.pspdfkit.internal.document.MetadataConverters
import com.pspdfkit.internal.jni.NativeDateUtilities
import com.pspdfkit.internal.model.InternalPdfDocument
import java.util.Date

internal class DocumentPdfMetadataImpl(document: InternalPdfDocument, canEdit: Boolean) :
    DocumentMetadata(document, canEdit), DocumentPdfMetadata {

    companion object {
        private const val PDF_METADATA_TITLE = "Title"
        private const val PDF_METADATA_CREATOR = "Creator"
        private const val PDF_METADATA_PRODUCER = "Producer"
        private const val PDF_METADATA_SUBJECT = "Subject"
        private const val PDF_METADATA_AUTHOR = "Author"
        private const val PDF_METADATA_KEYWORDS = "Keywords"
        private const val PDF_METADATA_CREATION_DATE = "CreationDate"
        private const val PDF_METADATA_MODIFICATION_DATE = "ModDate"

        /**
         * These are the keys mirrored in the standardMetadata cache. set updates the cache only
         * for these keys, so any other key can be seen only through get and getMetadata.
         */
        private val STANDARD_METADATA_KEYS = listOf(
            PDF_METADATA_TITLE,
            PDF_METADATA_AUTHOR,
            PDF_METADATA_SUBJECT,
            PDF_METADATA_KEYWORDS,
            PDF_METADATA_CREATOR,
            PDF_METADATA_PRODUCER,
            PDF_METADATA_CREATION_DATE,
            PDF_METADATA_MODIFICATION_DATE
        )
    }

    override fun getTitle(): String? {
        return standardMetadata[PDF_METADATA_TITLE]
    }

    override fun setTitle(value: String?) {
        set(PDF_METADATA_TITLE, if (value != null) PdfValue(value) else null)
    }

    override fun getCreator(): String? {
        return standardMetadata[PDF_METADATA_CREATOR]
    }

    override fun setCreator(value: String?) {
        set(PDF_METADATA_CREATOR, if (value != null) PdfValue(value) else null)
    }

    override fun getProducer(): String? {
        return standardMetadata[PDF_METADATA_PRODUCER]
    }

    override fun setProducer(value: String?) {
        set(PDF_METADATA_PRODUCER, if (value != null) PdfValue(value) else null)
    }

    override fun getSubject(): String? {
        return standardMetadata[PDF_METADATA_SUBJECT]
    }

    override fun setSubject(value: String?) {
        set(PDF_METADATA_SUBJECT, if (value != null) PdfValue(value) else null)
    }

    override fun getAuthor(): String? {
        return standardMetadata[PDF_METADATA_AUTHOR]
    }

    override fun setAuthor(value: String?) {
        set(PDF_METADATA_AUTHOR, if (value != null) PdfValue(value) else null)
    }

    override fun getKeywords(): List<String>? {
        // A missing key yields null. A stored value made only of commas, such as ",", yields an
        // empty list rather than null, because only a fully empty string maps to null.
        val keywords = standardMetadata[PDF_METADATA_KEYWORDS] ?: return null
        val result: MutableList<String> = ArrayList()
        // The string is split on a comma plus any surrounding whitespace, and trailing empty
        // tokens are dropped. So "a , b,,c" becomes [a, b, "", c], and skipping the empty middle
        // token gives [a, b, c].
        for (token in keywords.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            if (!TextUtils.isEmpty(token)) {
                result.add(token)
            }
        }
        // The keywords value is stored as a single comma-separated string; empty entries are skipped.
        return if (keywords.isEmpty()) null else result
    }

    /**
     * See [getKeywords] to understand how these are handled.
     */
    override fun setKeywords(value: List<String>?) {
        // A null or empty list removes the key. Otherwise non-empty entries are joined with
        // commas, and a separator follows every entry except the one at the last index. So [a, "",
        // b] becomes "a,b", while [a, ""] becomes "a,", which getKeywords reads back as [a].
        if (value != null && !value.isEmpty()) {
            val sb = StringBuilder()
            for (i in value.indices) {
                if (!TextUtils.isEmpty(value[i])) {
                    sb.append(value[i])
                    if (i < value.size - 1) {
                        sb.append(",")
                    }
                }
            }
            set(PDF_METADATA_KEYWORDS, PdfValue(sb.toString()))
        } else {
            set(PDF_METADATA_KEYWORDS, null)
        }
    }

    /**
     * Dates are kept as PDF date strings in the cache and are converted by NativeDateUtilities on
     * every read. The date setters convert back the same way.
     */
    override fun getCreationDate(): Date? {
        val creationDate = standardMetadata[PDF_METADATA_CREATION_DATE] ?: return null
        return NativeDateUtilities.stringToPdfDate(creationDate)
    }

    override fun setCreationDate(creationDate: Date?) {
        if (creationDate == null) {
            set(PDF_METADATA_CREATION_DATE, null)
        } else {
            set(PDF_METADATA_CREATION_DATE, PdfValue(NativeDateUtilities.pdfDateToString(creationDate)))
        }
    }

    override fun getModificationDate(): Date? {
        val modificationDate = standardMetadata[PDF_METADATA_MODIFICATION_DATE] ?: return null
        return NativeDateUtilities.stringToPdfDate(modificationDate)
    }

    override fun setModificationDate(modificationDate: Date?) {
        if (modificationDate == null) {
            set(PDF_METADATA_MODIFICATION_DATE, null)
        } else {
            set(PDF_METADATA_MODIFICATION_DATE, PdfValue(NativeDateUtilities.pdfDateToString(modificationDate)))
        }
    }

    /**
     * Returns the metadata value associated with the given key.
     *
     * @param key Key for the metadata string. Some example keys are: Title, Subject, Author.
     * @return a value associated with the given key.
     */
    override fun get(key: String): PdfValue? {
        // This reads from the native metadata rather than the standardMetadata cache, so it also
        // returns keys outside STANDARD_METADATA_KEYS.
        return MetadataConverters.nativePdfObjectToPdfValue(nativeDocumentMetadata.getFromPDF(key, 0))
    }

    override fun set(key: String, value: PdfValue?) {
        // The read-only check runs before the lock is taken, so a non-editable instance throws
        // without touching native data or the dirty flag.
        if (!canEdit) {
            throw UnsupportedOperationException("Document metadata are read-only!")
        }
        // The native write, the cache update and the dirty flag change together under the same
        // lock that markMetadataAsSavedToDisk uses, so marking the document saved cannot run in
        // the middle of an edit.
        synchronized(this) {
            nativeDocumentMetadata.setInPDF(key, MetadataConverters.pdfValueToNativePdfObject(value), 0)
            if (STANDARD_METADATA_KEYS.contains(key)) {
                // A null value removes the cached entry, so the matching typed getter then returns
                // null.
                if (value == null) {
                    standardMetadata.remove(key)
                } else {
                    standardMetadata.put(key, value.string)
                }
            }
            dirty = true
        }
    }

    /**
     * @return Map of top level metadata keys with their values.
     */
    override fun getMetadata(): Map<String, PdfValue> {
        // The lock keeps set from changing native data while the keys are read. Keys whose value
        // converts to null are left out of the map.
        synchronized(this) {
            val result = HashMap<String, PdfValue>()
            for (key in nativeDocumentMetadata.getTopLevelKeysFromPDF(0)) {
                val value = MetadataConverters.nativePdfObjectToPdfValue(nativeDocumentMetadata.getFromPDF(key, 0))
                if (value == null) {
                    continue
                }
                result[key] = value
            }
            return result
        }
    }
}
