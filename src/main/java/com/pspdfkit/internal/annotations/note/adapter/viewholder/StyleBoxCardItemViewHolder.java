/*
 * Binds a note style box card into a collapsible editor row. On each bind it re-installs the
 * header click listener, refreshes the preview icon, the tint and background for the selected
 * color, and the style name. It also rebuilds the icon and color pickers, rotates the chevron, and
 * shows or hides the details panel. The presenter owns the expanded state: a header click only
 * reports to the callbacks, and the new state appears when the card is bound again.
 */
package com.pspdfkit.internal.annotations.note.adapter.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.annotations.note.adapter.NoteEditorRecyclerViewHolder;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorStyleBoxCard;
import com.pspdfkit.internal.annotations.note.ui.NoteEditorStyleBoxDetailsView;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

import ui.viewtree.l1_2;
import ui.viewtree.w0_2;

import w3.a_2;

public class StyleBoxCardItemViewHolder extends NoteEditorRecyclerViewHolder<NoteEditorStyleBoxCard> {

    /**
     * Scene root for the delayed transition, so the details panel's visibility change animates
     * within this card.
     */
    private final LinearLayout styleBoxRootView;

    /** Custom view that displays the selection icon with chevron button. */
    private final View styleBoxHeaderRootView;

    /** Custom view that contains the icons and colors picker option. Initially hidden. */
    private final LinearLayout styleBoxDetailRootView;

    /** ImageView with currently selected note icon. */
    private final ImageView stylePreviewImageView;

    /** Name of the currently selected note style. */
    private final TextView styleNameTextView;

    /** ImageView with arrow to expand/collapse the note style box details in the editor list view. */
    private final ImageView chevronImageView;

    /** Custom view that contains the icons and colors picker option. Initially hidden and is a part of the large {@link #styleBoxDetailRootView}. */
    private final NoteEditorStyleBoxDetailsView noteEditorStyleBoxDetailsView;

    public StyleBoxCardItemViewHolder(final View itemView) {
        super(itemView);

        styleBoxRootView = itemView.findViewById(R.id.pspdf__style_box_card);
        styleBoxHeaderRootView = itemView.findViewById(R.id.pspdf__note_item_style_box_header);
        styleBoxDetailRootView = itemView.findViewById(R.id.pspdf__note_item_style_box_detail_view_root);

        stylePreviewImageView = itemView.findViewById(R.id.pspdf__note_item_style_box_preview_image);
        styleNameTextView = itemView.findViewById(R.id.pspdf__note_item_style_box_current_style);
        chevronImageView = itemView.findViewById(R.id.pspdf__note_item_style_box_chevron);
        noteEditorStyleBoxDetailsView = itemView.findViewById(R.id.pspdf__note_item_style_box_details);
    }

    @Override
    public void bind(@NonNull final NoteEditorStyleBoxCard card, @Nullable final NoteEditorContract.AdapterCallbacks adapterCallbacks) {

        // Reassigned on every bind so a recycled holder reports to the latest callbacks; with null
        // callbacks the click does nothing.
        styleBoxHeaderRootView.setOnClickListener(view -> {
            if (adapterCallbacks != null) {
                adapterCallbacks.onStyleBoxExpandCollapseButtonClicked();
            }
        });

        // Manual update for presenter state change in the list view.
        final String selectedIconName = card.getSelectedIconItem();

        // The preview is only updated when the icon name, its drawable and the selected color are
        // all present. Otherwise the image and background from an earlier bind stay on the
        // recycled view.
        if (selectedIconName != null) {
            final Context context = stylePreviewImageView.getContext();
            final Drawable noteIcon = ViewUtils.getDrawable(context, PresentationUtils.getNoteAnnotationIconRes(selectedIconName));
            final Integer selectedColor = card.getSelectedColor();

            if (noteIcon != null && selectedColor != null) {
                final ColorDrawable newBackground = new ColorDrawable(selectedColor);
                // The tint comes from the style box tint color resource combined with the selected
                // color. SRC_ATOP paints it only over the icon's opaque pixels, so transparent
                // areas keep showing the colored background.
                final int noteIconTint = z3.a_2.h(a_2.b_2.a(context, R.color.pspdf__note_editor_style_box_icon_tint), selectedColor);
                noteIcon.setColorFilter(noteIconTint, PorterDuff.Mode.SRC_ATOP);

                stylePreviewImageView.setImageDrawable(noteIcon);
                stylePreviewImageView.setContentDescription(
                        LocalizationUtils.getString(
                                context,
                                PresentationUtils.getNoteAnnotationIconDisplayNameRes(selectedIconName)));
                // Fades from the current background to the selected color rather than switching at
                // once, using a duration of 300.
                ViewUtils.animateBackgroundChange(stylePreviewImageView, newBackground, 300);
            }
        }
        styleNameTextView.setText(card.getStyleText());

        // Clearing first is required because createViewsForItems adds views; without it, every
        // rebind would append another set of pickers.
        noteEditorStyleBoxDetailsView.removeAllViews();
        noteEditorStyleBoxDetailsView.createViewsForItems(card.getPickerIcons(), card.getPickerColors());
        noteEditorStyleBoxDetailsView.setAdapterCallbacks(adapterCallbacks);
        noteEditorStyleBoxDetailsView.setSelectedIconItem(selectedIconName);

        // Rotate the chevron to reflect the expanded state.
        final l1_2 chevronAnimator = w0_2.a(chevronImageView);
        // This is an absolute angle, not an increment, so binding twice in the same state leaves
        // the chevron where it is. For example, expanded always ends at 180 and collapsed at 0.
        final float chevronRotation = card.isExpanded() ? 180f : 0f;
        final View chevronView = chevronAnimator.a.get();
        // When no view is returned, the rotation is skipped and bind carries on.
        if (chevronView != null) {
            chevronView.animate().rotation(chevronRotation);
        }

        // Must run before the visibility change so the transition records the starting layout and
        // animates the panel's expand or collapse.
        TransitionManager.beginDelayedTransition(this.styleBoxRootView);
        if (card.isExpanded()) {
            styleBoxDetailRootView.setVisibility(View.VISIBLE);
        } else {
            styleBoxDetailRootView.setVisibility(View.GONE);
        }
    }
}
