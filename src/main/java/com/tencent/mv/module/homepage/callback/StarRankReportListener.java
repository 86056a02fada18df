/*
 * Reports each interaction on the star-rank lists through ReportUtils. Click, long click,
 * selection and action all send the same values under keys 2 and 3 and a distinct value under key
 * 4. The action callback also asks the owner to open the star popup, but only after a sign-in
 * check.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemActionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

/**
  * StarRankReportListener: 排行榜界面上报点击事件
 */
class StarRankReportListener implements ItemActionListener
{

	/**
	 * Kept so onItemAction can reach the fragment's context and its showStarPopup method.
	 */
	final StarRankFragment owner;

	StarRankReportListener(StarRankFragment starrankfragment)
	{
		owner = starrankfragment;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	/**
	 * onItemClick: 排行榜点击事件上报
	 * @param view
	 * @param object
	 */
	@Override
	public void onItemClick(View view, Object object)
	{
		// A new map is built for each call, so reports never share state.
		Map<Integer, String> hashmap = new HashMap<Integer, String>();
		hashmap.put(Integer.valueOf(2), "201");
		hashmap.put(Integer.valueOf(3), "111");
		hashmap.put(Integer.valueOf(4), "111002");
		ReportUtils.reportFields(hashmap);
	}

	/**
	 * onItemLongClick: 排行榜长点击事件上报
	 * @param view
	 * @param object
	 */
	@Override
	public void onItemLongClick(View view, Object object)
	{
		Map<Integer, String> hashmap = new HashMap<Integer, String>();
		hashmap.put(Integer.valueOf(2), "201");
		hashmap.put(Integer.valueOf(3), "111");
		hashmap.put(Integer.valueOf(4), "111003");
		ReportUtils.reportFields(hashmap);
	}

	/**
	 * onItemSelected: 排行榜列表项“被选中“事件上报
	 * @param view
	 * @param object
	 */
	@Override
	public void onItemSelected(View view, Object object)
	{
		Map<Integer, String> hashmap = new HashMap<Integer, String>();
		hashmap.put(Integer.valueOf(2), "201");
		hashmap.put(Integer.valueOf(3), "111");
		hashmap.put(Integer.valueOf(4), "111004");
		ReportUtils.reportFields(hashmap);
	}

	/**
	 * onItemAction: 排行榜送星点击事件，基于用户是否已经登录.
	 * @param view
	 * @param object
	 */
	@Override
	public void onItemAction(View view, Object object)
	{
		// The sign-in check gates only the popup; the report below is sent whether or not the
		// check passes.
		if (SignProxy.getInstance().checkSign(owner.getContext())) {
			owner.showStarPopup(view);
		}

		Map<Integer, String> hashmap = new HashMap<Integer, String>();
		hashmap.put(Integer.valueOf(2), "201");
		hashmap.put(Integer.valueOf(3), "111");
		hashmap.put(Integer.valueOf(4), "111001");
		ReportUtils.reportFields(hashmap);
	}
}
