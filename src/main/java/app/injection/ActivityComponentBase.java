/*
 * Collects, in one abstract type, the interfaces for application-wide injection: the App and
 * time-zone receiver injectors, a logged-in entry listener, and the Hilt entry points for fragment
 * context handling and for building activity-retained and service components.
 */
package app.injection;

import app.startup2.LoggedInEntryListener;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements AppInjector,
        TimeZoneReceiverInjector,
        LoggedInEntryListener,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
