package com.pspdfkit.internal.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView;
import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.internal.utilities.ViewUtils;

/**
 * Custom {@link androidx.appcompat.widget.Toolbar} that allows for use with {@link com.pspdfkit.internal.ui.dialog.utils.DialogTitleView}.
 */
public class DialogToolbar extends Toolbar {
    @NonNull private final DialogTitleView.DialogTitleViewStyle dialogTitleViewStyle;

    /**
     * Applies the style's title text color and background color once, at construction; later
     * changes to the style object are not picked up.
     */
    public DialogToolbar(
        @NonNull final Context context,
        @NonNull final DialogTitleView.DialogTitleViewStyle dialogTitleViewStyle
    ) {
        super(context);
        this.dialogTitleViewStyle = dialogTitleViewStyle;

        setTitleTextColor(dialogTitleViewStyle.getTitleTextColor());
        setBackground(new ColorDrawable(dialogTitleViewStyle.getTitleColor()));
    }

    @Override
    public void inflateMenu(final int menuRes) {
        // Icons are tinted only for items added by this call's inflation pass and any already
        // present, so items added later through the menu directly keep their original colors.
        super.inflateMenu(menuRes);

        for (int i = 0; i < getMenu().size(); i++) {
            final MenuItem item = getMenu().getItem(i);
            // Icons are tinted with the title text color so they contrast with the title-colored
            // background the same way the title does.
            item.setIcon(ViewUtils.tintDrawable(item.getIcon(), dialogTitleViewStyle.getTitleTextColor()));
        }
    }

    /**
     * Sets whether a {@link MenuItem} of this {@link DialogToolbar} should be visible
     * or invisible.
     * @param menuItemId {@link MenuItem#getItemId()} used to identify the item.
     * @param display Whether the item should be visible.
     */
    public void setMenuItemDisplayed(@IdRes final int menuItemId, boolean display) {
        // An id that is not in the menu is ignored rather than treated as an error.
        final MenuItem menuItem = getMenu().findItem(menuItemId);
        if (menuItem != null) {
            menuItem.setVisible(display);
        }
    }

    /**
     * See {@link ColorUtils#setStatusBarColor(Window, int)}.
     *
     * @param window  The window to change status bar color.
     */
    public void setStatusBarColorMatchingTheToolbarBackground(final Window window) {
        // Uses a darkened title color so the status bar reads as distinct from, but matching, the
        // toolbar background.
        ColorUtils.setStatusBarColor(
            window,
            ColorUtils.darkenColor(dialogTitleViewStyle.getTitleColor())
        );
    }
}
