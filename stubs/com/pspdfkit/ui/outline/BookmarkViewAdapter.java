// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.outline;

import java.util.List;

/** Gives the bookmarks shown in the outline view. */
public interface BookmarkViewAdapter {
    List<String> getBookmarks();
}
