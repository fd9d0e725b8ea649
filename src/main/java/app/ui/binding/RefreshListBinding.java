package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

/**
 * Holds the empty-state block, the list and the refresh wrapper of one screen.
 */
public final class RefreshListBinding implements r8.a_2 {
  @NonNull
  public final EmptyBlockView emptyBlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Arguments are stored in the order given.
   */
  public RefreshListBinding(@NonNull EmptyBlockView emptyBlock,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.emptyBlock = emptyBlock;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
