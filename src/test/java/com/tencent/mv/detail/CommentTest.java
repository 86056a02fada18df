package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import GARNERIX.Comment;

/** From the app's start: the detail page lists the server's comments; empty and over-long input is refused; a posted comment is listed by the server after. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @SuppressWarnings("unchecked")
    static List<Comment> shown(VideoDetailFragment detail) throws Exception {
        Field f = CommentAdapter.class.getDeclaredField("comments");
        f.setAccessible(true);
        return (List<Comment>) f.get(detail.commentAdapter);
    }

    static int commentVideoCount(AppProcess process) {
        int n = 0;
        for (String c : process.commands) if (c.endsWith(".CommentVideo")) n++;
        return n;
    }

    @Test
    public void commentsListRefuseAndPost() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        assertEquals(detail.detailRsp.commentList.size(), shown(detail).size());
        assertFalse(shown(detail).isEmpty());

        detail.getView().findViewById(ResourceIds.comment_input_panel).performClick();
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return detail.commentInputPopup != null && detail.commentInputPopup.isShowing(); }
        }, 5000);
        TextView input = (TextView) detail.commentInputPopup.getContentView().findViewById(ResourceIds.input);
        // Empty: nothing is sent and the editor stays open.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Over 200 characters: refused (the page shows its "too long" toast), nothing sent.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 201; i++) longText.append('长');
        input.setText(longText);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return "您输入的评论太长，最大200字".equals(ShadowToast.getTextOfLatestToast()); }
        }, 5000));
        assertTrue(detail.commentInputPopup.isShowing());
        assertEquals(0, commentVideoCount(process));

        final String text = "好听，循环中";
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return commentVideoCount(process) == 1; }
        }, 20000));
        assertFalse(detail.commentInputPopup.isShowing());
        // The page lists it on top.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The page adds it 100 ms after the input closes.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                try {
                    return text.equals(shown(detail).get(0).commentContent);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, 20000));

        // The comment list's first page, as the server now gives it.
        VideoDetailManager.getInstance().pullCommentList(detail.video.videoId, new HashMap<String, String>());
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                try {
                    for (Comment c : shown(detail))
                        if (text.equals(c.commentContent) && c.commentID != null && !c.commentID.isEmpty()) return true;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return false;
            }
        }, 20000));

        // The post left the comment panel open. The user closes it from its header, opens it again from the
        // page's comment header and closes it: the bottom bar shows again.
        View panelHeader = detail.detailLayout.getCommentPanel().findViewById(ResourceIds.comment_header);
        panelHeader.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        PlayVideoTest.find(detail.getView(), DetailHeaderView.class).getCommentHeader().performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, detail.detailLayout.getCommentPanel().getVisibility());
        panelHeader.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, detail.getView().findViewById(ResourceIds.bottom_bar).getVisibility());
    }
}
