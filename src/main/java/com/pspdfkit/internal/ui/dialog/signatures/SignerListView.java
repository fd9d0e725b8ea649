/*
 * Shows a card holding a vertical list of signers, taken from a map of identifier to signer, and
 * reports taps to one listener. setSigners copies the map's entries into a list and sorts them,
 * and setSelectedSignerIdentifier sorts again only when the identifier changes. Sorting puts the
 * selected signer first and the rest in locale-aware order of display name, then refreshes the
 * adapter. While a selection exists, the adapter draws position 0 with the selected-item view,
 * which has a delete button.
 */
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.signatures.signers.Signer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignerListView extends CardView {

    /**
     * Receives taps on list rows: onSignerClicked carries the tapped row's map key and signer, and
     * onSignerCleared fires from the delete button of the selected row.
     */
    public interface OnSignerClickedListener {

        void onSignerClicked(String signerIdentifier, Signer signer);

        void onSignerCleared();
    }

    public static class SignersViewHolder extends RecyclerView.ViewHolder {

        final TextView signerName;

        public SignersViewHolder(View itemView) {
            super(itemView);
            signerName = itemView.findViewById(R.id.pspdf__signature_list_signer_item_textview);
        }

        /**
         * Only takes effect when the row was built as a SelectedSignerListViewItem, that is for
         * the selected row; plain rows ignore the listener.
         */
        public void setOnSignerDeletedListener(SelectedSignerListViewItem.OnDeleteButtonClickedListener onDeleteButtonClickedListener) {
            if (itemView instanceof SelectedSignerListViewItem) {
                ((SelectedSignerListViewItem) itemView).setOnDeleteButtonClickedListener(onDeleteButtonClickedListener);
            }
        }
    }

    public class SignersAdapter extends RecyclerView.Adapter<SignersViewHolder> {

        /** The signer is currently selected. */
        private static final int TYPE_SELECTED = 0;
        /** The list item displays a signer that can be selected. */
        private static final int TYPE_ITEM = 1;

        private SignersAdapter() {}

        @Override
        public int getItemCount() {
            return signers != null ? signers.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Relies on sortSigners having moved the selected entry to index 0, so only the first
            // row gets the selected layout, and only while an identifier is set.
            if (selectedSignerIdentifier != null && position == 0) {
                return TYPE_SELECTED;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(SignersViewHolder holder, int position) {
            final Map.Entry<String, Signer> entry = signers.get(position);
            final Signer signer = entry.getValue();
            final String identifier = entry.getKey();
            holder.signerName.setText(signer.getDisplayName());
            // The listener field is read when the tap happens, not when the row is bound, so a
            // listener set after binding still gets the event.
            holder.itemView.setOnClickListener(v -> {
                OnSignerClickedListener listener = onSignerClickedListener;
                if (listener != null) {
                    listener.onSignerClicked(identifier, signer);
                }
            });
            holder.setOnSignerDeletedListener(() -> {
                OnSignerClickedListener listener = onSignerClickedListener;
                if (listener != null) {
                    listener.onSignerCleared();
                }
            });
        }

        @Override
        public SignersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView;
            // Selected rows are built in code and need explicit layout params to span the list
            // width; other rows come from XML with a gray-tinted compound drawable.
            if (viewType == TYPE_SELECTED) {
                itemView = new SelectedSignerListViewItem(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pspdf__signer_list_item, parent, false);
                ViewUtils.tintCompoundDrawablesWithIntrinsicBounds(((TextView) itemView),
                    ContextCompat.getColor(getContext(), R.color.pspdf__color_gray));
            }
            return new SignersViewHolder(itemView);
        }
    }

    /**
     * Sorted copy of the map's entries that backs the adapter; it stays null until setSigners is
     * called, and until then the adapter reports zero rows.
     */
    @Nullable private List<Map.Entry<String, Signer>> signers;
    @Nullable private SignersAdapter adapter;
    @Nullable private String selectedSignerIdentifier;
    @Nullable private SignerListView.OnSignerClickedListener onSignerClickedListener;

    public SignerListView(Context context) {
        super(context);
        init();
    }

    public SignerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__signer_list_view_popup, this, true);
        final RecyclerView recyclerView = findViewById(R.id.pspdf__signerRecyclerList);
        adapter = new SignersAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void sortSigners() {
        // The selected signer is always sorted to the top, the rest alphabetically by display name.
        final String identifier = selectedSignerIdentifier;
        Collections.sort(signers, new Comparator<Map.Entry<String, Signer>>() {

            // Collator for the default locale, so names compare by language rules rather than by
            // raw char codes.
            private final Collator collator = Collator.getInstance();

            @Override
            public int compare(Map.Entry<String, Signer> lhs, Map.Entry<String, Signer> rhs) {
                // Checking both sides sends the selected key to the front whichever argument it
                // is; with identifier null no key matches, so the whole list falls back to name
                // order. For keys b (selected), a and c the result is b, a, c.
                if (lhs.getKey().equals(identifier)) {
                    return -1;
                }
                if (rhs.getKey().equals(identifier)) {
                    return 1;
                }
                return collator.compare(lhs.getValue().getDisplayName(), rhs.getValue().getDisplayName());
            }
        });
        // Both the order of the rows and which row sits at position 0 may have changed, so the
        // whole data set is refreshed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the card to take the full width it is offered: the width size becomes an EXACTLY
        // spec, while the height keeps the parent's spec.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    public void setOnSignerClickedListener(OnSignerClickedListener onSignerClickedListener) {
        this.onSignerClickedListener = onSignerClickedListener;
    }

    public void setSelectedSignerIdentifier(String selectedSignerIdentifier) {
        // Sorts again only on a real change: null to null, or an equal string, keeps the current
        // order, while for example null to "a" or "a" to "b" moves the new selection to the top.
        if (this.selectedSignerIdentifier == null && selectedSignerIdentifier == null) {
            // Both identifier are null, the selection stays the same.
        } else if (this.selectedSignerIdentifier != null && this.selectedSignerIdentifier.equals(selectedSignerIdentifier)) {
            // Both identifiers represent the same signer, the selection stays the same.
        } else {
            this.selectedSignerIdentifier = selectedSignerIdentifier;
            sortSigners();
        }
    }

    public void setSigners(Map<String, Signer> signers) {
        // Copies the entries into a list so sorting leaves the caller's map untouched, then sorts
        // them with the current selection.
        this.signers = new ArrayList<>(signers.entrySet());
        sortSigners();
    }
}
