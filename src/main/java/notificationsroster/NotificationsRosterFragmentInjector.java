/*
 * Declares the single method through which a component injects a NotificationsRosterFragment, as
 * BaseFragment does with EditDeadlineFragmentInjector.
 */
package notificationsroster;

import co.quarira.mobilemanagebac.notifications.roster.ui.NotificationsRosterFragment;

/**
 * Component entry point for NotificationsRosterFragment injection.
 */
public interface NotificationsRosterFragmentInjector {
    void injectNotificationsRosterFragment(NotificationsRosterFragment notificationsRosterFragment);
}
