package account;

import android.content.DialogInterface;

import co.quarira.mobilemanagebac.account.ui.AccountFragment;
import h30.j_2;

/**
 * Dialog button listener that does nothing beyond reading a static field of the account fragment.
 */
public final class AccountDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action on click.
        j_2<Object>[] properties = AccountFragment.$$delegatedProperties;
    }
}
