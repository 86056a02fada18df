package com.tencent.component.cache.image;

/**
 * A supported image source that could not be decoded.
 */
public class ImageDecodeException extends Exception
{
  public ImageDecodeException(String message)
  {
    super(message);
  }
}
