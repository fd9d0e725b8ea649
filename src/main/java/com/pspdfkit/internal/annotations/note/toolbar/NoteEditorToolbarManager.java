package com.pspdfkit.internal.annotations.note.toolbar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.R;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.utilities.ViewUtils;

import w3.a_2;

/**
 * Manager for a toolbar that is used in the note editor fragment.
 */
public class NoteEditorToolbarManager {

    private final Toolbar toolbar;

    public NoteEditorToolbarManager(@NonNull Toolbar toolbar, @NonNull final OnToolbarItemClickedListener listener) {
        this.toolbar = toolbar;

        // Inflate menu.
        toolbar.inflateMenu(R.menu.pspdf__menu_note_annotation_editor_toolbar);

        // The toolbar may already have a navigation icon from the theme; only when it has none is
        // the back arrow loaded.
        Drawable navIcon = toolbar.getNavigationIcon();
        if (navIcon == null) {
            navIcon = a_2.a_3.b(toolbar.getContext(), R.drawable.pspdf__ic_arrow_back);
        }
        // Tinted white to start with; setToolbarForegroundColor later retints it to the chosen
        // color.
        toolbar.setNavigationIcon(ViewUtils.tintDrawable(navIcon, Color.WHITE));

        // Only display a small shadow for the toolbar.
        toolbar.setElevation(toolbar.getResources().getDimension(R.dimen.pspdf__toolbar_elevation));

        // Register listeners.
        toolbar.setNavigationOnClickListener(view -> listener.onToolbarBackButtonClicked());

        toolbar.setOnMenuItemClickListener(menuItem -> {
            final int id = menuItem.getItemId();

            if (id == R.id.pspdf__note_editor_toolbar_item_undo) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.UNDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_redo) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.REDO);
            } else if (id == R.id.pspdf__note_editor_toolbar_item_delete) {
                listener.onToolbarItemClicked(NoteEditorContract.View.ToolbarItem.DELETE);
            }
            // Every menu click is reported as consumed, including ids not listed above, which are
            // silently ignored.
            return true;
        });

        // Resolve icons and apply styling.
        final NoteEditorToolbarStyleResolver configuration = new NoteEditorToolbarStyleResolver(toolbar.getContext());
        // Icons from the style resolver replace the inflated ones, so themed icons win over the
        // menu resource; items missing from the menu are skipped.
        final MenuItem undoItem = getMenuItem(NoteEditorContract.View.ToolbarItem.UNDO);

        if (undoItem != null) undoItem.setIcon(configuration.getUndoIcon());
        final MenuItem redoItem = getMenuItem(NoteEditorContract.View.ToolbarItem.REDO);

        if (redoItem != null) redoItem.setIcon(configuration.getRedoIcon());
        final MenuItem deleteItem = getMenuItem(NoteEditorContract.View.ToolbarItem.DELETE);

        if (deleteItem != null) deleteItem.setIcon(configuration.getDeleteIcon());
    }

    /**
     * Interface for listening to toolbar item click events.
     */
    public interface OnToolbarItemClickedListener {
        void onToolbarItemClicked(NoteEditorContract.View.ToolbarItem item);

        void onToolbarBackButtonClicked();
    }

    /**
     * Returns null when the inflated menu lacks the item, so every caller must check for null.
     */
    private MenuItem getMenuItem(NoteEditorContract.View.ToolbarItem item) {
        final Menu menu = toolbar.getMenu();
        switch (item) {
            case UNDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_undo);
            case REDO:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_redo);
            case DELETE:
                return menu.findItem(R.id.pspdf__note_editor_toolbar_item_delete);
            default:
                return null;
        }
    }

    /**
     * Animates background color change of the toolbar.
     *
     * @param backgroundColor color to set.
     * @param animated        true if the change should be animated, false otherwise.
     */
    public void setToolbarBackgroundColor(int backgroundColor, boolean animated) {
        if (animated) {
            // Cross-fades to the new color over 300 milliseconds instead of switching at once.
            ViewUtils.animateBackgroundChange(toolbar, new ColorDrawable(backgroundColor), 300);
        } else {
            toolbar.setBackgroundColor(backgroundColor);
        }
    }

    public void setToolbarForegroundColor(@ColorInt int color) {
        // Tint navigation button.
        final Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            ViewUtils.tintDrawable(navigationIcon, color);
            toolbar.setNavigationIcon(navigationIcon);
        }

        // Tint menu items.
        final MenuItem undoItem = getMenuItem(NoteEditorContract.View.ToolbarItem.UNDO);
        if (undoItem != null) {
            // Tints the current icon, so it must run after the icons were set in the constructor.
            undoItem.setIcon(ViewUtils.tintDrawable(undoItem.getIcon(), color));
        }
        final MenuItem redoItem = getMenuItem(NoteEditorContract.View.ToolbarItem.REDO);
        if (redoItem != null) {
            redoItem.setIcon(ViewUtils.tintDrawable(redoItem.getIcon(), color));
        }
        final MenuItem deleteItem = getMenuItem(NoteEditorContract.View.ToolbarItem.DELETE);
        if (deleteItem != null) {
            deleteItem.setIcon(ViewUtils.tintDrawable(deleteItem.getIcon(), color));
        }

        // Set the title color.
        toolbar.setTitleTextColor(color);
    }

    /**
     * Changes the visibility of the toolbar button.
     *
     * @param toolbarItem Tool bar item to set.
     * @param displayed   True if the view should be shown, false otherwise.
     */
    public void setToolbarItemDisplayed(NoteEditorContract.View.ToolbarItem toolbarItem, boolean displayed) {
        final MenuItem item = getMenuItem(toolbarItem);
        if (item == null) return;

        item.setVisible(displayed);
    }

    /**
     * Enables or disables the toolbar button.
     *
     * @param toolbarItem Toolbar item to enable/disable.
     * @param enabled     True if the view should be enabled, false otherwise.
     */
    public void setToolbarItemEnabled(NoteEditorContract.View.ToolbarItem toolbarItem, boolean enabled) {
        final MenuItem item = getMenuItem(toolbarItem);
        if (item == null) return;

        // The icon is assumed present; an item without an icon would fail here.
        final Drawable icon = item.getIcon();
        // Disabled items are shown at about 40 percent opacity, 100 of 255, rather than hidden.
        icon.setAlpha((enabled ? 255 : 100));

        item.setEnabled(enabled);
        // Set again so the changed alpha is picked up by the menu item.
        item.setIcon(icon);
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public void setToolbarTitle(@StringRes final int title) {
        toolbar.setTitle(title);
    }
}
