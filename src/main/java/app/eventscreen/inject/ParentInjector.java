/*
 * Declares the one method a component provides to inject an EventOverviewFragment.
 */
package app.eventscreen.inject;

public interface ParentInjector {
    void injectParent(EventOverviewFragment eventOverviewFragment);
}
