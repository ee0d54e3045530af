/*
 * Appends tagged, color-prefixed log entries to one text file under the app's log directory on
 * external storage, or on the data directory when external storage is not mounted, and prunes that
 * directory when free space or total log size crosses a limit. Each level method builds a message
 * and hands a writer task to a single-thread executor, so writes run one at a time in submission
 * order. Before each write the current file is moved to a ".back" copy once it reaches CRASHSIZE.
 * Cleanup goes through freeSpace, which a Timer started by startCleanUpTimer posts onto the same
 * executor every 20 minutes, storing the result in spaceAvailable.
 */
package com.rd.framework.log;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.rd.app.custom.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("SimpleDateFormat") public class RdFileLogger {
    private static final String TAG = "FileLogger";
    /**
     * Size in bytes at which getAvailableFile moves the current file aside; with a single backup
     * kept, the two files together stay near twice this.
     */
    private static final long CRASHSIZE =3145701L; // about 3 MB
    private static final long LOG_LIMIT = 8L * 1024 * 1024; // 8 Mb
    /**
     * Writes, rotation and timed cleanup all run on this one thread, so this class never deletes
     * or renames a file while one of its own writes is in progress.
     */
    private ExecutorService singleThreadService = Executors.newSingleThreadExecutor();
    private File logRoot = null;
    private Timer timer = null;
    private static final long FREE_SPACE_TIMER = 1000 * 60 * 20; // 20 mins
    private static final long FREE_SPACE_LIMIT = 1024 * 1024 * 20; // 20 Mb
    /**
     * Latest result of freeSpace, written from the cleanup task on the executor thread.
     */
    private boolean spaceAvailable = true;
    private static final String DEBUG_COLOR = "blue";

    private static final String WARN_COLOR = "orange";

    private static final String ERROR_COLOR = "red";

    private static final String INFO_COLOR = "green";

    /**
     * The color is prepended with no separator, so d("Net", "ok") writes "blue[Net]ok".
     */
    void d(String tag, String message) {
        startThreadService(DEBUG_COLOR, "[" + tag + "]" + message);
    }

    void e(String tag, String message) {
        startThreadService(ERROR_COLOR, "[" + tag + "]" + "[ERROR]" + message);
    }

    void i(String tag, String message) {
        startThreadService(INFO_COLOR, "[" + tag + "]" + message);
    }

    void w(String tag, String message) {
        startThreadService(WARN_COLOR, "[" + tag + "]" + "[WARN]" + message);
    }

    void v(String tag, String message) {
        startThreadService(INFO_COLOR, "[" + tag + "]" + message);
    }

    /**
     * The message is dropped when the root is missing; getLogRoot already tries mkdirs, so this
     * happens only when the directory cannot be created.
     */
    private void startThreadService(String color, String message) {
        File logRoot = getLogRoot();
        if (logRoot != null && logRoot.exists())
            singleThreadService.execute(getWriterRunnable(color, message));
    }

    private Runnable getWriterRunnable(final String color, final String message) {
        return new Runnable() {
            @Override
            public void run() {
                FileOutputStream fo = null;
                OutputStreamWriter op = null;
                BufferedWriter bw = null;
                try {
                    // Append mode, so each task adds to the end of the existing file instead of
                    // replacing it.
                    fo = new FileOutputStream(getAvailableFile(), true);
                    op = new OutputStreamWriter(fo);
                    bw = new BufferedWriter(op);
                    // The "\n" followed by newLine leaves a blank line between entries.
                    bw.write(color + message + "\n");
                    bw.newLine();
                    bw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the BufferedWriter also closes the streams beneath it; the later
                    // close calls act on already closed streams.
                    try {
                        if (bw != null)
                            bw.close();
                        if (op != null)
                            op.close();
                        if (fo != null)
                            fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
    }

    /**
     * The target name is fixed, so the result is always "carsh.txt" in the log folder; rotation is
     * only checked when the folder already holds at least one entry.
     */
    private File getAvailableFile() {
        File file = null;

        File logRoot = getLogRoot();
        if (logRoot != null && logRoot.exists()) {
            File logFolder = getLogFolder();
            File[] rawList = logFolder.listFiles();
            if (rawList != null && rawList.length > 0) {
                List<File> fileList = Arrays.asList(rawList);
                if (fileList.size() > 1) {
                    getSortedFileListByName(fileList);
                    rawList = fileList.toArray(new File[0]);
                }
                File lastFile = new File(logFolder, getLogFileName());
                // At 3,145,701 bytes or more the file is renamed to the backup, and the
                // FileOutputStream opened afterwards creates a fresh empty file.
                if (lastFile.length() >= CRASHSIZE) {
                    backOldFile();
                }
            }
            String logFileName = getLogFileName();
            file = new File(logFolder, logFileName);
        }

        return file;
    }

    /**
     * Only one backup is kept: any earlier "carsh.txt.back" is removed first, then the current
     * file takes that name.
     */
    public void backOldFile() {
        File logFolder = getLogFolder();
        File backAlertFile = new File(logFolder, getLogFileName() + ".back");
        deleteFile(backAlertFile);

        String logFileName = getLogFileName();
        File oldFile = new File(logFolder, logFileName);
        oldFile.renameTo(new File(logFolder, getLogFileName() + ".back"));

    }

    private static String getLogFileName() {
        return "carsh.txt";
    }

    /**
     * Same directory as the log root; recreates it if a cleanup pass removed it.
     */
    private File getLogFolder() {
        File res = getLogRoot();
        if (!res.exists())
            res.mkdirs();
        return res;
    }

    /**
     * Children are removed before their directory, because a directory must be empty before delete
     * succeeds; failures are ignored.
     */
    private static void deleteFile(File file) {
        if (file == null || !file.exists())
            return;

        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null) {
                for (File tFile : list) {
                    deleteFile(tFile);
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    /**
     * Sums file lengths recursively; a missing file has length 0, so a vanished path adds nothing.
     */
    private static long getDirSize(File file) {
        long res = 0;
        if (file == null)
            return 0;

        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null) {
                for (File tFile : list) {
                    res += getDirSize(tFile);
                }
            }
        } else {
            res = file.length();
        }
        return res;
    }

    private static File getStorageDir() {
        File res = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist)
            res = Environment.getExternalStorageDirectory();
        else
            res = Environment.getDataDirectory();

        return res;
    }

    /**
     * Sorts in place in descending name order, so "b.txt" comes before "a.txt"; with a list from
     * Arrays.asList the sort also reorders the backing array.
     */
    private static void getSortedFileListByName(List<File> fileList) {
        Collections.sort(fileList,

                new Comparator<File>() {

                    @Override
                    public int compare(File file1, File file2) {
                        return file2.getName().compareTo(file1.getName());
                    }
                });

    }

    /**
     * @return true if the available space is below the limit
     */
    private boolean spaceIsAlearting() {
        // The limit is 20,971,520 bytes, measured on the storage root rather than on the log
        // folder.
        return getCurrentAvailabeSpace() < FREE_SPACE_LIMIT;
    }

    /**
     * @return true if the log size is over limit
     */
    private boolean logSizeAlearting() {
        return getDirSize(getLogRoot()) > LOG_LIMIT;
    }

    /**
     * Frees log files when space runs low or the logs grow too large.
     *
     * @return false if the log root is missing or space is still low afterwards
     */
    boolean freeSpace() {
        // Low free space wins: the whole log root is wiped and false is returned only if space is
        // still low. Otherwise size-based pruning runs and the result stays true.
        boolean res = true;
        File logRoot = getLogRoot();
        if (logRoot == null || !logRoot.exists())
            return false;

        if (spaceIsAlearting()) {
            android.util.Log.w(TAG, "there is no availabe free space and try to free space");
            // This also removes the current log file; the next getLogRoot call recreates the
            // directory.
            freeLogFolder();
            if (spaceIsAlearting()) {
                res = false;
            }
        } else {
            checkAndFreeLogFiles();
        }

        return res;
    }

    private void freeLogFolder() {
        deleteFile(getLogRoot());
    }

    /**
     * Directories whose names lack today's yyyyMMdd string are removed recursively. Every other
     * entry, including the current log file, goes to delete, which clears plain files but leaves a
     * non-empty directory in place.
     */
    private void freeOldFolders() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(d);
        File logRoot = getLogRoot();
        File[] files = logRoot.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory() && !file.getName().contains(date)) {
                deleteFile(file);
            } else {
                file.delete();
            }
        }

    }

    /**
     * keep the five newest files and delete the rest
     */
    private void freeOldFiles() {
        // After the descending sort, index 5 onward is deleted: with 7 entries, the two at indexes
        // 5 and 6 go.
        File[] tempArray = getLogFolder().listFiles();
        if (tempArray == null)
            return;

        List<File> fileList = Arrays.asList(tempArray);
        getSortedFileListByName(fileList);
        int fileCount = 5;
        int size = fileList.size();
        if (size > fileCount) {
            for (int i = fileCount; i < size; i++) {
                android.util.Log.w(TAG, "try to delete file : " + fileList.get(i).getAbsoluteFile());
                fileList.get(i).delete();
            }
        }

    }

    /**
     * On API 18 and above StatFs reports available bytes directly; older releases multiply blocks
     * by block size, e.g. 5,000 × 4,096 = 20,480,000 bytes, just under the 20 MB limit.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2) private static long getCurrentAvailabeSpace() {
        File dataDir = getStorageDir();
        StatFs sf = new StatFs(dataDir.getPath());
        long res = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            res = sf.getAvailableBytes();

        } else {
            @SuppressWarnings(value = "Deprecation") long availCount = sf.getAvailableBlocks();
            @SuppressWarnings(value = "Deprecation") long blockSize = sf.getBlockSize();
            res = availCount * blockSize;
        }
        return res;
    }

    /**
     * Builds <storage>/Android/data/<package>/log/; without an application instance the package
     * segment is left out. Creation is guarded by this instance's lock, so callers on different
     * threads do not run mkdirs at the same time.
     */
    File getLogRoot() {
        Context app = MyApplication.getInstance();
        String targetPath = "/Android/data/";
        if (app != null) {
            targetPath += app.getPackageName();
        }
        targetPath += "/log/";

        File res = new File(getStorageDir(), targetPath);
        synchronized (this) {
            if (!res.exists())
                res.mkdirs();
        }
        return res;
    }

    /**
     * The cheaper stage runs first; old files are trimmed only if removing old folders did not
     * bring the total under 8 MB.
     */
    void checkAndFreeLogFiles() {
        if (logSizeAlearting()) {
            android.util.Log.w(TAG, "the log size is > 8M, try to free log files");
            freeOldFolders();
            android.util.Log.w(TAG, "old folders are deleted");
            if (logSizeAlearting()) {
                android.util.Log.w(TAG, "try to delete old log files");
                freeOldFiles();
            }
        }

    }

    /**
     * start a timer task to update the free space flag
     */
    private void startCleanUpTimer() {
        // The lock ensures only one Timer is created. The task posts work to the executor instead
        // of doing it on the Timer thread, so cleanup never overlaps a write. It first runs after
        // 1,200,000 ms and then at fixed-delay intervals of the same length.
        synchronized (this) {
            if (timer == null) {
                timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        singleThreadService.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File logRoot = getLogRoot();
                                    if (logRoot != null && getLogRoot().exists()) {
                                        // clean the history logs
                                        spaceAvailable = freeSpace();
                                    }
                                } catch (NullPointerException e) {
                                    // Both catch blocks log the failure and return, so a failed
                                    // pass ends quietly and the next scheduled pass still runs.
                                    e.printStackTrace();
                                    android.util.Log.e(TAG, e.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    android.util.Log.e(TAG, e.getMessage());
                                }
                            }
                        });

                    }
                };
                timer.schedule(task, FREE_SPACE_TIMER, FREE_SPACE_TIMER);
            }
        }

    }

}
