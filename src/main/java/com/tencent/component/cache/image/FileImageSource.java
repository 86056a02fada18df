/*
 * Wraps a file path as an image source: the path is both key and path, openStream reads the file,
 * and exists lets callers skip missing or empty files.
 */
package com.tencent.component.cache.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image file, keyed by its path.
 */
public class FileImageSource extends ImageSource
{
  private final String path;

  public FileImageSource(String path)
  {
    this.path = path;
  }

  @Override
  public String getKey()
  {
    return this.path;
  }

  @Override
  public String getPath()
  {
    return this.path;
  }

  @Override
  public InputStream openStream() throws IOException
  {
    return new FileInputStream(this.path);
  }

  /** A non-empty regular file. */
  boolean exists()
  {
    File file = new File(this.path);
    // A zero-length file counts as absent.
    return file.isFile() && file.length() > 0L;
  }
}
