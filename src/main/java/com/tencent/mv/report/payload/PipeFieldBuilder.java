/*
 * Collects indexed text fields and joins them into one '|'-separated line; JsonReportBuilder fills
 * it with device details. Setting the same index twice keeps the last value, and indexes outside 0
 * to 10 are stored but never written out.
 */
package com.tencent.mv.report.payload;

import android.util.SparseArray;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class PipeFieldBuilder
{
  private SparseArray<String> fields = new SparseArray(11);

  public PipeFieldBuilder()
  {
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  public void setField(int index, String value)
  {
    this.fields.put(index, value);
  }

  // Joins fields 0 to 10 with '|', unset fields as empty strings
  public String toPipeString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.fields.get(0, ""));
    // There are always ten separators: with only field 0 set to "A", the result is "A" followed by
    // ten '|'.
    for (int i = 1; i < 11; i++)
    {
      builder.append("|");
      builder.append(this.fields.get(i, ""));
    }
    return builder.toString();
  }
}
