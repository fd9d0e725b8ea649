/*
 * Builds one grid cell by inflating a layout into itself and keeping its label, icon and icon
 * background views, which the setters then restyle. Inflation runs once in the constructor, so
 * every setter can rely on those child views being present. Disabling the item also dims its icon.
 */
package com.pspdfkit.internal.views.utils.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.R;

@SuppressLint("ViewConstructor")
public class GridListItem extends FrameLayout {

  /** The TextView containing the label. */
  private TextView label;

  /** The ImageView showing the icon. */
  private ImageView icon;

  /**
   * View behind the icon; setIconBackground replaces its background.
   */
  private View iconBackground;

  public GridListItem(Context context) {
    super(context);
    init();
  }

  private void init() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.pspdf__grid_list_item, this, true);

    label = view.findViewById(R.id.pspdf__label);
    icon = view.findViewById(R.id.pspdf__icon);
    iconBackground = view.findViewById(R.id.pspdf__icon_background);

    // Weight 1 gives this item a share of a LinearLayout parent's spare space alongside other
    // weighted siblings.
    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.weight = 1.0f;
    setLayoutParams(params);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Expects an icon drawable to be set already. Alpha 128 of 255 draws it about half opaque when
    // disabled.
    icon.getDrawable().setAlpha(enabled ? 255 : 128);
  }

  public void setLabel(String text) {
    label.setText(text);
  }

  /**
   * Equal padding on all four sides shrinks the image inside the icon view's bounds.
   */
  public void setIconPadding(int size) {
    icon.setPadding(size, size, size, size);
  }

  public void setLabelTextColor(int color) {
    label.setTextColor(color);
  }

  public void setIcon(Drawable drawable) {
    icon.setImageDrawable(drawable);
  }

  public void setIconBackground(Drawable drawable) {
    iconBackground.setBackground(drawable);
  }

}
