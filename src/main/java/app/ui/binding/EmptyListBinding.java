/*
 * Pairs a RecyclerView with an EmptyBlockView under one root. No lookup happens, so the caller
 * finds and passes all three views, and getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyBlockView emptyBlock;

  /**
   * Argument order is root, list, empty block.
   */
  public EmptyListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull EmptyBlockView emptyBlock) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyBlock = emptyBlock;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
