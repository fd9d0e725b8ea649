/*
 * Builds DocumentSource lists by pairing each data provider or URI with the password and title at
 * the same index, and derives a display title for one source. The optional password and title
 * lists are read through Utilities.itemOrNull, so they may be left out entirely.
 */
@file:JvmName("DocumentSourceUtils")

package com.pspdfkit.internal.model

import android.net.Uri
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.internal.utilities.FileUtils
import com.pspdfkit.internal.utilities.Utilities

@JvmOverloads
internal fun getDocumentSourcesFromDataProviders(
  sources: List<DataProvider>,
  passwords: List<String?>? = null,
  titles: List<String?>? = null,
): List<DocumentSource> {
  // The result keeps the order and size of sources, so source i gets passwords[i] and titles[i].
  return sources
    .mapIndexed { index, dataProvider ->
      DocumentSource(
        dataProvider,
        Utilities.itemOrNull(passwords, index),
        Utilities.itemOrNull(titles, index),
      )
    }
}

@JvmOverloads
internal fun getDocumentSourcesFromUris(
  uris: List<Uri>,
  passwords: List<String?>? = null,
  titles: List<String?>? = null,
): List<DocumentSource> {
  return uris.mapIndexed { index, fileUri ->
    DocumentSource(
      fileUri,
      Utilities.itemOrNull(passwords, index),
      Utilities.itemOrNull(titles, index),
    )
  }
}

/**
 * Get the title from the document source either from URI or data provider
 * @return The title if one can be found, null otherwise.
 */
internal val DocumentSource.title: String?
  get() {
    var title: String? = null

    // A URI wins over a data provider; its file name without extension becomes the title.
    if (fileUri != null) {
      title = FileUtils.getFileNameWithoutExtension(fileUri ?: throw IllegalStateException("fileUri is null"))
    } else if (dataProvider != null) {
      // Reached only when there is no URI.
      title = dataProvider?.title
    }
    // Null when the source has neither a URI nor a data provider.
    return title
  }
