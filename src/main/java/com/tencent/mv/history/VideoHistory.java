/*
 * Keeps the video history in memory, newest first and capped at 100 entries, and persists it as a
 * serialized list in a file cache. start() loads the file on a background task and subscribes to
 * like events. addVideo and removeVideos change the list under the object lock, post a MvHistory
 * event and save the list on a new background task. getVideos returns null until the load
 * finishes. Like events, delivered on a background thread, update the hasLiked flag of matching
 * videos.
 */
package com.tencent.mv.history;

import GARNERIX.Video;

import android.os.AsyncTask;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.fakefeed.LikeVideoObject;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Store video history data
 */
public class VideoHistory implements Observer
{
    private static final String TAG = VideoHistory.class.getSimpleName();

    private static VideoHistory instance;
    /**
     * cacheService is created together with the instance, so loadHistory and saveHistory need
     * getInstance to have run first.
     */
    private static FileCacheService cacheService;

    /**
     * Set after the first load attempt, even when the file is missing or unreadable; getVideos
     * returns null until then.
     */
    private boolean loaded = false;

    private ArrayList<Video> videos = new ArrayList<Video>();

    /**
     * A single task object: an AsyncTask can be executed only once, so start() must not be called
     * twice.
     */
    private AsyncTask loadTask = new LoadHistoryTask(this);

    public VideoHistory()
    {
        // references NotDoVerifyClasses so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static VideoHistory getInstance()
    {
        if (instance == null)
        {
            instance = new VideoHistory();
            cacheService = CacheManager
                    .getFileCacheService(AppContext.getApplication(), "history", -1, 20, true);
        }
        return instance;
    }


    /**
     * 启动历史数据
     */
    public void start()
    {
        loadTask.execute();
        registerEventObserver();
    }

    private void registerEventObserver()
    {
        // Only event code 1 from COMMON_LIKE_VIDEO is delivered, and on a background thread.
        EventCenter.instance.addObserver(this, "COMMON_LIKE_VIDEO",
                ThreadMode.BackgroundThread, new int[] { 1 });
    }

    final void loadHistory()
    {
        this.videos.clear();
        File file = new File(cacheService.getPath("history.list"));
        // A missing file counts as loaded and empty, and no update event is posted in that case.
        if (!file.exists())
        {
            loaded = true;
            return;
        }
        BufferedInputStream inStream = null;
        try
        {
            inStream = new BufferedInputStream(new FileInputStream(file));
            ObjectInputStream objStrem = new ObjectInputStream(inStream);
            // If reading or casting fails, the list stays empty after the clear above.
            videos = (ArrayList<Video>) objStrem.readObject();
            inStream.close();
            objStrem.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            IoUtils.close(inStream);
        }

        postHistoryUpdate();
        loaded = true;
    }

    final void saveHistory()
    {
        File file = cacheService.getFile("history.list", true);
        FileOutputStream fos = null;
        try
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(4 * 1024);
            ObjectOutputStream oos = new ObjectOutputStream(outStream);
            // The list is serialised into memory while the lock is held and the file is written
            // afterwards, so addVideo and removeVideos never wait on disk I/O.
            synchronized (this)
            {
                oos.writeObject(videos);
            }
            oos.flush();
            oos.close();

            fos = new FileOutputStream(file);
            outStream.writeTo(fos);
            outStream.flush();
            outStream.close();
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            IoUtils.close(fos);
        }
    }

    public synchronized void addVideo(Video mv)
    {
        // Any earlier entry with the same videoId is dropped, so adding a video again moves it to
        // the front.
        Iterator<Video> iter = videos.iterator();
        while (iter.hasNext())
        {
            if (iter.next().videoId == mv.videoId)
                iter.remove();
        }

        videos.add(0, mv);
        // Keeps the newest 100; e.g. adding to a full list gives 101 entries, and the oldest one,
        // at index 100, is removed.
        if (videos.size() > 100)
            videos.subList(100, videos.size()).clear();

        postHistoryUpdate();
        new SaveHistoryTask(this).execute();
    }

    public synchronized void removeVideos(ArrayList<Video> mvs)
    {
        // Entries are matched by videoId, not by object identity.
        Iterator<Video> iter = videos.iterator();
        while (iter.hasNext())
        {
            Video mv = iter.next();
            for (Video removed : mvs)
            {
                if (mv.videoId == removed.videoId)
                    iter.remove();
            }
        }

        postHistoryUpdate();
        new SaveHistoryTask(this).execute();
        ReportUtils.reportClick("406", "115", "");
    }

    public int size()
    {
        return videos.size();
    }

    public ArrayList<Video> getVideos()
    {
        // Returns the live list, not a copy, or null before loading finishes.
        return loaded ? videos : null;
    }

    @Override
    public void onEventMainThread(Event event)
    {

    }

    @Override
    public void onEventPostThread(Event event)
    {

    }

    @Override
    public void onEventAsync(Event event)
    {

    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
        // Other sources and event codes are ignored.
        if ("COMMON_LIKE_VIDEO".equals(event.source.getName()))
        {
            switch (event.what)
            {
                case 1:
                {
                    QZoneLog.debug(TAG, "like video");
                    onLikeVideo(event);
                    break;
                }
            }
        }
    }

    private synchronized void onLikeVideo(Event event)
    {
        if (event == null || event.params == null || !(event.params instanceof LikeVideoObject))
            return;

        LikeVideoObject params = (LikeVideoObject) event.params;
        // Only type 0 events change the history.
        if (params.type != 0)
            return;


        for (Long mvsId : ((LikeVideoObject) event.params).mvIDs)
        {
            long mvId = mvsId;
            // Stops at the first entry with that id.
            for (Video mv : videos)
            {
                if (mv.videoId == mvId)
                {
                    mv.hasLiked = (byte) (params.isLike ? 1 : 0);
                    break;
                }
            }
        }
        // No save is scheduled here, so the changed flag reaches the file only with the next
        // addVideo or removeVideos save.
        postHistoryUpdate();
    }

    private void postHistoryUpdate()
    {
        // Posts code 1 with no payload under the MvHistory source; listeners must call getVideos
        // to read the list.
        EventCenter.instance.post(new EventSource("MvHistory"), 1,
                Event.EventRank.NORMAL, null);
    }

}
