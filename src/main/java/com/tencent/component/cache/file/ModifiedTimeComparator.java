/*
 * Orders file snapshots oldest first by their recorded last-modified time; equal times compare as
 * 0.
 */
package com.tencent.component.cache.file;

import java.util.Comparator;

final class ModifiedTimeComparator
  implements Comparator<FileInfo>
{
  @Override
  public int compare(FileInfo first, FileInfo second)
  {
    return first.lastModified < second.lastModified ? -1 : first.lastModified == second.lastModified ? 0 : 1;
  }
}
