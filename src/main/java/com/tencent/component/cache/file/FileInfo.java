/*
 * Snapshot of a file under a directory, with its name and last-modified time read once at
 * construction.
 */
package com.tencent.component.cache.file;

import java.io.File;

final class FileInfo
{
  public final File file;
  public final String name;
  public final long lastModified;

  public FileInfo(String dir, String name)
  {
    this.file = new File(dir, name);
    this.name = name;
    this.lastModified = this.file.lastModified();
  }
}
