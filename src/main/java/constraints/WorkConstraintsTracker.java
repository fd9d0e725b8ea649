/*
 * Groups seven constraint controllers, covering charging, idle, storage, and four network
 * conditions, all built on the application context; one lock guards every operation. replace gives
 * all controllers the current work specs, detaching this object as their callback before the swap
 * and reattaching it after. isConstrained asks each controller whether it blocks a given id. reset
 * clears the ids and stops any shared tracker that no longer has listeners. The
 * ConstraintsCallback passed in is kept in callback.
 */
package constraints;

import android.content.Context;

import executor.TaskExecutor;

import app.work.constraints.ChargingConstraintController;
import app.work.constraints.ConstraintController;
import app.work.constraints.IdleConstraintController;
import app.work.constraints.NetworkConnectedController;
import app.work.constraints.NetworkMeteredController;
import app.work.constraints.NetworkNotRoamingController;
import app.work.constraints.NetworkUnmeteredController;
import app.work.constraints.StorageNotLowController;

import trackers.ConstraintTracker;

import java.util.Collection;

import logging.FilterCategory;

/**
 * Responsible for tracking constraints and notifying listeners about changes.
 */
public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
  public static final String TAG = FilterCategory.createTag("WorkConstraintsTracker");
  public final ConstraintsCallback callback;
  public final ConstraintController<?>[] trackers;
  public final Object lock;

  public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
    // The application context keeps short-lived contexts such as activities out of the long-lived
    // controllers.
    context = context.getApplicationContext();
    this.callback = callback;
    this.trackers = new ConstraintController<?>[] {
      new ChargingConstraintController(context, taskExecutor),
      new IdleConstraintController(context, taskExecutor),
      new StorageNotLowController(context, taskExecutor),
      new NetworkConnectedController(context, taskExecutor),
      new NetworkUnmeteredController(context, taskExecutor),
      new NetworkNotRoamingController(context, taskExecutor),
      new NetworkMeteredController(context, taskExecutor)
    };
    lock = new Object();
  }

  /**
   * Returns {@code true} if no tracked constraint currently blocks the work with the given id.
   */
  public final boolean isConstrained(String workSpecId) {
    synchronized (lock) {
      for (ConstraintController tracker : trackers) {
        // A controller blocks the id only when its state is non-null, that state counts as
        // constrained, and the id is in its matching set; for example, a constrained charging
        // controller that tracks other ids does not block, and the result stays true.
        Object state = tracker.state;
        if (state != null &&
          tracker.isConstrained(state) &&
          tracker.matchingWorkSpecIds.contains(workSpecId)) {
          FilterCategory.get().debug(TAG,
            String.format("Work %s constrained by %s", workSpecId,
              tracker.getClass().getSimpleName()));
          return false;
        }
      }
      return true;
    }
  }

  public final void replace(Collection workSpecs) {
    synchronized (lock) {
      // Reset existing tracked constraints.
      for (ConstraintController controller : trackers) {
        if (controller.callback != null) {
          controller.callback = null;
          controller.notifyCallback(null, controller.state);
        }
      }
      // Replace existing spec ids and update listeners.
      for (ConstraintController<?> controller : trackers) {
        controller.replace((Collection) workSpecs);
      }

      // Attach this tracker as the callback again.
      for (ConstraintController controller : trackers) {
        // The third pass reattaches this tracker and pushes each controller's current state to it;
        // controllers already pointing here are skipped.
        if (controller.callback != this) {
          controller.callback = this;
          controller.notifyCallback(this, controller.state);
        }
      }
    }
  }

  /**
   * Clears all tracked work spec ids and stops trackers that are left without listeners.
   */
  public final void reset() {
    synchronized (lock) {
      for (ConstraintController controller : trackers) {
        // Controllers with no ids are skipped, so they stay registered with their tracker.
        if (!controller.matchingWorkSpecIds.isEmpty()) {
          controller.matchingWorkSpecIds.clear();
          ConstraintTracker tracker = controller.tracker;
          // The lock order is this.lock, then tracker.lock. The tracker stops only if this
          // controller was one of its listeners and was the last one.
          synchronized (tracker.lock) {
            if (tracker.listeners.remove(controller)) {
              if (tracker.listeners.isEmpty()) {
                tracker.stopTracking();
              }
            }
          }
        }
      }
    }
  }
}
