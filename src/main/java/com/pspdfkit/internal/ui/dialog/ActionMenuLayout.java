/*
 * Builds the content view of the action menu dialog: a themed FrameLayout around an inflated
 * layout that holds a title bar and two grid lists, one for fixed actions and one for standard
 * actions. The constructor wraps the dialog's context in the action-menu theme and reads the
 * colors from the style. It then adds the title and sets up both lists with their own adapters.
 * setMenuItems splits the items by type between the two adapters and hides any list that ends up
 * empty. Clicks and long clicks in either list are passed to the owning ActionMenuDialog.
 */
package com.pspdfkit.internal.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView;
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.utils.recyclerview.AutoSpanGridLayoutManager;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

import w3.a_2;

class ActionMenuLayout extends FrameLayout {
    public static final int DEF_STYLE_ATTR = R.attr.pspdf__actionMenuStyle;
    public static final int DEF_STYLE_RES = R.style.PSPDFKit_ActionMenu;
    /**
     * Equals the 120 dp column width that configureRecyclerView passes as a literal to
     * AutoSpanGridLayoutManager.
     */
    public static final int MENU_ITEM_WIDTH_DP = 120;
    private static final int MIN_GRID_COLUMNS = 3;

    @NonNull
    public static final int[] ATTRS = R.styleable.pspdf__ActionMenu;

    /**
     * Style-derived colors, all set in init before the title and the adapters that use them are
     * built.
     */
    @ColorInt
    public int backgroundColor;

    @ColorInt
    public int fixedActionsIconBackgroundColor;

    @ColorInt
    public int fixedActionsPanelBackgroundColor;

    @ColorInt
    public int labelColor;

    /**
     * Owning dialog: its context sets the theme, and it receives item clicks from both lists.
     */
    @NonNull
    private final ActionMenuDialog parent;
    private RecyclerView fixedMenuList;
    private ActionMenuAdapter fixedMenuListAdapter;
    private DialogTitleView menuTitle;
    private RecyclerView standardMenuList;
    private ActionMenuAdapter standardMenuListAdapter;

    public ActionMenuLayout(@NonNull ActionMenuDialog actionMenuDialog) {
        // The theme has to be known before super runs, so a static helper resolves it from the
        // dialog's context. The wrapper makes inflation and style lookups use the action-menu
        // theme.
        super(new ContextThemeWrapper(actionMenuDialog.getContext(), getTheme(actionMenuDialog.getContext())));
        this.parent = actionMenuDialog;
        init();
    }

    private RecyclerView configureRecyclerView(@NonNull View view, @IdRes int recyclerViewId, @NonNull ActionMenuAdapter actionMenuAdapter) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(recyclerViewId);
        // Keeps the list out of nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The 120 dp width is converted to pixels for the current density before it reaches the
        // layout manager, together with the value 3.
        recyclerView.setLayoutManager(new AutoSpanGridLayoutManager(getContext(), 3, ViewUtils.dpToPx(getContext(), 120)));
        recyclerView.setAdapter(actionMenuAdapter);
        return recyclerView;
    }

    /**
     * Both adapters get listeners that forward only the item, so the dialog cannot tell which list
     * a click came from.
     */
    private ActionMenuAdapter.ActionMenuAdapterListener getActionMenuLayoutListener() {
        return new ActionMenuAdapter.ActionMenuAdapterListener() {
            @Override
            public void onItemClick(@NonNull ActionMenuItem actionMenuItem) {
                ActionMenuLayout.this.parent.onItemClick(actionMenuItem);
            }

            @Override
            public boolean onItemLongClick(@NonNull ActionMenuItem actionMenuItem) {
                return ActionMenuLayout.this.parent.onItemLongClick(actionMenuItem);
            }
        };
    }

    private static int getTheme(@NonNull Context context) {
        return ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES);
    }

    private void init() {
        // Inflated without attaching, then added with explicit match-parent params; -1 is
        // MATCH_PARENT in both dimensions.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pspdf__action_menu_layout, (ViewGroup) this, false);
        addView(viewGroup, new FrameLayout.LayoutParams(-1, -1));
        TypedArray actionMenuStyle = ActionMenuDialog.getActionMenuStyle(getContext());
        // The fallback -1 as a color int is opaque white.
        this.backgroundColor = actionMenuStyle.getColor(R.styleable.pspdf__ActionMenu_pspdf__backgroundColor, -1);
        this.labelColor = actionMenuStyle.getColor(R.styleable.pspdf__ActionMenu_pspdf__labelColor, a_2.b_2.a(getContext(), R.color.pspdf__action_menu_label_color));
        this.fixedActionsPanelBackgroundColor = actionMenuStyle.getColor(R.styleable.pspdf__ActionMenu_pspdf__fixedActionsPanelBackgroundColor, a_2.b_2.a(getContext(), R.color.pspdf__action_menu_fixed_items_background));
        this.fixedActionsIconBackgroundColor = actionMenuStyle.getColor(R.styleable.pspdf__ActionMenu_pspdf__fixedActionsIconBackground, ThemeUtils.getThemeColor(getContext(), co.quarira.mobilemanagebac.R.attr.colorPrimary, R.color.pspdf__color));
        // The TypedArray is released once all four colors are read; everything after this reads
        // the fields instead.
        actionMenuStyle.recycle();
        // This order matters: the title background and both adapters read the color fields, so
        // those fields must be set first.
        prepareShareLabel(viewGroup);
        prepareFixedMenuItemsLayout(viewGroup);
        prepareShareList(viewGroup);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setFitsSystemWindows(true);
    }

    private void prepareFixedMenuItemsLayout(@NonNull View view) {
        // Fixed items pass the icon background color, so their icons get the tinted circle.
        ActionMenuAdapter actionMenuAdapter = new ActionMenuAdapter(getActionMenuLayoutListener(), this.fixedActionsIconBackgroundColor, this.labelColor);
        this.fixedMenuListAdapter = actionMenuAdapter;
        RecyclerView recyclerView = configureRecyclerView(view, R.id.pspdf__fixed_menu_recycler_view, actionMenuAdapter);
        this.fixedMenuList = recyclerView;
        recyclerView.setBackgroundColor(this.fixedActionsPanelBackgroundColor);
    }

    private void prepareShareLabel(@NonNull ViewGroup viewGroup) {
        ModalDialogStyle modalDialogStyle = new ModalDialogStyle(getContext());
        DialogTitleView dialogTitleView = new DialogTitleView(getContext(), modalDialogStyle);
        this.menuTitle = dialogTitleView;
        // Index 0 places the title above the inflated lists. The title starts with the share
        // string until setTitle changes or hides it.
        viewGroup.addView(dialogTitleView, 0);
        this.menuTitle.setTitle(R.string.pspdf__share);
        // Adds 2 to the dialog corner radius, so a radius of 8 becomes 10 on each top corner.
        int cornerRadius = modalDialogStyle.getCornerRadius() + 2;
        float radius = cornerRadius;
        // Only the top corners are rounded.
        ViewUtils.setRoundedCornersBackground(viewGroup, this.backgroundColor, new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
    }

    private void prepareShareList(@NonNull View view) {
        // Passing 0 leaves standard items without an icon circle or extra padding.
        ActionMenuAdapter actionMenuAdapter = new ActionMenuAdapter(getActionMenuLayoutListener(), 0, this.labelColor);
        this.standardMenuListAdapter = actionMenuAdapter;
        this.standardMenuList = configureRecyclerView(view, R.id.pspdf__standard_menu_recycler_view, actionMenuAdapter);
    }

    private void setFixedMenuItems(@NonNull List<ActionMenuItem> list) {
        this.fixedMenuListAdapter.setItems(list);
        // 8 is GONE and 0 is VISIBLE, so an empty list takes up no space.
        this.fixedMenuList.setVisibility(list.isEmpty() ? 8 : 0);
    }

    private void setStandardMenuItems(@NonNull List<ActionMenuItem> list) {
        this.standardMenuListAdapter.setItems(list);
        this.standardMenuList.setVisibility(list.isEmpty() ? 8 : 0);
    }

    public int getTitleHeight() {
        // Reports 0 while setTitle(null) has the title hidden, so a hidden title adds no height.
        return this.menuTitle.getVisibility() == 0 ? this.menuTitle.getTitleHeight() : 0;
    }

    /**
     * Items keep their relative order within each group, and every type other than FIXED goes to
     * the standard list. For example, [A fixed, B, C fixed] gives fixed [A, C] and standard [B].
     */
    public void setMenuItems(@NonNull List<ActionMenuItem> list) {
        ArrayList<ActionMenuItem> fixedItems = new ArrayList<>();
        ArrayList<ActionMenuItem> standardItems = new ArrayList<>();
        for (ActionMenuItem actionMenuItem : list) {
            if (actionMenuItem.getItemType() == ActionMenuItem.MenuItemType.FIXED) {
                fixedItems.add(actionMenuItem);
            } else {
                standardItems.add(actionMenuItem);
            }
        }
        setFixedMenuItems(fixedItems);
        setStandardMenuItems(standardItems);
    }

    public void setTitle(@Nullable String title) {
        // Only null hides the title; an empty string still shows the bar with no text.
        if (title == null) {
            this.menuTitle.setVisibility(8);
        } else {
            this.menuTitle.setVisibility(0);
            this.menuTitle.setTitle(title);
        }
    }
}
