package app.zalleto.hilt;

import android.view.View;

/**
 * Every click is handled the same way, whatever view is passed.
 */
public final class ViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The value is only read; nothing else happens on click.
        int i = Constants.Values.value;
    }
}
