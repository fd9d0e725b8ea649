/*
 * Runs one of three jobs picked by kind, casting three untyped arguments for each case. Kind 0
 * calls a lifecycle callback once its host fragment's state reaches 4. Kind 1 stores or clears a
 * conditional property on the worker thread. Other kinds log and finish an upload job.
 */
package app.api.client;

import android.app.job.JobParameters;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import measurement.AppInfo;
import measurement.MeasurementLogger;
import measurement.MeasurementServiceImpl;
import measurement.ReadyWatcher;
import measurement.UploadJobHelper;
import measurement.UploadJobHost;

public final class DispatchTask implements Runnable
{
	public final int
		kind;
	/**
	 * What each slot holds depends on kind; for example, kind 1 expects a service, a watcher and
	 * app info, in that order.
	 */
	public final Object
		primary, secondary, tertiary;
	public DispatchTask(Object primary, Object secondary, Object tertiary, int kind) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}
	
	@Override
	public final void run() {
		switch (this.kind) {
			case 0 -> {
				LifecycleHostFragment r = (LifecycleHostFragment) this.primary;
				if (r.lifecycleState > 0) {
					Bundle b = r.savedState;
					if (b != null)
						b.getBundle((String) this.tertiary);
				}
				if (r.lifecycleState >= 4)
					((LifecycleCallback) this.secondary).a();
				return;
			}
			case 1 -> {
				MeasurementServiceImpl snd = (MeasurementServiceImpl) this.primary;
				snd.engine.checkOnWorkerThread();
				ReadyWatcher watcher = (ReadyWatcher) this.secondary;
				// A null property value takes the clear path and a non-null value the store path,
				// both using the app info held in tertiary.
				if (watcher.property.getValue() == null) {
					snd.engine.clearConditionalProperty(watcher, (AppInfo) this.tertiary);
					return;
				}
				snd.engine.storeConditionalProperty(watcher, (AppInfo) this.tertiary);
				return;
			}
			default -> {
				UploadJobHelper service = (UploadJobHelper) this.secondary;
				MeasurementLogger logger = (MeasurementLogger) this.tertiary;
				JobParameters parameters = (JobParameters) this.primary;
				logger.traceLog.log("AppMeasurementJobService processed last upload request.");
				((UploadJobHost) service.host).finishJob(parameters);
				return;
			}
		}
	}
	
	/**
	 * Convenience constructor for the upload case: it sets kind 2, which the switch handles in its
	 * default branch.
	 */
	public DispatchTask(UploadJobHelper secondary, MeasurementLogger tertiary, JobParameters primary) {
		this.kind = 2;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.primary = primary;
	}
}
