/*
 * Dialog click listener shared by two screens and chosen by the constructor's variant. With 0,
 * onClick reads VelriRaResourceFragment.$stable; any other value reads OverviewFragment.$stable.
 * Neither branch touches the dialog.
 */
package app.velrira;

import android.content.DialogInterface;

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment;
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment;

public final class RequestClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;

    /**
     * Only 0 selects the first branch; 1 and -5, for example, both take the default.
     */
    public RequestClickListener(int variant) {
        this.switching_field = variant;
    }

    // No action on click.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.switching_field) {
            case 0: {
                int stable = VelriRaResourceFragment.$stable;
                return;
            }
            default: {
                int stable = OverviewFragment.$stable;
                return;
            }
        }
    }
}
