/*
 * Turns clicks in the library list into navigation to the category detail screen through
 * ClassificationProxy.refreshClassification, with a bundle holding CATEGORY and TAG as
 * CategoryFragment reads them. There are three click forms: a category item, a tag item whose
 * category is looked up by position, and a tag paired with its category from the operation header.
 * Each path goes ahead only when the category has a non-empty tag list. After navigating, it sends
 * a report with the host tag id and either the clicked tag id or "more" for a category click.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.classification.adapter.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class LibraryItemClickListener implements ItemClickListener {
    final LibraryFragment owner;

    LibraryItemClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Items that are not a Category are ignored, and nothing is reported for them.
        if (item != null && (item instanceof Category)) {
            Bundle bundle = new Bundle();
            Category category = (Category) item;
            if (category != null && category.tagList != null && !category.tagList.isEmpty()) {
                bundle.putSerializable("CATEGORY", category);
                // Position picks the tag to preselect, clamped to the last tag: with 3 tags,
                // position 1 picks index 1 and position 5 picks index 2.
                if (position < category.tagList.size()) {
                    bundle.putSerializable("TAG", category.tagList.get(position));
                } else {
                    bundle.putSerializable("TAG", category.tagList.get(category.tagList.size() - 1));
                }
                ClassificationProxy.getInstance().refreshClassification(this.owner.getActivity(), bundle);
                Map<Integer, String> reportContent = new HashMap();
                reportContent.put(Integer.valueOf(2), "201");
                reportContent.put(Integer.valueOf(3), "130");
                reportContent.put(Integer.valueOf(4), "130002");
                if (category.tagHost != null) {
                    reportContent.put(Integer.valueOf(27), String.valueOf(category.tagHost.tagId));
                }
                // A category click reports "more" in place of a tag id.
                reportContent.put(Integer.valueOf(28), "more");
                ReportUtils.reportFields(reportContent);
            }
        }
    }

    @Override
    public void onItemClickAt(View view, Object item, int relativePosition, int absolutePosition) {
        if (item != null && (item instanceof Tag)) {
            Tag tag = (Tag) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG", tag);
            // The category is looked up from libraryView by relativePosition; the clicked tag goes
            // into TAG unchanged.
            Category category = this.owner.libraryView.getCategory(relativePosition);
            if (category != null && category.tagList != null && !category.tagList.isEmpty()) {
                bundle.putSerializable("CATEGORY", category);
                ClassificationProxy.getInstance().refreshClassification(this.owner.getActivity(), bundle);
                Map<Integer, String> reportContent = new HashMap();
                reportContent.put(Integer.valueOf(2), "201");
                reportContent.put(Integer.valueOf(3), "130");
                reportContent.put(Integer.valueOf(4), "130002");
                if (category.tagHost != null) {
                    reportContent.put(Integer.valueOf(27), String.valueOf(category.tagHost.tagId));
                }
                reportContent.put(Integer.valueOf(28), String.valueOf(tag.tagId));
                ReportUtils.reportFields(reportContent);
            }
        }
    }

    @Override
    public void onItemClickWith(View view, Object tagItem, Object categoryItem, int position) {
        if (tagItem != null && (tagItem instanceof Tag) && categoryItem != null && (categoryItem instanceof Category)) {
            Category category = (Category) categoryItem;
            Tag tag = (Tag) tagItem;
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG", tag);
            // The original tag list is only checked for being non-empty; its tags are not carried
            // over.
            if (category != null && category.tagList != null && !category.tagList.isEmpty()) {
                // Builds a new category with the same host and only the clicked tag, so
                // CategoryFragment shows a single tab for it.
                Category operateCategory = new Category();
                operateCategory.tagHost = category.tagHost;
                operateCategory.tagList = new ArrayList();
                operateCategory.tagList.add(tag);
                bundle.putSerializable("CATEGORY", operateCategory);
                // CategoryFragment reads IS_OPERATE true and passes it on in each tab's arguments.
                bundle.putBoolean("IS_OPERATE", true);
                ClassificationProxy.getInstance().refreshClassification(this.owner.getActivity(), bundle);
                Map<Integer, String> reportContent = new HashMap();
                reportContent.put(Integer.valueOf(2), "201");
                reportContent.put(Integer.valueOf(3), "130");
                reportContent.put(Integer.valueOf(4), "130002");
                if (category.tagHost != null) {
                    reportContent.put(Integer.valueOf(27), String.valueOf(category.tagHost.tagId));
                }
                reportContent.put(Integer.valueOf(28), String.valueOf(tag.tagId));
                ReportUtils.reportFields(reportContent);
            }
        }
    }
}
