// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard;

/** Shows one note or reply of the note editor. */
public class ContentCardItemViewHolder extends RecyclerView.ViewHolder {
    private NoteEditorContentCard contentCard;

    public ContentCardItemViewHolder(View itemView) {
        super(itemView);
    }

    public NoteEditorContentCard getContentCard() {
        return contentCard;
    }

    public void bind(NoteEditorContentCard contentCard) {
        this.contentCard = contentCard;
    }

    /** The status bar of a card was clicked. */
    public static void b(NoteEditorContract.AdapterCallbacks callbacks, NoteEditorContentCard contentCard, View view) {
        callbacks.onContentCardItemStatusBarClicked(contentCard);
    }

    /** The card's status bar was clicked. */
    public static void f(ContentCardItemViewHolder holder, NoteEditorContract.AdapterCallbacks callbacks, View view) {
        callbacks.onContentCardItemStatusBarClicked(holder.contentCard);
    }

    /** The card's menu button was clicked. */
    public static void h(ContentCardItemViewHolder holder, NoteEditorContract.AdapterCallbacks callbacks, View view) {
        view.showContextMenu();
    }
}
