/*
 * Keeps the in-progress and finished download tasks, each in a list and in a map keyed by video
 * id, and saves them to a single file in the app cache directory. persist writes a parcel holding
 * the in-progress count and tasks, then the finished count and tasks, and restore reads them back
 * in that order. Changes and file I/O are synchronized on the queue, so persist, restore, addTask
 * and clearAll never overlap.
 */
package com.tencent.mv.service.downloader;

import android.content.Context;
import android.os.Parcel;

import com.tencent.component.utils.StorageUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MvDownloadQueue {
    private static final String TAG = MvDownloadQueue.class.getSimpleName();

    /**
     * Copy-on-write lists let callers iterate without locking while the queue changes; each
     * iteration sees a snapshot.
     */
    protected CopyOnWriteArrayList<MvDownloadTask> doingList = new CopyOnWriteArrayList<MvDownloadTask>();
    protected CopyOnWriteArrayList<MvDownloadTask> doneList = new CopyOnWriteArrayList<MvDownloadTask>();
    /**
     * Keyed by the video id as text only, so two tasks for the same video with different spec
     * indexes share one entry and the later put wins, while both stay in the list.
     */
    protected Map<String, MvDownloadTask> doingByVideoId = Collections.synchronizedMap(new HashMap<String, MvDownloadTask>());
    protected Map<String, MvDownloadTask> doneByVideoId = Collections.synchronizedMap(new HashMap<String, MvDownloadTask>());

    public MvDownloadQueue() {
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static String getCacheDirPath(Context context) {
        // Returns null when no context is given, which makes openQueueFile return null too.
        return context != null ? StorageUtils.getCacheDirectory(context, "MVCacheList", true) + File.separator : null;
    }

    private File openQueueFile(Context context) throws IOException {
        String cacheDir = getCacheDirPath(context);
        File cacheFile = null;
        if (cacheDir != null) {
            // The file name is fixed, so each persist replaces the whole previous queue.
            String filePathWithoutCache = cacheDir + "DownListV1";
            cacheFile = new File(filePathWithoutCache);
            // Creates missing parent directories before the file; if mkdirs fails the file is not
            // created, but the File object is still returned.
            if (!cacheFile.exists()) {
                if (!cacheFile.getParentFile().exists()) {
                    if (cacheFile.getParentFile().mkdirs()) {
                        cacheFile.createNewFile();
                    }
                } else {
                    cacheFile.createNewFile();
                }
            }
        }
        return cacheFile;
    }

    public synchronized void persist() {
        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        QZoneLog.info(TAG,"persist download queue,mDoingList:" + doingList.size() + ",mDoneList:" + doneList.size());

        try {
            try {
                // Each list is prefixed with its size so restore knows how many parcelables to
                // read.
                parcel.writeInt(doingList.size());
                for (MvDownloadTask entry : doingList) {
                    parcel.writeParcelable(entry, 0);
                }
            } catch (OutOfMemoryError e) {
                QZoneLog.error(TAG, "persistence doinglist error,", e);
                System.gc();
                // On any write failure the method returns before touching the file, so the last
                // saved queue stays as it was.
                return;
            } catch (Exception e) {
                QZoneLog.error(TAG, "persistence doinglist error,", e);
                return;
            }

            try {
                parcel.writeInt(doneList.size());
                for (MvDownloadTask entry : doneList) {
                    parcel.writeParcelable(entry, 0);
                }
            } catch (OutOfMemoryError e) {
                QZoneLog.error(TAG, "persistence donelist error,", e);
                System.gc();
                return;
            } catch (Exception e) {
                QZoneLog.error(TAG, "persistence donelist error,", e);
                return;
            }

            byte[] mfcBuf = parcel.marshall();

            FileOutputStream outputStream = null;
            try {
                File file = openQueueFile(AppContext.getApplication());
                if (file == null) {
                    return;
                }
                // FileOutputStream truncates the file, so the marshalled bytes replace the old
                // contents entirely.
                outputStream = new FileOutputStream(file);
                outputStream.write(mfcBuf);
                outputStream.close();
            } catch (IOException e) {
                QZoneLog.error(TAG, "", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } finally {
            // The parcel is recycled on every path, including each early return.
            parcel.recycle();
        }
    }

    public synchronized void clearAll() {
        doingList.clear();
        doneList.clear();
        doingByVideoId.clear();
        doneByVideoId.clear();
    }

    /**
     * Adds without checking for duplicates: an equal task already in doingList stays, and a second
     * copy is appended.
     */
    public synchronized void addTask(MvDownloadTask task) {
        doingList.add(task);
        doingByVideoId.put(task.video.videoId + "", task);
    }

    public synchronized void restore() {
        int i;
        byte[] mfcBuf = null;
        // Clearing first means nothing held before restore survives, even if parsing stops
        // partway.
        clearAll();
        try {
            File file = openQueueFile(AppContext.getApplication());
            if (file != null) {
                // The whole file is read into one buffer sized by its length.
                mfcBuf = new byte[(int) file.length()];
                FileInputStream fIn = new FileInputStream(file);
                try {
                    fIn.read(mfcBuf);
                } catch (Exception ex) {

                } finally {
                    if (fIn != null) {
                        fIn.close();
                    }
                }
            }
            if (mfcBuf != null) {
                Parcel parcel = Parcel.obtain();
                try {
                parcel.unmarshall(mfcBuf, 0, mfcBuf.length);
                parcel.setDataPosition(0);
                int doingCount = parcel.readInt();
                for (i = 0; i < doingCount; i++) {
                    // readParcelable uses the class loader of MvDownloadTask to find its CREATOR.
                    MvDownloadTask task = parcel.readParcelable(MvDownloadTask.class.getClassLoader());

                    if (task != null) {
                        task.state = MvDownloadTask.DownloadState.ENUM_WAITING;//恢复doing列表,所有都是waiting状态
                        doingList.add(task);
                        doingByVideoId.put(task.video.videoId + "", task);
                    }
                }

                int doneCount = parcel.readInt();
                for (i = 0; i < doneCount; i++) {
                    MvDownloadTask item = parcel.readParcelable(MvDownloadTask.class.getClassLoader());

                    if (item != null) {
                        File taskFile = new File(item.filePath);
                        // A finished entry is kept only if its file exists and is non-empty;
                        // otherwise it is logged and dropped, not moved back to doingList.
                        if (taskFile.exists() && taskFile.length() > 0) {//状态为完成,但实际文件没有,则认为下载任务没有完全总结
                            item.state = MvDownloadTask.DownloadState.ENUM_COMPLETE;
                            doneList.add(item);
                            doneByVideoId.put(item.video.videoId + "", item);
                        } else {
                            QZoneLog.error(TAG, "mv: " + item.video.videoId + " is not complete,skip. file exist:" + taskFile.exists());
                        }
                    }
                }
                } finally {
                    parcel.recycle();
                }
            }
        } catch (IOException e) {
            QZoneLog.error(TAG, "parse task queue", e);
        } catch (Exception e) {
            // Any parse error stops reading, and tasks read before it stay in the lists.
            QZoneLog.error(TAG, "parse task queue", e);
        }
    }
}
