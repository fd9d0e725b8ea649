/*
 * Pending result whose override of b returns the given Status unchanged, using the Status itself
 * as the Result.
 */
package app.api.client;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.Result;

public final class StatusPendingResult extends BasePendingResult {
    @Override
    @RecentlyNonNull
    public final Result b(@RecentlyNonNull Status status) {
        return status;
    }
}
