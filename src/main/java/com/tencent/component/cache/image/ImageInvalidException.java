package com.tencent.component.cache.image;

/**
 * A source that holds no image the cache can decode; a cached copy of it is worth deleting.
 */
public class ImageInvalidException extends Exception
{
  public ImageInvalidException(String message)
  {
    super(message);
  }
}
