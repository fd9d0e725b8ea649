package addresources.ui.compose;

import android.content.DialogInterface;

import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment;

/**
 * Dialog button listener whose click only reads a static value; dialog and which are unused.
 */
public final class AddResourcesClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the fragment's static field; the click has no other effect.
        int value = AddResourcesFragment.defaultIndex;
    }
}
