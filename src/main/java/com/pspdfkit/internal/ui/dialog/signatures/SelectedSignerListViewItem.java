/*
 * Shows the currently chosen signer as a fixed-height chip: an inflated row with the signer's
 * display name, an optional round avatar icon and a delete button. Every constructor runs init,
 * which inflates the layout, applies colors and drawables from the signature layout style and
 * theme, builds the avatar and fills in the text. setSigner stores the display name and refreshes
 * the text. A click on the delete button is forwarded to the listener registered through
 * setOnDeleteButtonClickedListener, if there is one. The item always reports itself as selected.
 */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pspdfkit.R;
import com.pspdfkit.internal.ui.drawable.StateTintableShapeDrawable;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.signatures.signers.Signer;

import resources.ResourceColors;

public class SelectedSignerListViewItem extends LinearLayout {
    /**
     * May be null, in which case delete clicks are ignored.
     */
    private OnDeleteButtonClickedListener listener;
    private TextView signerDisplayNameTextView;
    private String signerName;

    public interface OnDeleteButtonClickedListener {
        void onDeleteButtonClicked();
    }

    public SelectedSignerListViewItem(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signer_list_selected_item, this, true);
        setOrientation(0);
        // Reads one theme attribute into the foreground; the array is recycled right after use, as
        // TypedArray requires.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, new int[]{16843534});
        setForeground(attributes.getDrawable(0));
        attributes.recycle();
        // The setSelected override forces true whatever the argument, so state-dependent drawables
        // always use their selected state.
        setSelected(true);
        TypedArray signatureAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.pspdf__SignatureLayout, R.attr.pspdf__signatureLayoutStyle, R.style.PSPDFKit_SignatureLayout);
        setBackground(signatureAttributes.getDrawable(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemBackground));
        findViewById(R.id.pspdf__signature_list_signer_item_deletebutton).setOnClickListener(view -> handleDeleteClick(view));
        this.signerDisplayNameTextView = (TextView) findViewById(R.id.pspdf__signature_list_signer_item_textview);
        // Falls back to the pspdf__color_white resource when the style sets no foreground color.
        this.signerDisplayNameTextView.setTextColor(signatureAttributes.getColor(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemForeground, ResourceColors.ColorResolver.getColor(getContext(), R.color.pspdf__color_white)));
        signatureAttributes.recycle();
        prepareChipAvatar(attrs);
        // signerName is still null at this point, so the text stays null until setSigner is
        // called.
        populateViews();
    }

    private void prepareChipAvatar(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.pspdf__SignatureLayout, R.attr.pspdf__signatureLayoutStyle, R.style.PSPDFKit_SignatureLayout);
        int size = getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_selected_item_avatar_size);
        // The two tints are swapped between the layers: the oval is tinted with the foreground
        // list and the icon with the background list. The icon therefore takes the chip's
        // background color on a circle of the text color.
        ColorStateList iconColorStateList = attributes.getColorStateList(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemForeground);
        ShapeDrawable background = new StateTintableShapeDrawable(new OvalShape(), iconColorStateList);
        background.setIntrinsicWidth(size);
        background.setIntrinsicHeight(size);
        Drawable icon = attributes.getDrawable(R.styleable.pspdf__SignatureLayout_pspdf__signerChipIconRes);
        // Without an icon attribute no compound drawable is set, and the name is shown alone.
        if (icon != null) {
            Drawable tintedIcon = ViewUtils.tintDrawable(icon, attributes.getColorStateList(R.styleable.pspdf__SignatureLayout_pspdf__signerListSelectedItemBackground));
            int inset = ViewUtils.dpToPx(getContext(), 8);
            // The icon is inset by 8 dp on every side inside the size-by-size oval.
            InsetDrawable insetIcon = new InsetDrawable(tintedIcon, inset);
            Drawable[] layers = {background, insetIcon};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            this.signerDisplayNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(layerDrawable, null, null, null);
        }
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded and replaced with one built from the item-height
        // dimension, so the chip's height does not follow its container. The width spec passes
        // through unchanged.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.pspdf__signature_signer_list_selected_item_height), 1073741824);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnDeleteButtonClickedListener(OnDeleteButtonClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Ignores the argument, so callers cannot clear the selected state.
        super.setSelected(true);
    }

    public void setSigner(Signer signer) {
        this.signerName = signer.getDisplayName();
        populateViews();
    }

    public SelectedSignerListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelectedSignerListViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void populateViews() {
        // Guards against being called before init has looked up the text view.
        if (this.signerDisplayNameTextView != null) {
            this.signerDisplayNameTextView.setText(this.signerName);
        }
    }

    @RequiresApi(api = 21)
    public SelectedSignerListViewItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void handleDeleteClick(View view) {
        if (this.listener != null) {
            this.listener.onDeleteButtonClicked();
        }
    }
}
