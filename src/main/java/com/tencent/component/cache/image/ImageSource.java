package com.tencent.component.cache.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where an image's encoded bytes come from. Sources with the same key are equal.
 */
public abstract class ImageSource
{
  public abstract String getKey();

  /** The file path, or null when the source is not a file. */
  public abstract String getPath();

  public abstract InputStream openStream() throws IOException;

  /** Reads the whole source into memory. */
  public byte[] getData() throws IOException
  {
    InputStream in = openStream();
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1)
        out.write(buffer, 0, count);
      return out.toByteArray();
    }
    finally
    {
      in.close();
    }
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof ImageSource && getKey().equals(((ImageSource)o).getKey());
  }

  @Override
  public int hashCode()
  {
    return getKey().hashCode();
  }

  @Override
  public String toString()
  {
    return getKey();
  }
}
