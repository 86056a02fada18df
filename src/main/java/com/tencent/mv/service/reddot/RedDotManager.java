package com.tencent.mv.service.reddot;

import GARNERIX.GetUndealCountRsp;

import android.content.SharedPreferences;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps per-user red dot flags in shared preferences and fetches the undeal count.
 */
public class RedDotManager implements Observer
{
	
	public static final String TAG = RedDotManager.class.getSimpleName();
	SharedPreferences preferences;

	/**
	 * Each call builds a new instance and reloads preferences, so the signed-in state is read
	 * again.
	 */
	public static RedDotManager getInstance()
	{
		return new RedDotManager();
	}
	
	public RedDotManager()
	{
		loadPreferences();
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}
	/**
	 * Signed-in users get a file named after their uid. Otherwise a single shared file is used.
	 */
	private void loadPreferences()
	{
		 if (SignProxy.getInstance().isReady())
		    {
				preferences = AppContext.getPreferencesManager().getSharedPreferences("MV_REDDOT" + AppContext.getLoginHelper().getUid(), "MV_REDDOT");
		    }else
		    {	
		    	preferences = AppContext.getPreferencesManager().getSharedPreferences("MV_REDDOT", "MV_REDDOT");
		    }
	}
	/**
	 * Raises the download flag. On a new day it also resets the daily count to 0.
	 */
	public void markDownloadRequested()
	{
		SharedPreferences.Editor editor = preferences.edit();
		 Date date=new Date();
		  // Dates compare as yyyyMMdd strings in the default time zone, for example 20240105.
		  SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
		  String today = format.format(date);  
		  String day = preferences.getString("MV_REDDOT_DOWNLOAD_DATE", "");
		  if(!day.equals(today))
		  {
			  editor.putString("MV_REDDOT_DOWNLOAD_DATE", today);
			  editor.putInt("MV_REDDOT_DOWNLOAD_DATE_COUNT", 0);
		  }
		editor.putInt("MV_REDDOT_DOWNLOAD", 1);
		editor.commit();
	}
	
	/**
	 * Runs only while the flag is raised. It counts one showing for today and clears the flag.
	 */
	public void updateDownloadCount()
	{
		SharedPreferences.Editor editor = preferences.edit();
		int red = preferences.getInt("MV_REDDOT_DOWNLOAD", 0);
		if(red!=0)
		{
		  Date date=new Date();
		  SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
		  String today = format.format(date);  
		  String day = preferences.getString("MV_REDDOT_DOWNLOAD_DATE", "");

			  if(day.equals(today))
			  {
				  int count = preferences.getInt("MV_REDDOT_DOWNLOAD_DATE_COUNT", 0);
				  count++;
				  editor.putInt("MV_REDDOT_DOWNLOAD_DATE_COUNT", count);
			  }
			  else
			  {
				  editor.putString("MV_REDDOT_DOWNLOAD_DATE", today);
				  editor.putInt("MV_REDDOT_DOWNLOAD_DATE_COUNT", 1);
			  }
			  editor.putInt("MV_REDDOT_DOWNLOAD", 0);
			  editor.commit();
		}
		 
	}
	
	/**
	 * The flag shows at most three times a day. Once the count reaches 3, this returns 0 until a
	 * later call on a new date resets the count.
	 */
	public int getDownloadRedDot()
	{
		// The date is not checked here, so yesterday's count stays in force until one of the
		// methods above runs.
		int count = preferences.getInt("MV_REDDOT_DOWNLOAD_DATE_COUNT", 0);
		if (count < 3)
		{
			return preferences.getInt("MV_REDDOT_DOWNLOAD", 0);
		}
		return 0;
	}
	
	public void setStarRedDot(int val)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("MV_REDDOT_STAR", val);
		editor.commit();
		QZoneLog.debug(TAG, "setStarRedDot:" + val);
	}
	
	public int getStarRedDot()
	{
		int val = preferences.getInt("MV_REDDOT_STAR", 0);
		QZoneLog.debug(TAG, "getStarRedDot:" + val);
		return val;
	}
	
	
	public void setSettingRedDot(int val)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("MV_REDDOT_SETTING", val);
		editor.commit();
	}
	
    public int getSettingRedDot()
    {
    	return preferences.getInt("MV_REDDOT_SETTING", 0);
    }
	
	/**
	 * The decoder is registered even when not signed in, but the request is sent only after
	 * sign-in.
	 */
	public void requestUndealCount()
	{
        TinListService.getInstance().registerDecoder("GetUndealCount", new GetUndealCountDecoder());
        if (SignProxy.getInstance().isReady())
        {
          GetUndealCountRequest req = new GetUndealCountRequest() ;
          // The observer is added before the request goes out, so the reply event cannot arrive
          // first.
          registerObserver();
          TinListService.getInstance().getFirstPageWithRefresh(req, ERefreshPolicy.EnumGetNetworkOnly, "GET_UNDEAL_COUNT") ;        	
        }
	}

	private void registerObserver()
	{
		EventCenter.instance.addObserver(this, 
				"GET_UNDEAL_COUNT", 
           
				ThreadMode.BackgroundThread, 
				new int[] {0, 1, 2, 3});
	}
	
	@Override
	public void onEventAsync(Event ev)
	{
		
	}

	@Override
	public void onEventBackgroundThread(Event ev)
	{
		QZoneLog.debug(TAG, "event source:" + ev.source.getName() + ",what:" + ev.what) ;
		// Source names are compared without regard to case.
		if ("GET_UNDEAL_COUNT".equalsIgnoreCase(ev.source.getName()))
		{
			handleEvent(ev);
		}
	}

	@Override
	public void onEventMainThread(Event ev)
	{
		
	}

	@Override
	public void onEventPostThread(Event ev)
	{
		
	}

	
	private void handleEvent(Event ev)
	{
		QZoneLog.debug(TAG, "processGetExplorerRspEvent:" + ev) ;
		switch (ev.what)
		{
			case 0:
			{
				handleFailure(ev);
				break;
			}
			// Codes 1 and 2 are handled the same way.
			case 1:
			case 2:
			{
				handleGiftRedDot(ev);
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	private void handleGiftRedDot(Event ev)
	{
		GetUndealCountRsp response = null;
		ArrayList<BusinessData> bizDataList = (ArrayList<BusinessData>)ev.params;
		if (bizDataList != null && bizDataList.size() > 0)
		{
			for (BusinessData bizData : bizDataList)
			{
				// When several entries match, the last one wins.
				if (bizData.getPrimeKey().startsWith("GetUndealCount") && bizData.extra instanceof GetUndealCountRsp)
				{
					response = (GetUndealCountRsp)bizData.extra;
				}				
			}
			
		}
		
		if (response != null)
		{
			QZoneLog.debug(TAG, "GetUndealCount star reddot:" + response.giftRedDot);
			// A negative value leaves the stored star flag unchanged. Zero clears it.
			if (response.giftRedDot >= 0)
			{			
				setStarRedDot(response.giftRedDot);
			}
		}
	}
	
	private void handleFailure(Event ev)
	{
		QZoneLog.error(TAG, "getUndealCount failed:" + ev.toString());
	}

	

}
