/*
 * Describes one video download: the video, the chosen spec index, the target file, progress
 * figures and extra values. It can round-trip through a Parcel for MvDownloadQueue. The video is
 * stored as Base64 text of its JCE encoding, followed by the scalar fields and the extras map.
 * State, priority and cancelled are not written, so a restored task gets its state from the queue.
 */
package com.tencent.mv.service.downloader;

import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.utils.Base64Utils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.util.DirProvider;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MvDownloadTask implements Parcelable {

    private static final String TAG = MvDownloadTask.class.getSimpleName();
    private static String cacheDirName = "qqMV";
    public Video video;
    public int specIndex;

    public DownloadState state;
    public int priority = 0;
    public boolean cancelled = false;
    public String filePath;

    public float progress = 0f;             //文件进度

    public long totalSize = 0;              //文件总大小

    public long downloadedBytes = 0;

    public Map<Integer, String> extras;

    public MvDownloadTask(Video videoItem, int specIndex,Map<Integer, String> extras) {
        this.video = videoItem;
        this.specIndex = specIndex;
        // The file name joins video id and spec index with no separator: video id 42 with spec 1
        // gives 421.mp4 in the download directory.
        this.filePath = getDownloadDir() + this.video.videoId + specIndex + ".mp4";

        // Extras are copied into a new map, so later changes to the caller's map do not reach the
        // task.
        this.extras = new HashMap<Integer, String>();
        if (extras != null) {
            this.extras.putAll(extras);
        }

        // If several specs share the index, the last one's size wins; if none matches, totalSize
        // stays 0.
        for(VideoSpec spec:videoItem.videoSpecList){
            if(spec.specIndex==specIndex){
                this.totalSize=spec.size;
            }
        }

        QZoneLog.info(TAG, "download path:" + this.filePath);
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MvDownloadTask(Parcel source) {
        int pos = 0;
        try {
            // Fields are read in the exact order writeToParcel writes them, so any change to one
            // side must be mirrored in the other.
            video = JceCodec.decode(Video.class, Base64Utils.decode(source.readString().getBytes(), 0));
            specIndex = source.readInt();
            filePath = source.readString();
            progress = source.readFloat();
            totalSize = source.readLong();
            downloadedBytes = source.readLong();
            // pos marks the start of the extras map; if an earlier read throws, pos is still 0 and
            // the parcel is rewound to its start.
            pos = source.dataPosition();
            extras = source.readHashMap(HashMap.class.getClassLoader());
        } catch (Exception e) {
            source.setDataPosition(pos);
            QZoneLog.error(TAG, "parse task failed,", e);
        }
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * 获得下载路径
     */
    private String getDownloadDir() {
        return DirProvider.getAppDataDir() + File.separator + cacheDirName + File.separator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        try {
            byte[] data = JceCodec.encode(video);
            dest.writeString(new String(Base64Utils.encode(data, 0)));
            dest.writeInt(specIndex);
            dest.writeString(filePath);
            dest.writeFloat(progress);
            dest.writeLong(totalSize);
            dest.writeLong(downloadedBytes);
            // A null extras map is replaced before writing, so the reading side always finds a
            // map.
            if (extras == null) {
                extras = new HashMap<Integer, String>();
            }
            dest.writeMap(extras);
        } catch (Exception e) {
            QZoneLog.error(TAG, "write task failed,", e);
        }
    }

    public void setStartTime(long start) {
        if (this.progress == 0) {
            this.downloadedBytes = start;
        }
    }

    public static final Parcelable.Creator<MvDownloadTask> CREATOR = new MvDownloadTaskCreator();

    @Override
    public boolean equals(Object other) {
        // Two tasks are equal when video id and spec index both match; other fields such as state
        // and progress are ignored.
        if (!(other instanceof MvDownloadTask) || other == null || ((MvDownloadTask) other).video == null)
            return false;

        return this.video.videoId == ((MvDownloadTask) other).video.videoId
                && this.specIndex== ((MvDownloadTask) other).specIndex;

    }

    public enum DownloadState {
        ENUM_NONE,
        ENUM_DOWNLOADING,//正在下载
        ENUM_WAITING,//等待中
        ENUM_PAUSE,//暂停
        ENUM_COMPLETE;//已完成

        DownloadState() {
            // reference to the no-verify marker class
            Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
        }
    }
}
