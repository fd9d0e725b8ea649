/*
 * Base for one work constraint. It keeps the ids of work specs that need the constraint,
 * subscribes to a tracker only while that list is non-empty, and caches the tracker's latest
 * value. replace sets the list and the subscription, and onResult receives new values. Both then
 * call notifyCallback, which reports the ids either as blocked or filtered down to those whose
 * constraints are all met.
 */
package app.work.constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import constraints.ConstraintsCallback;
import constraints.ResultCallback;
import constraints.WorkConstraintsTracker;
import model.WorkSpec;
import trackers.ConstraintTracker;
import work.Logger;

public abstract class ConstraintController<T> implements ResultCallback<T> {
    /**
     * When set, this must be a WorkConstraintsTracker, because notifyCallback casts it. While it
     * is null, no updates are sent.
     */
    public OnConstraintUpdatedCallback callback;
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public final ConstraintTracker<T> tracker;
    /**
     * Last value from the tracker. It stays null until the first result arrives, and null is
     * treated as constrained.
     */
    public T state;

    public interface OnConstraintUpdatedCallback {
    }

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onResult(T newState) {
        this.state = newState;
        notifyCallback(this.callback, newState);
    }

    /**
     * Rebuilds the id list from the given specs, keeping only those this subclass tracks. Every
     * element of the collection must be a WorkSpec.
     */
    public final void replace(Collection collection) {
        this.matchingWorkSpecIds.clear();
        for (Object obj : collection) {
            if (isWorkSpecConstrained((WorkSpec) obj)) {
                this.matchingWorkSpecIds.add(((WorkSpec) obj).id);
            }
        }
        // Stop listening when no work spec depends on this constraint, start when the first one does.
        if (this.matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker<T> constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                if (constraintTracker.listeners.remove(this) && constraintTracker.listeners.isEmpty()) {
                    constraintTracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker<T> constraintTracker2 = this.tracker;
            synchronized (constraintTracker2.lock) {
                // Only a newly added listener is given the tracker's current state. The first
                // listener also reads the initial state and starts tracking.
                if (constraintTracker2.listeners.add(this)) {
                    if (constraintTracker2.listeners.size() == 1) {
                        constraintTracker2.state = constraintTracker2.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", constraintTracker2.getClass().getSimpleName(), constraintTracker2.state));
                        constraintTracker2.startTracking();
                    }
                    onResult(constraintTracker2.state);
                }
            }
        }
        // If this controller was just added, the callback already fired through onResult, so here
        // it fires a second time with the same state.
        notifyCallback(this.callback, this.state);
    }

    public abstract boolean isWorkSpecConstrained(WorkSpec workSpec);

    public abstract boolean isConstrained(T t);

    public final void notifyCallback(OnConstraintUpdatedCallback onConstraintUpdatedCallback, T t) {
        if (this.matchingWorkSpecIds.isEmpty() || onConstraintUpdatedCallback == null) {
            return;
        }
        // Example for a battery controller holding ids a and b. A state of false or null reports
        // both through onWorkUpdated. A state of true checks each id, and if only a has all
        // constraints met, onWorkIdsChanged receives a list holding just a.
        if (t == null || isConstrained(t)) {
            ArrayList workSpecIds = this.matchingWorkSpecIds;
            WorkConstraintsTracker workConstraintsTracker = (WorkConstraintsTracker) onConstraintUpdatedCallback;
            synchronized (workConstraintsTracker.lock) {
                ConstraintsCallback wrapper = workConstraintsTracker.callback;
                if (wrapper != null) {
                    wrapper.onWorkUpdated(workSpecIds);
                }
            }
        } else {
            ArrayList workSpecIds2 = this.matchingWorkSpecIds;
            WorkConstraintsTracker workConstraintsTracker2 = (WorkConstraintsTracker) onConstraintUpdatedCallback;
            synchronized (workConstraintsTracker2.lock) {
                ArrayList<String> arrayList = new ArrayList<>();
                Iterator it = workSpecIds2.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    if (workConstraintsTracker2.areAllConstraintsMet(next)) {
                        Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", next));
                        arrayList.add(next);
                    }
                }
                ConstraintsCallback wrapper2 = workConstraintsTracker2.callback;
                if (wrapper2 != null) {
                    wrapper2.onWorkIdsChanged(arrayList);
                }
            }
        }
    }
}
