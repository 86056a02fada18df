/*
 * Full-width popup window listing the play queue. The constructor inflates the layout, sizes the
 * window, wires the close and play-mode buttons and builds a vertical RecyclerView backed by a
 * PlayListAdapter. Callers then fill it through setVideos, selectPosition, setPlayMode and
 * setTitle. The mode button's listener and its delayed hide task reach back into the
 * package-visible playModeView and modeTips fields.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListPopup extends PopupWindow {
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private PlayListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Package-visible so that PlayModeClickListener can update the shown mode and its tip.
     */
    PlayModeImageView playModeView;
    TextView modeTips;
    private HashMap<String, String> extras = new HashMap<>();

    public PlayListPopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_play_list, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen height minus the play_list_top_offset dimension; for example, a
        // 1920 px screen with a 200 px offset gives a 1720 px window.
        setHeight((int) (ScreenUtils.getScreenHeight() - AppContext.getResources().getDimension(R.dimen.play_list_top_offset)));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background is fully transparent; PopupWindow needs a background drawable to be
        // dismissed by outside taps or back on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        View closeView = contentView.findViewById(R.id.listClose);
        closeView.setOnClickListener(new PlayListCloseListener(this));
        modeTips = (TextView) contentView.findViewById(R.id.playModeTips);
        playModeView = (PlayModeImageView) contentView.findViewById(R.id.playMode);
        this.playModeView.setOnClickListener(new PlayModeClickListener(this));

        initRecyclerView(contentView);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Forwards to the adapter, which copies the list and redraws every row.
     */
    public void setVideos(ArrayList<Video> videos) {
        if (adapter != null) {
            adapter.setItems(videos);
        }
    }

    /**
     * Takes an index into the list given to setVideos; that row gets the highlight and the play
     * animation.
     */
    public void selectPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    public void setPlayMode(int playMode) {
        playModeView.setCurrentPlayMode(playMode);
    }

    private void initRecyclerView(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that item changes don't change the list's own bounds, so
        // it can skip a relayout of them.
        recyclerView.setHasFixedSize(true);
        adapter = new PlayListAdapter(this, context);
        recyclerView.setAdapter(adapter);
        // The recycler listener stops a row's play animation when its holder is recycled.
        recyclerView.setRecyclerListener(new PlayListRecycleListener(this));
    }

    public void setTitle(String title) {
        TextView titleBar = (TextView) contentView.findViewById(R.id.listTitle);
        titleBar.setText(title);
    }

}
