package com.tencent.component.cache.image.key;

/**
 * Reads the image type label from a path's file extension; code 0 is an unknown type.
 */
public final class CodedLabelParser
{
  private static final String[] LABELS = { null, "jpg", "jpeg", "png", "gif", "webp", "bmp" };

  private CodedLabelParser()
  {
  }

  /** Null for a null path or one without an extension. */
  public static CodedLabel parse(String path)
  {
    if (path == null)
      return null;
    int dot = path.lastIndexOf('.');
    if (dot < 0 || dot < path.lastIndexOf('/'))
      return null;
    String label = path.substring(dot + 1).toLowerCase();
    for (int code = 1; code < LABELS.length; code++)
      if (LABELS[code].equals(label))
        return new CodedLabel(code, label);
    return new CodedLabel(0, label);
  }

  public static boolean isDecodable(int code)
  {
    return code > 0 && code < LABELS.length;
  }
}
