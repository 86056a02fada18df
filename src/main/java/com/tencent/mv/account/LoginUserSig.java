/*
 * Holds a login signature: a login type plus the openID, A2, B2 and B2Gt byte arrays that
 * WnsLoginAgent builds from WNS tickets. Serialization goes through Externalizable. Each array is
 * written as an int length followed by its bytes, or -1 for null, and readExternal reads the
 * fields back in the same order.
 */
package com.tencent.mv.account;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LoginUserSig implements Externalizable
{
  private int loginType;
  private byte[] openID;
  private byte[] A2;
  private byte[] B2;
  private byte[] B2Gt;

  /**
   * Externalizable needs a public no-argument constructor; fields stay 0 and null until
   * readExternal or the setters fill them.
   */
  public LoginUserSig()
  {
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public LoginUserSig(int loginType, byte[] openID, byte[] a2, byte[] b2, byte[] b2Gt)
  {
    this.loginType = loginType;
    this.openID = openID;
    this.A2 = a2;
    this.B2 = b2;
    this.B2Gt = b2Gt;
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  /**
   * The getters and setters hand over the stored arrays themselves, not copies.
   */
  public byte[] getOpenID()
  {
    return this.openID;
  }

  public void setOpenID(byte[] openID)
  {
    this.openID = openID;
  }

  public void setLoginType(int loginType)
  {
    this.loginType = loginType;
  }

  public int getLoginType()
  {
    return this.loginType;
  }

  public byte[] getA2()
  {
    return this.A2;
  }

  public void setA2(byte[] a2)
  {
    this.A2 = a2;
  }

  public byte[] getB2()
  {
    return this.B2;
  }

  public void setB2(byte[] b2)
  {
    this.B2 = b2;
  }

  public byte[] getB2Gt()
  {
    return this.B2Gt;
  }

  public void setB2Gt(byte[] b2Gt)
  {
    this.B2Gt = b2Gt;
  }

  @Override
  public String toString()
  {
    // Returns an empty string whatever the fields hold, so string concatenation never shows the
    // byte contents.
    return "";
  }

  @Override
  public void readExternal(ObjectInput input)
    throws IOException
  {
    // Read order must match writeExternal exactly, or every later field is misread.
    this.loginType = input.readInt();
    this.openID = readByteArray(input);
    this.A2 = readByteArray(input);
    this.B2 = readByteArray(input);
    this.B2Gt = readByteArray(input);
  }

  @Override
  public void writeExternal(ObjectOutput output)
    throws IOException
  {
    output.writeInt(this.loginType);
    writeByteArray(output, this.openID);
    writeByteArray(output, this.A2);
    writeByteArray(output, this.B2);
    writeByteArray(output, this.B2Gt);
  }

  private static byte[] readByteArray(ObjectInput input)
    throws IOException
  {
    // A length of 3 reads exactly 3 bytes, and readFully throws if the stream ends early. A length
    // of 0 yields an empty array, not null.
    int length = input.readInt();
    byte[] bytes;
    // a negative length marks a null array
    if (length < 0)
    {
      bytes = null;
    }
    else
    {
      bytes = new byte[length];
      input.readFully(bytes);
    }
    return bytes;
  }

  private static void writeByteArray(ObjectOutput output, byte[] bytes)
    throws IOException
  {
    if (bytes != null)
    {
      output.writeInt(bytes.length);
      output.write(bytes);
    }
    else
    {
      // Matches the negative check in readByteArray.
      output.writeInt(-1);
    }
  }
}
