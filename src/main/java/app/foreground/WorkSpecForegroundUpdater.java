/*
 * Loads one WorkSpec from the WorkDatabase and, if it has constraints, registers it with the
 * SystemForegroundDispatcher and hands the dispatcher's full tracked set to its constraints
 * tracker. The database read happens outside the lock. Only the updates to the shared map, the set
 * and the tracker are guarded by the dispatcher's mLock.
 */
package app.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao;
import workmodel.WorkSpecDaoImpl;

public final class WorkSpecForegroundUpdater implements Runnable {

    public final SystemForegroundDispatcher processor;
    public final String workSpecId;
    public final WorkDatabase workDatabase;

    public WorkSpecForegroundUpdater(
            SystemForegroundDispatcher processor,
            WorkDatabase workDatabase,
            String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        String workSpecId = this.workSpecId;
        // The cast requires workSpecDao() to return a WorkSpecDaoImpl; any other implementation
        // throws ClassCastException.
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);

        // Only work with constraints needs to be tracked
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }

        synchronized (processor.mLock) {
            processor.mWorkSpecById.put(this.workSpecId, workSpec);
            processor.mTrackedWorkSpecs.add(workSpec);

            SystemForegroundDispatcher foregroundProcessor = processor;
            // replace receives the whole tracked collection, not only the new spec, so specs
            // registered earlier stay in the set passed on.
            foregroundProcessor.mConstraintsTracker.replace(foregroundProcessor.mTrackedWorkSpecs);
        }
    }
}
