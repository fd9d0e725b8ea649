package app.injection;

import app.startup2.LoggedInEntryListener;

/**
 * Collects the injectors for the App, the time-zone receiver and the logged-in entry listener.
 */
public abstract class ActivityComponentBase implements AppInjector,
        TimeZoneReceiverInjector,
        LoggedInEntryListener,
        j00.a_2.a_3,
        m00.c_2.a_2,
        m00.h_2.a_2,
        p00.a_2 {
}
