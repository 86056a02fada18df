package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.controller.DownloadListFragment;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.widget.TipsDialog;
import com.tencent.mv.widget.VideoDownloadDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

/**
 * From the app's start: the detail page's download is refused while the storage is short; with room, a spec chosen in the
 * dialog writes the server's file, 查看 lists it done and the page's button says 已下载.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void theChosenSpecIsDownloadedAndListedDone() throws Exception {
        process = AppProcess.start();
        // The system's part: external storage mounted, free space on the volumes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                Uri.fromFile(Environment.getExternalStorageDirectory())));
        freeBlocks(1);
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final Video video = detail.video;
        final MvDownloadManager downloads = MvDownloadManager.getInstance();

        // Too little room for the file: the dialog says so and nothing is queued.
        detail.getView().findViewById(ResourceIds.download_btn).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(com.tencent.mv.common.ViewIds.download_btn).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        String said = PlayVideoTest.texts(tips.getWindow().getDecorView(), new StringBuilder());
        assertTrue(said, said.contains("存储空间不足"));
        tips.dismiss();
        assertEquals(MvDownloadTask.DownloadState.ENUM_NONE, downloads.getVideoState(video));
        freeBlocks(10000000);

        detail.getView().findViewById(ResourceIds.download_btn).performClick();
        shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof VideoDownloadDialog && shown.isShowing());
        // One row per spec of the video; the user picks the first (标清).
        ViewGroup rows = (ViewGroup) shown.findViewById(com.tencent.mv.common.ViewIds.radio_group);
        assertEquals(video.videoSpecList.size(), rows.getChildCount());
        VideoSpec spec = video.videoSpecList.get(0);
        String row = PlayVideoTest.texts(rows.getChildAt(0), new StringBuilder());
        assertTrue(row, row.startsWith(spec.name + "("));
        rows.getChildAt(0).performClick();
        shown.findViewById(com.tencent.mv.common.ViewIds.download_btn).performClick();
        assertTrue(!shown.isShowing());
        tips = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tips), tips instanceof TipsDialog && tips.isShowing());
        said = PlayVideoTest.texts(tips.getWindow().getDecorView(), new StringBuilder());
        assertTrue(said, said.contains("成功加入下载队列"));

        // 查看: the download list, where the video shows done once its bytes are in.
        find(tips.getWindow().getDecorView(), "查看").performClick();
        final DownloadListFragment[] page = new DownloadListFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (DownloadListFragment) detail.getActivity().getSupportFragmentManager()
                        .findFragmentByTag(DownloadListFragment.class.getName());
                if (page[0] == null || page[0].getView() == null) return false;
                RecyclerView done = (RecyclerView) page[0].getView().findViewById(ProfileViewIds.doneList);
                return done.getAdapter() != null && done.getAdapter().getItemCount() == 1
                        && ((TextView) page[0].getView().findViewById(ProfileViewIds.doneNum)).getText().toString().contains("(1)");
            }
        }, 30000));
        // The detail page's download button says so too.
        final TextView label = (TextView) detail.getView().findViewById(ResourceIds.download_label);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return "已下载".contentEquals(label.getText());
            }
        }, 20000));
        MvDownloadTask task = downloads.getDownloadedTasks().get(0);
        assertEquals(video.videoId, task.video.videoId);
        // The file holds the media server's bytes of that spec.
        byte[] bytes = Files.readAllBytes(new File(task.filePath).toPath());
        assertEquals(spec.size, bytes.length);
        for (int i = 0; i < bytes.length; i++)
            if (bytes[i] != (byte) (i * 31 + video.videoId * 7 + spec.specIndex)) throw new AssertionError("byte " + i);

        // A batch whose videos have one spec each (a related video, narrowed to its first spec) is queued at once.
        final Video single = detail.detailRsp.relatedMv.get(0).feedItemList.get(0).video;
        single.videoSpecList = new java.util.ArrayList<VideoSpec>(single.videoSpecList.subList(0, 1));
        assertEquals(MvDownloadTask.DownloadState.ENUM_NONE, downloads.getVideoState(single));
        new VideoDownloadDialog(detail.getActivity()).bindVideoList(new java.util.ArrayList<Video>(java.util.Arrays.asList(single)));
        assertTrue("not queued", AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return downloads.getVideoState(single) != MvDownloadTask.DownloadState.ENUM_NONE;
            }
        }, 10000));
        Dialog queued = ShadowDialog.getLatestDialog();
        said = PlayVideoTest.texts(queued.getWindow().getDecorView(), new StringBuilder());
        assertTrue(said, queued != tips && queued.isShowing() && said.contains("成功加入下载队列"));
    }

    /** The system's part: free space on the volumes, in 4 KB blocks. */
    static void freeBlocks(int n) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000000, n, n);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000000, n, n);
    }

    static TextView find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
