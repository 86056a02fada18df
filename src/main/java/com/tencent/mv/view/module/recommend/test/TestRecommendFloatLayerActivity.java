/*
 * Test activity that puts a RecommendFloatLayer presenter in the slot of a placeholder view and
 * drives it from buttons. onCreate builds the presenter first, then installs the holder factory
 * and listeners, and wires the go-to-position, load and error buttons. Data arrives only when
 * loadFloatLayerData runs, from the load button or the presenter's retry. The other classes in
 * this package reach the presenter through its package-visible field.
 */
package com.tencent.mv.view.module.recommend.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.R;
import com.tencent.mv.view.module.recommend.vm.RecommendFloatLayerView;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendFloatLayer;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

public class TestRecommendFloatLayerActivity extends Activity {
    /**
     * Log tag that FakePlayerHolder also uses.
     */
    static final String TAG = TestRecommendFloatLayerActivity.class.getSimpleName();

    RecommendFloatLayerView presenter;

    public TestRecommendFloatLayerActivity() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: the setters below use presenter, and the findViewById calls need the
        // content view set here.
        setupPresenterView();

        presenter.setHolderFactory(new PlayerViewFactory(null));
        presenter.setActionListener(new FloatLayerItemListener(this));
        presenter.setRetryListener(new ReloadListener(this));
        presenter.setVisibilityListener(new ReportSwipeListener(this));

        findViewById(R.id.button).setOnClickListener(new GoToPositionClickListener(this));
        findViewById(R.id.load).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.error).setOnClickListener(new ErrorClickListener(this));
    }

    private void setupPresenterView() {
        setContentView(R.layout.test_activity_recommend_float_layer);
        View placeholder = findViewById(R.id.content_place_holder);
        ViewGroup parent = (ViewGroup)placeholder.getParent();
        // The index and layout params are read before the placeholder is removed, so the
        // presenter's view takes the same slot and size.
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        presenter = new RecommendFloatLayer();
        presenter.initView(LayoutInflater.from(this), null);
        parent.removeView(placeholder);
        parent.addView(presenter.getRootView().getRootView(), index, layoutParams);
    }

    final void loadFloatLayerData() {
        // The TypeToken subclass captures List<RecommendItem> for the generic parse.
        Type listType = new FeedListTypeToken(this).getType();
        JsonFileLoader.loadJsonAsync(getApplicationContext(), "RecommendFloatLayerDataList.json",
            new FeedListCallback(this, listType));
    }
}
