/*
 * Builds the document info data for a loaded document as three groups (content, changes and size),
 * each holding items with a localized label and a string value. Missing metadata becomes an empty
 * string so every item has a value. Dates are formatted with the first locale in the device
 * configuration. The trailing boolean is true only for the content group's title, author, subject
 * and keywords items.
 */
package com.pspdfkit.internal.documentinfo

import android.content.Context
import android.text.format.Formatter
import com.pspdfkit.R
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoGroup
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.CoreFileUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call builds new group and item objects from the document's current metadata, page count and
 * file size.
 */
internal fun provideItems(
  context: Context,
  pdfDocument: InternalPdfDocument
): List<DocumentInfoGroup> {
  // Keywords are joined with ", ", so a list of "pdf" and "draft" becomes "pdf, draft", and a null
  // list becomes an empty string. The file size is read from the document source when this runs
  // and is formatted by Android's Formatter into a string with a size unit.
  return listOf(
      DocumentInfoGroup(
          DocumentInfoGroup.Type.CONTENT,
          context.getString(R.string.pspdf__document_info_content),
          R.drawable.pspdf__ic_outline,
          listOf(
              DocumentInfoItem(
                  DocumentInfoItem.Type.TITLE,
                  context.getString(R.string.pspdf__document_info_title),
                  pdfDocument.pdfMetadata.title ?: "",
                  true
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.AUTHOR,
                  context.getString(R.string.pspdf__document_info_author),
                  pdfDocument.pdfMetadata.author ?: "",
                  true
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.SUBJECT,
                  context.getString(R.string.pspdf__document_info_subject),
                  pdfDocument.pdfMetadata.subject ?: "",
                  true
              ),
              PageBindingDocumentInfoItem(
                  context,
                  pdfDocument.pageBinding
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.KEYWORDS,
                  context.getString(R.string.pspdf__document_info_keywords),
                  (pdfDocument.pdfMetadata.keywords ?: emptyList()).let { keywords ->
                    keywords.indices.joinToString(", ") { keywords[it] }
                  },
                  true
              )
          )
      ),
      DocumentInfoGroup(
          DocumentInfoGroup.Type.CHANGES,
          context.getString(R.string.pspdf__document_info_changes),
          R.drawable.pspdf__ic_info,
          listOf(
              DocumentInfoItem(
                  DocumentInfoItem.Type.CREATION_DATE,
                  context.getString(R.string.pspdf__document_info_creation_date),
                  getDateString(context, pdfDocument.pdfMetadata.creationDate),
                  false
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.MODIFICATION_DATE,
                  context.getString(R.string.pspdf__document_info_mod_date),
                  getDateString(context, pdfDocument.pdfMetadata.modificationDate),
                  false
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.CREATOR,
                  context.getString(R.string.pspdf__document_info_content_creator),
                  pdfDocument.pdfMetadata.creator ?: "",
                  false
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.PRODUCER,
                  context.getString(R.string.pspdf__document_info_producer),
                  pdfDocument.pdfMetadata.producer ?: "",
                  false
              )
          )
      ),
      DocumentInfoGroup(
          DocumentInfoGroup.Type.SIZE,
          context.getString(R.string.pspdf__size),
          R.drawable.pspdf__ic_size,
          listOf(
              DocumentInfoItem(
                  DocumentInfoItem.Type.NUMBER_OF_PAGES,
                  context.getString(R.string.pspdf__document_info_number_pf_pages),
                  pdfDocument.pageCount.toString(),
                  false
              ),
              DocumentInfoItem(
                  DocumentInfoItem.Type.FILE_SIZE,
                  context.getString(R.string.pspdf__document_info_file_size),
                  Formatter.formatFileSize(context, CoreFileUtils.getFileSize(pdfDocument.documentSource)),
                  false
              )
          )
      )
  )
}

/**
 * Creates a new DateFormat on each call, combining the LONG date style with the SHORT time style
 * for the given locale.
 */
private fun getDateFormat(locale: Locale) = DateFormat.getDateTimeInstance(
    DateFormat.LONG,
    DateFormat.SHORT,
    locale
)

/**
 * Returns an empty string both for a null date and when no locale is available, following the same
 * empty-string rule as the other missing metadata.
 */
private fun getDateString(context: Context, date: Date?): String {
  if (date == null) return ""
  // Uses the first locale in the configuration's preference list. LocaleList.get returns null when
  // the list is empty, and that case falls through to the empty string.
  return context.resources.configuration.getLocales()[0]
      ?.let { getDateFormat(it).format(date) }
      ?: ""
}
