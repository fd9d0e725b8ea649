/*
 * Wraps an optional LogSessionId. Below platform level 31, where that class is not available, the
 * no-argument constructor leaves session null; from level 31 on, a holder is built around a real
 * id.
 */
package app.callbacks2;

import android.media.metrics.LogSessionId;

import assertions.Checks;
import mediacommon.Platform;

public final class LogSessionHolder {

    static {
        if (Platform.sdkInt < 31) {
            new LogSessionHolder();
        } else {
            int value = LogSessionIdHolder.unassigned;
        }
    }

    public final LogSessionIdHolder session;

    public LogSessionHolder() {
        // Ties the null-session form to platform levels below 31, where LogSessionId cannot be
        // used.
        Checks.checkState(Platform.sdkInt < 31);
        this.session = null;
    }

    public LogSessionHolder(LogSessionIdHolder logSessionIdHolder) {
        this.session = logSessionIdHolder;
    }

    public static final class LogSessionIdHolder {

        public static final int unassigned;

        public final LogSessionId logSessionId;

        static {
            unassigned = 0;
            LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public LogSessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    /**
     * Wraps the platform id in a LogSessionIdHolder before storing it.
     */
    public LogSessionHolder(LogSessionId logSessionId) {
        this(new LogSessionIdHolder(logSessionId));
    }
}
