/*
 * Sets up networking at startup. NetworkManager is created and given its config and logger. The
 * DownloadManager built on its downloader then becomes the image loader's downloader and receives
 * a report handler.
 */
package com.tencent.mv.common.init;

import android.content.Context;

import com.tencent.component.imageloader.ImageLoader;
import com.tencent.component.network.NetworkManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.download.DownloadManager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class NetworkInitializer
{
	public NetworkInitializer()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public static void init(Context context)
	{
		NetworkManager.getInstance(context);
		NetworkManager.init(new NetworkConfig(), new NetworkLogger());
		ImageLoader.getInstance(context).setDownloader(DownloadManager.getInstance(AppContext.getApplication()));
		DownloadManager.getInstance(AppContext.getApplication()).getDownloader().setReportHandler(new NetworkReportListener());
	}
}
