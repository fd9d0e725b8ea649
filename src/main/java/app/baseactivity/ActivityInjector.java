/*
 * Injection entry point that InjectableActivity casts its component to, receiving the activity as
 * a BaseActivity.
 */
package app.baseactivity;

public interface ActivityInjector {
    void injectActivity(BaseActivity baseActivity);
}
