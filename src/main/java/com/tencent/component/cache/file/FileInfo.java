package com.tencent.component.cache.file;

import java.io.File;

final class FileInfo
{
  public final File file;
  public final String name;
  public final long lastModified;

  public FileInfo(String paramString1, String paramString2)
  {
    this.file = new File(paramString1, paramString2);
    this.name = paramString2;
    // This is read once. It is 0 if the file is missing or cannot be read.
    this.lastModified = this.file.lastModified();
  }
}
