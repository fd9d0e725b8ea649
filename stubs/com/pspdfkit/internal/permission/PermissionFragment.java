// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/** Asks the user for a runtime permission. */
public class PermissionFragment extends Fragment {
    /** The dialog explaining the permission was declined. */
    public static void g(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** The user chose to open the app's settings to grant the permission. */
    public static void f(Context context, PermissionFragment fragment, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
        dialog.dismiss();
    }
}
