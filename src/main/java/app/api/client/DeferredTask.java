/*
 * Runs one of two deferred jobs picked by kind, casting both untyped arguments for each case. Kind
 * 1 takes a property controller and a bundle, and clears the conditional user property that the
 * bundle names. Any other kind takes a continuation listener and a finished task, runs the
 * continuation on it, and passes the listener on to the task that the continuation returns.
 */
package app.api.client;

import android.os.Bundle;

import java.util.concurrent.CancellationException;

import measurement.EventRecord;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.PropertyController;
import measurement.ReadyWatcher;
import measurement.UserAttribute;
import tasks.ContinuationListener;
import tasks.RuntimeExecutionException;
import tasks.Task;
import tasks.Tasks;

public final class DeferredTask implements Runnable {
	public final int
		kind;
	public final Object
		first, second;
	
	public DeferredTask(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public final void run() {
		switch (this.kind) {
			// Runs the continuation on the finished task's result and chains its listener to the returned task.
			default -> {
				Task task0;
				try {
					task0 = ((ContinuationListener) (this.first)).continuation.then(((Task) (this.second)).k());
				} catch(RuntimeExecutionException exc) {
					// An execution exception that wraps an Exception is unwrapped so the listener
					// sees the cause; otherwise the wrapper itself is reported.
					if (exc.getCause() instanceof Exception) {
						((ContinuationListener) (this.first)).onFailure((Exception) exc.getCause());
						return;
					}
					((ContinuationListener) (this.first)).onFailure((Exception) exc);
					return;
				} catch(CancellationException ignored) {
					((ContinuationListener) (this.first)).onCanceled();
					return;
				} catch(Exception exc) {
					((ContinuationListener) (this.first)).onFailure(exc);
					return;
				}
				// A null task cannot take the listener below, so it is reported as a failure and
				// the job stops.
				if (task0 == null) {
					((ContinuationListener) (this.first)).onFailure(new NullPointerException("Continuation returned null"));
					return;
				}
				task0.f(Tasks.b, (ContinuationListener) (this.first));
				task0.d(Tasks.b, (ContinuationListener) (this.first));
				task0.a(Tasks.b, (ContinuationListener) (this.first));
			}
			// Clears a conditional user property described by the bundle.
			case 1 -> {
				PropertyController service = (PropertyController) this.first;
				Bundle bundle = (Bundle) this.second;
				// The thread and initialization checks run before the bundle is read.
				service.checkOnWorkerThread();
				service.checkInitialized();
				checks.Preconditions2.checkNotNull(bundle);
				String name = bundle.getString("name");
				checks.Preconditions2.checkNotEmpty(name);
				MeasurementRuntime appMeasurement = (MeasurementRuntime) service.runtime;
				// When measurement is disabled, the clear is only logged and nothing is sent.
				if (!appMeasurement.isEnabled()) {
					MeasurementLogger logger = appMeasurement.logger;
					MeasurementRuntime.checkInitialized(logger);
					logger.traceLog.log("Conditional property not cleared since app measurement is disabled");
					return;
				}
				UserAttribute attribute = new UserAttribute(0L, null, name, "");
				EventRecord expiredEvent;
				// An IllegalArgumentException while building the expired event ends the job
				// quietly, with no log and nothing sent.
				try {
					MeasurementUtils utils = appMeasurement.utils;
					MeasurementRuntime.checkUtilsInitialized(utils);
					expiredEvent = utils.createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
				} catch(IllegalArgumentException ignored) {
					return;
				}
				// Rebuilds the property from the bundle's fields, reusing app_id and
				// creation_timestamp, and sends it through the service client.
				ReadyWatcher conditionalUserProperty = new ReadyWatcher(
					bundle.getString("app_id"),
					"",
					attribute,
					bundle.getLong("creation_timestamp"),
					bundle.getBoolean("active"),
					bundle.getString("trigger_event_name"),
					null,
					bundle.getLong("trigger_timeout"),
					null,
					bundle.getLong("time_to_live"),
					expiredEvent);
				appMeasurement.serviceClient().sendConditionalProperty(conditionalUserProperty);
			}
		}
	}
}
