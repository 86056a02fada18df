// Stand-in for the JCE (TARS) runtime: writes tagged values in the JCE wire format.
// Head byte: tag in the high nibble (tag >= 15: 0xF in the high nibble and a second byte with the tag), type in the low
// nibble. Numbers are big-endian and take the smallest integer type that holds them (0 is the ZERO type, no body).
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream
{
    static final int INT1 = 0, INT2 = 1, INT4 = 2, INT8 = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6, STRING4 = 7,
            MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12, SIMPLE_LIST = 13;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Charset charset = Charset.forName("UTF-8");

    public void setServerEncoding(String encoding)
    {
        charset = Charset.forName(encoding);
    }

    public byte[] toByteArray()
    {
        return out.toByteArray();
    }

    private void head(int type, int tag)
    {
        if (tag < 15)
        {
            out.write(tag << 4 | type);
        }
        else
        {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void raw(long v, int bytes)
    {
        for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8)
        {
            out.write((int) (v >>> shift));
        }
    }

    public void write(boolean v, int tag)
    {
        write((byte) (v ? 1 : 0), tag);
    }

    public void write(byte v, int tag)
    {
        write((long) v, tag);
    }

    public void write(short v, int tag)
    {
        write((long) v, tag);
    }

    public void write(int v, int tag)
    {
        write((long) v, tag);
    }

    public void write(long v, int tag)
    {
        if (v == 0)
        {
            head(ZERO, tag);
        }
        else if (v == (byte) v)
        {
            head(INT1, tag);
            raw(v, 1);
        }
        else if (v == (short) v)
        {
            head(INT2, tag);
            raw(v, 2);
        }
        else if (v == (int) v)
        {
            head(INT4, tag);
            raw(v, 4);
        }
        else
        {
            head(INT8, tag);
            raw(v, 8);
        }
    }

    public void write(float v, int tag)
    {
        head(FLOAT, tag);
        raw(Float.floatToIntBits(v), 4);
    }

    public void write(double v, int tag)
    {
        head(DOUBLE, tag);
        raw(Double.doubleToLongBits(v), 8);
    }

    public void write(String v, int tag)
    {
        byte[] b = v.getBytes(charset);
        if (b.length > 255)
        {
            head(STRING4, tag);
            raw(b.length, 4);
        }
        else
        {
            head(STRING1, tag);
            raw(b.length, 1);
        }
        out.write(b, 0, b.length);
    }

    public void write(byte[] v, int tag)
    {
        head(SIMPLE_LIST, tag);
        head(INT1, 0);
        write(v.length, 0);
        out.write(v, 0, v.length);
    }

    public void write(JceStruct v, int tag)
    {
        head(STRUCT_BEGIN, tag);
        v.writeTo(this);
        head(STRUCT_END, 0);
    }

    public void write(Collection<?> v, int tag)
    {
        // A null collection throws NullPointerException at size(), where the public JCE library
        // writes it as a list of length 0.
        head(LIST, tag);
        write(v.size(), 0);
        for (Object o : v)
        {
            write(o, 0);
        }
    }

    public void write(Map<?, ?> v, int tag)
    {
        // A null map throws NullPointerException at size(), where the public JCE library writes it
        // as a map of size 0.
        head(MAP, tag);
        write(v.size(), 0);
        for (Map.Entry<?, ?> e : v.entrySet())
        {
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    /** Writes a value by its runtime type (list and map elements, attribute values). */
    public void write(Object v, int tag)
    {
        // Unlike the public JCE library, arrays other than byte[] (int[], long[], Object[] and so
        // on) are not written here and reach the IllegalArgumentException.
        if (v instanceof Boolean) write((boolean) (Boolean) v, tag);
        else if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long)
            write(((Number) v).longValue(), tag);
        else if (v instanceof Float) write((float) (Float) v, tag);
        else if (v instanceof Double) write((double) (Double) v, tag);
        else if (v instanceof String) write((String) v, tag);
        else if (v instanceof byte[]) write((byte[]) v, tag);
        else if (v instanceof JceStruct) write((JceStruct) v, tag);
        else if (v instanceof Collection) write((Collection<?>) v, tag);
        else if (v instanceof Map) write((Map<?, ?>) v, tag);
        else throw new IllegalArgumentException("JCE cannot write " + (v == null ? "null" : v.getClass().getName()) + " at tag " + tag);
    }
}
