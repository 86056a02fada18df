/*
 * Gives each thread its own StringBuilder, created lazily through newBuilder, which subclasses can
 * override.
 */
package com.tencent.component.cache.file;

final class StringBuilderLocal extends ThreadLocal<StringBuilder>
{
  @Override
  protected StringBuilder initialValue()
  {
    return newBuilder();
  }

  protected StringBuilder newBuilder()
  {
    return new StringBuilder();
  }
}
