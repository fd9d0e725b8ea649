/*
 * Interface through which BaseFragment injects a NotificationStreamFragment once.
 */
package notification.stream.ui;

public interface BaseFragmentInjector {
  void inject(NotificationStreamFragment notificationStreamFragment);
}
