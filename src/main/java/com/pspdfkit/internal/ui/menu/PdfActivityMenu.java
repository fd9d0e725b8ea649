package com.pspdfkit.internal.ui.menu;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.List;

/**
 * Provides PDF activity menu related capabilities.
 */
public class PdfActivityMenu {
    private final PdfActivityMenu.Configuration configuration;
    private final PdfActivityMenu.OnMenuItemsGenerateListener onMenuItemsGenerateListener;
    private final PdfActivityMenu.OnPrepareDefaultMenuItemListener onPrepareDefaultMenuItemListener;

    private boolean isMenuShown = true;

    public PdfActivityMenu(
            PdfActivityMenu.Configuration configuration,
            PdfActivityMenu.OnMenuItemsGenerateListener onMenuItemsGenerateListener,
            PdfActivityMenu.OnPrepareDefaultMenuItemListener onPrepareDefaultMenuItemListener) {
        this.configuration = configuration;
        this.onMenuItemsGenerateListener = onMenuItemsGenerateListener;
        this.onPrepareDefaultMenuItemListener = onPrepareDefaultMenuItemListener;
    }

    /**
     * Hides menu items.
     */
    public void hideMenu() {
        // Only sets a flag; items are hidden the next time onPrepareOptionsMenu runs.
        isMenuShown = false;
    }

    /**
     * Called when Activity's menu is created. This will add the generated menu items.
     *
     * @param menu {@link Menu} where menu items will be added.
     * @return Always {@code true}.
     */
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            // Only applies when the menu is an appcompat MenuBuilder; other Menu implementations
            // skip this flag.
            menuBuilder.s = true;
        }

        // Clearing first means every call rebuilds the menu from the listener's list instead of
        // adding duplicates.
        menu.clear();

        // First we add all items.
        for (Integer menuItemId : onMenuItemsGenerateListener.onGenerateMenuItemIds(configuration.getDefaultMenuItemIds())) {
            //noinspection ConstantConditions
            if (menuItemId == null) {
                // Do not add item if id is invalid.
                continue;
            }

            // To preserve defaults order of menu items
            int itemOrder = 0;

            // Every item gets order 0, so items keep the order in which the listener returned
            // them. Titles start empty and are filled in by the next loop.
            menu.add(0, menuItemId, itemOrder, "");
        }


        // Then we assign title for each item.
        for (Integer menuItemId : configuration.getDefaultMenuItemIds()) {
            // A default id that the listener dropped has no menu item, so findItem returns null
            // and it is skipped.
            MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null) {
                menuItem.setTitle(configuration.getMenuItemTitle(menuItemId));
            }
        }

        return true;
    }

    /**
     * Prepare the Configuration menu of the option menu i.e. update field like icon, action, and enabled state.
     *
     * @param menu The menu to be prepared.
     * @return Always {@code true}.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Icons, show-as-action and enabled state are reapplied on every prepare, so configuration
        // changes take effect the next time the menu is prepared.
        for (Integer defaultMenuItemId : configuration.getDefaultMenuItemIds()) {
            MenuItem menuItem = menu.findItem(defaultMenuItemId);
            if (menuItem != null) {
                menuItem.setIcon(configuration.getMenuItemIcon(defaultMenuItemId));
                // The listener gets the configured show-as-action value and can override it per
                // item.
                menuItem.setShowAsAction(onPrepareDefaultMenuItemListener.onGetShowAsAction(defaultMenuItemId,
                        configuration.getShowAsAction(defaultMenuItemId)));
                menuItem.setEnabled(configuration.isMenuItemEnabled(defaultMenuItemId));
            }
        }

        // Reset visibility of each item here, in order to show or hide the menu as requested.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setVisible(isMenuShown);
        }

        return true;
    }

    /**
     * Shows or displays the menu items.
     */
    public void showMenu() {
        // Only sets a flag; items become visible the next time onPrepareOptionsMenu runs.
        isMenuShown = true;
    }

    public interface Configuration {
        List<Integer> getDefaultMenuItemIds();

        String getMenuItemTitle(int itemId);

        Drawable getMenuItemIcon(int itemId);

        int getShowAsAction(int itemId);

        boolean isMenuItemEnabled(int itemId);
    }

    public interface OnMenuItemsGenerateListener {
        /**
         * Called when the menu items are being created when
         * calling {@link android.app.Activity#onCreateOptionsMenu(Menu)}.
         *
         * @param menuItemIds The menu items ids, that will be added to the activity menu.
         * @return List of menu item ids, that should be added to the activity menu.
         */
        List<Integer> onGenerateMenuItemIds(List<Integer> menuItemIds);
    }

    public interface OnPrepareDefaultMenuItemListener {
        /**
         * Allows changing default show as action state for an item menu.
         *
         * @param itemId        The menu item id.
         * @param currentAction The current menu item show as action state.
         * @return The new menu item show as action state.
         */
        int onGetShowAsAction(int itemId, int currentAction);
    }
}
