package com.tencent.component.cache.file;

import java.util.Comparator;

/**
 * Sorts in ascending order, oldest first. Explicit comparison avoids the overflow that subtracting
 * longs and narrowing the result would cause.
 */
final class ModifiedTimeComparator
  implements Comparator<FileInfo>
{
  @Override
  public int compare(FileInfo paramFileInfo1, FileInfo paramFileInfo2)
  {
    return paramFileInfo1.lastModified < paramFileInfo2.lastModified ? -1 : paramFileInfo1.lastModified == paramFileInfo2.lastModified ? 0 : 1;
  }
}
