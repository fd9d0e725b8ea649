// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.mvp.item;

/** One note (or reply) shown in the note editor. */
public class NoteEditorContentCard {
    private final String author;
    private final String contents;

    public NoteEditorContentCard(String author, String contents) {
        this.author = author;
        this.contents = contents;
    }

    public String getAuthor() {
        return author;
    }

    public String getContents() {
        return contents;
    }
}
