/*
 * Binds the roster screen: a ConstraintLayout root with a toolbar, tabs, a search field, filter
 * and more-menu containers, a list, an empty-state block and a progress container. bind looks up
 * thirteen children by id in a fixed nested order and returns only when all of them are present;
 * otherwise it throws, naming the first missing id. Four of them, flSearch, llTopBar,
 * progressIndicator and swipeRefreshLayout, are required but not kept, so code that needs them
 * must find them itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class RosterFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EmptyBlockView emptyBlockView;
    public final EditText etSearchField;
    public final FrameLayout flFilter;
    public final FrameLayout flMenuMore;
    public final ImageView ivFilterIcon;
    /**
     * This field is a LinearLayout container, not a ProgressBar; the ProgressBar found under id
     * progressIndicator is not stored.
     */
    public final LinearLayout progressBar;
    public final RecyclerView rvRosterList;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * Arguments are assigned by position: the first FrameLayout becomes flFilter, the second
     * becomes flMenuMore, and the LinearLayout is the progress container. No null checks are made
     * here; bind supplies non-null views.
     */
    public RosterFragmentBinding(ConstraintLayout rootView, EmptyBlockView emptyBlockView, EditText editText, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView2, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyBlockView = emptyBlockView;
        this.etSearchField = editText;
        this.flFilter = frameLayout;
        this.flMenuMore = frameLayout2;
        this.ivFilterIcon = imageView;
        this.progressBar = linearLayout;
        this.rvRosterList = recyclerView2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public static RosterFragmentBinding bind(View view) {
        int id = R.id.emptyBlockView;
        EmptyBlockView emptyBlockView = (EmptyBlockView) ViewBindings.findChildViewById(view, R.id.emptyBlockView);
        if (emptyBlockView != null) {
            id = R.id.etSearchField;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etSearchField);
            if (editText != null) {
                id = R.id.flFilter;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flFilter);
                if (frameLayout != null) {
                    id = R.id.flMenuMore;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flMenuMore);
                    if (frameLayout2 != null) {
                        id = R.id.flSearch;
                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flSearch);
                        if (frameLayout3 != null) {
                            id = R.id.ivFilterIcon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFilterIcon);
                            if (imageView != null) {
                                id = R.id.llTopBar;
                                // llTopBar is looked up only to enforce its presence; the value is
                                // dropped after the check.
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTopBar);
                                if (linearLayout != null) {
                                    id = R.id.progressBar;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (linearLayout2 != null) {
                                        // Unlike the other lookups, id is not set before this one.
                                        // If the ProgressBar is missing, the else branch sets id
                                        // afterwards so the exception still names it. Example: the
                                        // first eight views are present and progressIndicator is
                                        // absent, so id moves from R.id.progressBar to
                                        // R.id.progressIndicator in the else branch before the
                                        // throw.
                                        if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressIndicator)) != null) {
                                            id = R.id.rvRosterList;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvRosterList);
                                            if (recyclerView2 != null) {
                                                id = R.id.swipeRefreshLayout;
                                                // Checked but not stored, so refresh listeners have
                                                // to be attached through a separate lookup.
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                                                if (swipeRefreshLayout != null) {
                                                    id = R.id.tabLayout;
                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                    if (tabLayout != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            // The cast comes last, after all children have been
                                                            // found; it assumes the root passed in is a
                                                            // ConstraintLayout.
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                            return new RosterFragmentBinding(constraintLayout, emptyBlockView, editText, frameLayout, frameLayout2, imageView, linearLayout2, recyclerView2, tabLayout, toolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            id = R.id.progressIndicator;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the id of the lookup that returned null, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the private root given at construction.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
