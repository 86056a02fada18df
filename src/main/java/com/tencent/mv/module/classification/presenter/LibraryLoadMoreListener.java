/*
 * Forwards the list view's load-more gesture to LibraryFragment.requestNextPage with the
 * fragment's current uid, which fetches the next library page through TinListService.
 */
package com.tencent.mv.module.classification.presenter;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LibraryLoadMoreListener implements OnLoadMoreListener
{
  final LibraryFragment owner;

  LibraryLoadMoreListener(LibraryFragment libraryFragment)
  {
    this.owner = libraryFragment;
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onLoadMore()
  {
    this.owner.requestNextPage(this.owner.uid);
  }
}
