package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

/**
 * Holds a list and the empty block shown alongside it.
 */
public final class EmptyListBinding implements r8.a_2 {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyBlockView emptyBlock;

  /**
   * The list comes first here, which is the reverse of RefreshListBinding.
   */
  public EmptyListBinding(@NonNull RecyclerView recyclerView, @NonNull EmptyBlockView emptyBlock) {
    this.recyclerView = recyclerView;
    this.emptyBlock = emptyBlock;
  }
}
