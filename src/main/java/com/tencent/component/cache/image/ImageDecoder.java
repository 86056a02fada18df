/*
 * Static helpers around Android bitmap decoding: choosing a sample size, decoding from streams or
 * bytes, reading EXIF, and probing a source's size and MIME type. Header probes are cached per
 * ImageSource in two TimedCaches. Repeated isGif, isJpeg and isImage checks on a source therefore
 * reuse one probe while it stays cached, instead of reopening the source. A shared BytesBufferPool
 * lends and takes back byte buffers. The memory limit derived from the system memory class is
 * computed once and then kept.
 */
package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.buffer.BytesBufferPool;
import com.tencent.component.cache.image.decode.BitmapDecoder;
import com.tencent.component.cache.image.key.CodedLabel;
import com.tencent.component.cache.image.key.CodedLabelParser;
import com.tencent.component.thread.JobContext;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.StringCaseUtils;
import com.tencent.component.utils.cache.TimedCache;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoder
{
  private static final BytesBufferPool bitmapPool = new BytesBufferPool(4, 204800);
  /**
   * Zero means not yet computed; the first getMemoryLimit call fills it.
   */
  private static int cachedMemoryLimit;
  private static final TimedCache<ImageSource, BitmapFactory.Options> optionsCache = new TimedCache<>(1000L);
  private static final TimedCache<ImageSource, BitmapFactory.Options> sizeCache = new TimedCache<>(1000L);

  private ImageDecoder()
  {
  }

  /**
   * Takes a buffer out of the shared pool, not the pool itself; pair each call with setBitmapPool
   * so the buffer goes back.
   */
  public static BytesBuffer getBitmapPool()
  {
    return bitmapPool.get();
  }

  public static void setBitmapPool(BytesBuffer buffer)
  {
    bitmapPool.recycle(buffer);
  }

  // Picks a power-of-two sample size that fits the target size and the optional pixel budget.
  public static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight, boolean useLargerRatio, float tolerance, int maxBytes)
  {
    // A non-positive bound means that axis is unbounded, so only the other axis or the byte budget
    // can raise the sample size.
    if (maxWidth <= 0)
      maxWidth = 2147483647;
    if (maxHeight <= 0)
      maxHeight = 2147483647;
    if (tolerance <= 0.0F)
      tolerance = 0.0F;
    int width = options.outWidth;
    int height = options.outHeight;
    float scale;
    if ((maxWidth >= width) && (maxHeight >= height))
    {
      scale = 1.0F;
    }
    else
    {
      float otherScale;
      // Long products compare the aspect ratios without int overflow. scale gets the smaller
      // per-axis ratio and otherScale the larger. For 4000x3000 into 1000x1000, 3000000 > 4000000
      // is false, so scale = 3000/1000 = 3 and otherScale = 4. Without useLargerRatio they blend
      // to sqrt(12) ≈ 3.46.
      if ((long)maxWidth * height > (long)maxHeight * width)
      {
        scale = (float)width / maxWidth;
        otherScale = (float)height / maxHeight;
      }
      else
      {
        scale = (float)height / maxHeight;
        otherScale = (float)width / maxWidth;
      }
      if (!useLargerRatio)
        scale = (float)Math.sqrt(scale * otherScale);
      if (scale < 1.0F)
        scale = 1.0F;
    }
    int shift;
    // Finds the smallest power of two at or above scale; for 3.46 that is 4 (shift 2).
    for (shift = 0; scale > 1 << shift; shift++)
    {
    }
    // Steps back one power when rounding up overshoots scale by more than tolerance. For scale 3,
    // 4/3 - 1 = 0.33: with tolerance 0.25 the result drops to 2, with 0.5 it stays 4.
    if ((shift > 0) && ((1 << shift) / scale - 1.0F > tolerance))
      shift--;
    // Then doubles the sample until the estimated decoded size fits maxBytes. With maxBytes <= 0
    // this loop never runs.
    while (!isWithinBudget(width, height, 1 << shift, maxBytes))
      shift++;
    return 1 << shift;
  }

  private static boolean isWithinBudget(int width, int height, float sampleSize, int maxBytes)
  {
    boolean result = true;
    if (maxBytes > 0)
    {
      if (sampleSize < 1.0F)
        sampleSize = 1.0F;
      // Assumes 4 bytes per pixel whatever the config. For example, 4000x3000 at sample 2 is
      // 3000000 pixels * 4 = 12000000 bytes.
      if ((int)(width * height / sampleSize / sampleSize) * 4 > maxBytes)
        result = false;
    }
    return result;
  }

  public static Bitmap decodeBitmap(JobContext jobContext, ImageSource source, BitmapFactory.Options options)
    throws IOException
  {
    InputStream stream = null;
    try
    {
      stream = source.openStream();
      // File streams decode through their descriptor, other streams directly. Either way the
      // stream is closed in finally, after the decode returns.
      if (stream instanceof FileInputStream)
        return BitmapDecoder.decodeFileDescriptor(jobContext, ((FileInputStream)stream).getFD(), options);
      return BitmapDecoder.decodeStream(jobContext, stream, options);
    }
    finally
    {
      IoUtils.closeSilently(stream);
    }
  }

  public static Bitmap decodeBitmapFromBytes(JobContext jobContext, byte[] data, int offset, int length, BitmapFactory.Options options)
  {
    return BitmapDecoder.decodeByteArray(jobContext, data, offset, length, options);
  }

  public static ExifInterface readExif(ImageSource source)
  {
    try
    {
      // EXIF is read only from file sources whose header probe reports JPEG. Any failure yields
      // null.
      if ((source instanceof FileImageSource) && (isJpeg(source)))
      {
        return new ExifInterface(source.getPath());
      }
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  public static BitmapFactory.Options decodeOptions(ImageSource source, byte[] data)
  {
    // Bounds are cached by source alone, so within the cache's lifetime a later call returns the
    // earlier result even if it passes different data. Data is only parsed on a cache miss, and a
    // miss with null data returns null.
    BitmapFactory.Options options = sizeCache.get(source);
    if (options == null && data != null)
    {
      try
      {
        options = new BitmapFactory.Options();
        BitmapDecoder.readByteArrayBounds(ThreadPool.defaultContext, data, options);
        sizeCache.put(source, options);
      }
      catch (Throwable e)
      {
        options = null;
      }
    }
    return options;
  }

  public static int getMemoryLimit(Context context)
  {
    int limit;
    // Once computed, the limit is reused for every later call, whatever context is passed.
    if (cachedMemoryLimit != 0)
    {
      limit = cachedMemoryLimit;
    }
    else
    {
      int memoryClass = ((ActivityManager)context.getSystemService("activity")).getMemoryClass();
      // A non-positive memory class falls back to 16. For example, memory class 64 gives 64 *
      // 1048576 = 67108864 bytes.
      limit = (memoryClass <= 0 ? 16 : memoryClass) * 1048576;
      cachedMemoryLimit = limit;
    }
    return limit;
  }

  public static boolean isDecodable(ImageSource source)
  {
    CodedLabel label = CodedLabelParser.parse(source.getPath());
    // The answer depends only on the label parsed from the path, not on the file contents. A path
    // that yields no label is not decodable.
    return label != null && CodedLabelParser.isDecodable(label.code);
  }

  public static boolean isGif(ImageSource source)
  {
    BitmapFactory.Options options = readBounds(source);
    return options != null && "image/gif".equalsIgnoreCase(options.outMimeType);
  }

  public static boolean isImage(ImageSource source)
  {
    BitmapFactory.Options options = readBounds(source);
    return options != null && StringCaseUtils.equalsIgnoreCase(options.outMimeType, "image");
  }

  public static boolean isJpeg(ImageSource source)
  {
    BitmapFactory.Options options = readBounds(source);
    return options != null && "image/jpeg".equalsIgnoreCase(options.outMimeType);
  }

  public static BitmapFactory.Options readBounds(ImageSource source)
  {
    // Only the header is read. A failed probe returns null and is not cached, so the next call
    // tries again.
    BitmapFactory.Options options = optionsCache.get(source);
    if (options == null)
    {
      InputStream stream = null;
      try
      {
        stream = source.openStream();
        options = new BitmapFactory.Options();
        BitmapDecoder.readStreamBounds(ThreadPool.defaultContext, stream, options);
        optionsCache.put(source, options);
      }
      catch (Throwable e)
      {
        return null;
      }
      finally
      {
        IoUtils.closeSilently(stream);
      }
    }
    return options;
  }
}
