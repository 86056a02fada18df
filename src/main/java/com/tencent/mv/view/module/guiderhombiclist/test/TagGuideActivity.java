/*
 * Test activity that shows the rhombic tag guide view. It fills the view with ten three-label rows
 * and collects the labels of checked cells into selectedTags.
 */
package com.tencent.mv.view.module.guiderhombiclist.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.mv.view.module.guiderhombiclist.vm.TagGuideVM;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagItem;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagGuideView;

import java.util.ArrayList;
import java.util.List;

public class TagGuideActivity extends Activity
{
    /**
     * 83 labels, built once when the class loads. The checked-change listener reads them by flat
     * index.
     */
    static final String[] tags;

    static
    {
        // 循环填充标签，最后两个是边界标记
        int len = 83;
        tags = new String[len];
        String[] subTags = new String[]{"港台", "华语", "日韩", "欧美流行", "搞笑模仿", "爵士", "文艺", "性感", "民谣"};
        for (int i = 0; i < len; i += subTags.length)
        {
            // The nine labels repeat every nine slots. At i = 81, min(9, 83 - 81) = 2, so only two
            // labels are copied and the array does not overflow.
            int active = Math.min(subTags.length, len - i);
            System.arraycopy(subTags, 0, tags, i, active);
        }
        // These two writes replace the labels that the last loop pass copied into slots 81 and 82.
        tags[len - 2] = "边界0";
        tags[len - 1] = "边界1";
    }

    ArrayList<String> selectedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TagGuideView guideVM = new TagGuideVM(this);
        // The cast needs the TagGuideView implementation to be a View, which TagGuideVM is.
        View view = (View) guideVM;
        view.setBackgroundColor(0xFF666666);
        setContentView(view);
        guideVM.setOnCheckedChangeListener(new TagCheckedListener(this));
        guideVM.setOnNextStepButtonClickListener(new TagNextStepListener(this));

        List<TagItem> items = buildTagItems(3);

        guideVM.setData(items);
    }

    private List<TagItem> buildTagItems(int columnCount)
    {
        int count = 10;
        List<TagItem> items = new ArrayList<TagItem>(count);
        for (int i = 0; i < count; ++i)
        {
            // Row i shows the numbers i*3, i*3+1 and i*3+2 as text, so row 3 holds "9", "10" and
            // "11". Ten rows use indices 0 to 29.
            TagItem item = new TagItem("" + (i * columnCount + 0), "" + (i * columnCount + 1), "" + (i * columnCount + 2));
            items.add(item);
        }
        return items;
    }


}
