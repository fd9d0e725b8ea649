/*
 * Bundles a SwipeRefreshLayout, a RecyclerView and an EmptyBlockView under one root view for a
 * pull-to-refresh list; all views come from the caller, with no lookup here.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyBlockView emptyBlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stored in argument order: root, empty block, list, refresh layout.
   */
  public RefreshListBinding(@NonNull View rootView, @NonNull EmptyBlockView emptyBlock,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyBlock = emptyBlock;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
