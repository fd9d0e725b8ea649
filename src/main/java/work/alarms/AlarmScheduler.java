/*
 * Sets and cancels exact alarms for work identified by a string id, keeping one integer system id
 * per work id in the database. Both schedule and cancelAlarm build the PendingIntent with that
 * system id as the request code and the intent from a_2.a, so a cancel finds only an alarm set for
 * the same pair.
 */
package work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import database.SqlDatabase;

import ids.IdGenerator;

import logging.Logger;

import model.Preference;
import model.PreferenceDaoImpl;
import model.SystemIdInfo;
import model.SystemIdInfoDaoImpl;

import work.WorkManagerHolder;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void setAlarm(Context context, WorkManagerHolder schedulerCoordinator, String str, long delay) {
        WorkDatabase workDatabase = schedulerCoordinator.workDatabase;
        SystemIdInfoDaoImpl systemIdInfoDao = (SystemIdInfoDaoImpl) workDatabase.t();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(str);
        // A stored id is reused: its old alarm is cancelled and then set again with the new time.
        if (systemIdInfo != null) {
            cancelAlarm(context, str, systemIdInfo.systemId);
            schedule(context, systemIdInfo.systemId, str, delay);
            return;
        }
        int alarmId;
        // Hands out the stored id and stores the next one, wrapping to 0 after Integer.MAX_VALUE.
        synchronized (IdGenerator.class) {
            workDatabase.c();
            try {
                // A missing preference counts as 0, so the first alarm gets id 0 and stores 1,
                // while a stored 41 gives 41 and stores 42.
                Long valueOf = ((PreferenceDaoImpl) workDatabase.s()).getLongValue("next_alarm_manager_id");
                if (valueOf != null) {
                    alarmId = valueOf.intValue();
                } else {
                    alarmId = 0;
                }
                int nextId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                ((PreferenceDaoImpl) workDatabase.s()).insertPreference(new Preference("next_alarm_manager_id", nextId));
                workDatabase.p();
            } finally {
                // Runs even if the read or the insert throws, so the call made before the try is
                // always paired with this one.
                workDatabase.l();
            }
        }
        // The mapping is saved in a second transaction after the lock is released, so the id stays
        // consumed even if this insert fails.
        SystemIdInfo newSystemIdInfo = new SystemIdInfo(str, alarmId);
        SqlDatabase db = systemIdInfoDao.database;
        db.assertTransactionAllowed();
        db.beginTransaction();
        try {
            systemIdInfoDao.insertionAdapter.insert(newSystemIdInfo);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        schedule(context, alarmId, str, delay);
    }

    /**
     * Does nothing when no matching PendingIntent exists, because FLAG_NO_CREATE makes getService
     * return null instead of creating one.
     */
    public static void cancelAlarm(Context context, String str, int i4) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an existing PendingIntent
        PendingIntent service = PendingIntent.getService(context, i4,
                androidx.work.impl.background.systemalarm.a_2.a(context, str), 603979776);
        if (!(service == null || alarmManager == null)) {
            Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{str, Integer.valueOf(i4)}), new Throwable[0]);
            alarmManager.cancel(service);
        }
    }

    private static void schedule(Context context, int workSpecRowId, String str, long delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent service = PendingIntent.getService(context, workSpecRowId,
                androidx.work.impl.background.systemalarm.a_2.a(context, str), 201326592);
        // setExact treats delay as an absolute wall-clock time in milliseconds, not as an offset
        // from now; without an AlarmManager nothing is scheduled.
        if (alarmManager != null) {
            // 0 = RTC_WAKEUP
            alarmManager.setExact(0, delay, service);
        }
    }
}
