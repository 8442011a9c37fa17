/*
 * Runs one sleep session: start() queues the insert of a session row on a single-thread executor,
 * then listens on the event bus for sleep deltas and clear-lock events. Each delta is handled on
 * that same executor, so the session insert runs before any later delta. Until a fall-asleep time
 * is found, deltas feed SleepHelper.checkSleep; after that, each delta is stored as a SleepAccBean
 * row tied to the session. A static helper thins time-named files, and getSleepDao lazily builds
 * the shared Room database.
 */
package app.sleep;

import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.Observer;
import androidx.room.Room;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sz.sleep.internal.database.AppDatabase;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.bean.SleepAccBean;
import app.database.bean.SleepTableBean;
import app.database.dao.SleepDao;
import sleep.SleepHelper;
import app.util.LogHelper;

public final class SleepTaskHelper {
    /**
     * Set in start() from a fixed literal instant; its hour of day and minute are copied into
     * sleepWindowStart and sleepWindowEnd.
     */
    public long deadline;
    public NoiseTracker tracker;
    public SleepHelper detector;
    /**
     * Zero means sleep has not been detected yet; once this is non-zero, onSleepDelta stops
     * detecting and starts storing.
     */
    public long gotoSleepTime;
    public long lastUpdate;
    /**
     * Stays -1 until startSession's insert returns the new row id; after sleep is detected, deltas
     * that arrive while it is still -1 are dropped.
     */
    public long sessionId;
    public long startTime;
    public ExecutorService executor;
    public PowerManager powerManager;
    public long startOfDay;
    public int wakeCount;
    public int sleepWindowStart;
    public int sleepWindowEnd;
    public Observer<Double> deltaObserver;
    public Observer<String> clearObserver;

    private void onSleepDelta(Double delta) {
        LogHelper.log("SleepTaskHelper", "delta " + delta);
        if (gotoSleepTime != 0) {
            if (sessionId != -1) {
                LogHelper.log("SleepTaskHelper", "insert " + delta);
                long now = System.currentTimeMillis();
                String currentTime = TimeUtils.millis2String(now);
                SleepDao dao = getSleepDao();
                SleepAccBean bean = new SleepAccBean(sessionId, now, currentTime, delta);
                // The insert runs inside a transaction, so if it throws, endTransaction rolls back
                // without setTransactionSuccessful ever being called.
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    dao.sleepAccInsertionAdapter.insert(bean);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
            }
        } else {
            // checkSleep returns 0 while no sleep is found; a non-zero result becomes
            // gotoSleepTime, which sends later deltas to storage.
            long sleepTime = detector.checkSleep(startTime, delta, powerManager);
            LogHelper.log("SleepTaskHelper", "m10 " + sleepTime + " gotoSleepTime " + gotoSleepTime);
            if (sleepTime != 0) {
                if (gotoSleepTime != sleepTime) {
                    gotoSleepTime = sleepTime;
                }
            }
        }
    }

    private void onClearEvent(Object clear) {
        // Runs on the event bus delivery thread, not through the executor.
        wakeCount++;
    }

    private void startSession() {
        SleepTableBean bean = new SleepTableBean(startTime, TimeUtils.millis2String(startTime));
        SleepDao dao = getSleepDao();
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        long result;
        try {
            result = dao.sleepInsertionAdapter.insertAndReturnId(bean);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // Assigned on the executor thread, so deltas queued behind this task see the new id.
        sessionId = result;
    }

    // Keeps only the first and last file of each group spanning up to an hour from its first file.
    public static void deleteOldFiles(List<File> fileList) {
        // Two or fewer files have no middle file to delete; this is also where the recursion
        // stops.
        if (fileList.size() <= 2) {
            return;
        }
        int size = fileList.size();
        long prevTime = 0;
        int segmentStart = 0;
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                // The first 13 characters of each name are parsed as a millisecond timestamp; a
                // shorter or non-numeric name throws.
                String pathPart = fileList.get(i).getName().substring(0, 13);
                prevTime = Long.parseLong(pathPart);
            } else {
                File currentFile = fileList.get(i);
                String pathPart = currentFile.getName().substring(0, 13);
                long currentTime = Long.parseLong(pathPart);
                // Each file is measured against the first file's time, not its neighbour's, and
                // the first file over an hour out is included in the group because segmentStart is
                // i + 1. For example, with times 0, 10, 30, 70 and 80 minutes, the gap trips at
                // index 3, so files 1 and 2 are deleted, 0 and 3 are kept, and recursion on [80]
                // stops.
                if (currentTime - prevTime > 3600000) {
                    segmentStart = i + 1;
                    break;
                }
            }
        }
        // No gap exceeded an hour, so the whole list is one group and everything between its two
        // ends is deleted.
        if (segmentStart == 0) {
            try {
                if (fileList.size() > 2) {
                    for (File f : fileList.subList(1, fileList.size() - 1)) {
                        f.delete();
                    }
                }
            } catch (Exception ignored) {
                // Ignore
            }
            return;
        }

        List<File> segmentToDelete = segmentStart > 1 ? fileList.subList(0, segmentStart) : fileList;
        int count = segmentToDelete.size();
        for (int i = 0; i < count; i++) {
            if (i > 0 && i < segmentToDelete.size() - 1) {
                segmentToDelete.get(i).delete();
            }
        }
        // Recurses on the files after the group; these subList calls are views backed by the
        // caller's list.
        deleteOldFiles(fileList.subList(segmentStart, fileList.size()));
    }

    /**
     * Must run before deltas arrive. The session insert is queued before the observers are
     * registered, so it sits first in the executor queue.
     */
    public final void start(NoiseTracker tracker) {
        this.tracker = tracker;
        sessionId = -1;
        startTime = System.currentTimeMillis();
        gotoSleepTime = 0;
        detector = new SleepHelper();
        executor = Executors.newSingleThreadExecutor();
        powerManager = (PowerManager) Utils.getApp().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        executor.execute(SleepTaskHelper.this::startSession);
        registerObservers();
        startOfDay = startTime;
        deadline = TimeUtils.string2Millis("2025-06-25 08:00:00", "yyyy-MM-dd HH:mm:ss");
        sleepWindowStart = TimeUtils.getValueByCalendarField(deadline, Calendar.HOUR_OF_DAY);
        sleepWindowEnd = TimeUtils.getValueByCalendarField(deadline, Calendar.MINUTE);
    }

    public final void registerObservers() {
        // Each delta is handed to the executor rather than handled on the bus thread, which keeps
        // delta handling in order behind the session insert.
        deltaObserver = delta -> dispatchDelta(delta);
        LiveEventBus.<Double>get("CONST_SLEEP_DELTA")
                .observeForever(deltaObserver);

        clearObserver = this::onClearEvent;
        LiveEventBus.<String>get("event_clear_lock")
                .observeForever(clearObserver);
    }

    private void dispatchDelta(Double delta) {
        executor.execute(() -> onSleepDelta(delta));
    }


    /**
     * Double-checked locking on AppDatabase.class builds the Room database once; later calls reuse
     * AppDatabase.instance.
     */
    public static SleepDao getSleepDao() {
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = Room.databaseBuilder(Utils.getApp()
                                                    .getApplicationContext(), AppDatabase.class, "sleep_database")
                            .build();
                }
            }
        }
        return AppDatabase.instance.sleepDao();
    }
}
