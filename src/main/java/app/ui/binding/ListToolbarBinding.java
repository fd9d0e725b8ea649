/*
 * Collects the views of a list screen with a toolbar: a title, a LinearLayout container, a
 * RecyclerView, an EmptyBlockView and a nested ProfileCardBinding. The constructor only stores
 * what the caller found, and getRoot returns its first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;

public final class ListToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding, so the profile card's own views are reached through it, such as
   * toolbarInclude.tvAccountName.
   */
  @NonNull
  public final ProfileCardBinding toolbarInclude;

  @NonNull
  public final EmptyBlockView emptyBlock;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  public ListToolbarBinding(@NonNull View rootView, @NonNull ProfileCardBinding toolbarInclude,
      @NonNull EmptyBlockView emptyBlock, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.emptyBlock = emptyBlock;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
