/*
 * Background job that starts image loads for the photos of the groups just below and just above
 * the visible home feed items, the ones below first. For each photo it takes entry 11 of the
 * photo's URL table and skips the photo when that entry is missing or its URL is empty. Otherwise
 * it requests the image at that entry's width and height through the app's HTTP cache, with the
 * home page's no-op listener.
 */
package com.tencent.mv.view.module.homepage.vm;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.text.TextUtils;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class PreloadTask
  implements Job<Object>
{
  final HomePageView homePage;
  final ArrayList<Photo> nextPhotos;
  final ArrayList<Photo> prevPhotos;

  PreloadTask(HomePageView homePage, ArrayList<Photo> nextPhotos, ArrayList<Photo> prevPhotos)
  {
    this.homePage = homePage;
    this.nextPhotos = nextPhotos;
    this.prevPhotos = prevPhotos;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public Object run(JobContext jobContext)
  {
    // Runs on the background executor thread; null photos and photos without URLs are skipped
    // instead of failing the job.
    for (Photo photo : this.nextPhotos)
    {
      if ((photo != null) && (photo.urls != null))
      {
        PhotoURL photoUrl = photo.urls.get(11);
        if ((photoUrl != null) && (!TextUtils.isEmpty(photoUrl.url)))
        {
          BaseOptionsBuilder optionsBuilder = new BaseOptionsBuilder();
          // Width and height are narrowed to int before they are used as the decode size.
          optionsBuilder.setSize((int)photoUrl.width, (int)photoUrl.height);
          BaseOptions options = optionsBuilder.build();
          AppContext.getHttpCache().loadImage(photoUrl.url, this.homePage.preloadListener, options);
          QZoneLog.debug("HomePageVM", "preload: " + photoUrl.url);
        }
      }
    }
    for (Photo photo : this.prevPhotos)
    {
      if ((photo != null) && (photo.urls != null))
      {
        PhotoURL photoUrl = photo.urls.get(11);
        if ((photoUrl != null) && (!TextUtils.isEmpty(photoUrl.url)))
        {
          BaseOptionsBuilder optionsBuilder = new BaseOptionsBuilder();
          optionsBuilder.setSize((int)photoUrl.width, (int)photoUrl.height);
          BaseOptions options = optionsBuilder.build();
          AppContext.getHttpCache().loadImage(photoUrl.url, this.homePage.preloadListener, options);
          QZoneLog.debug("HomePageVM", "preload: " + photoUrl.url);
        }
      }
    }
    // The job has no result to report, so it returns null.
    return null;
  }
}
