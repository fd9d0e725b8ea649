/*
 * Holds a WebView, a Toolbar and a nested ProgressBinding under one root view; all are passed in
 * by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as a nested binding object, not a view, beside the separate toolbar field.
   */
  @NonNull
  public final ProgressBinding toolbarInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull View rootView, @NonNull ProgressBinding toolbarInclude, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
