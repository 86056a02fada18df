// Stand-in for the JCE (TARS) runtime: reads tagged values written by JceOutputStream. Fields are looked up by tag in
// ascending order; fields with other tags are skipped. A missing required field throws; a missing optional one gives the
// default passed in (numbers) or null (strings, structs, lists, maps). Lists and maps are read by the prototype the
// caller passes: its first element (entry) gives the element (key and value) type.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.qq.taf.jce.JceOutputStream.*;

public class JceInputStream
{
    private final ByteBuffer in;
    private Charset charset = Charset.forName("UTF-8");
    private int type;

    public JceInputStream(byte[] data)
    {
        in = ByteBuffer.wrap(data);
    }

    public void setServerEncoding(String encoding)
    {
        charset = Charset.forName(encoding);
    }

    private int readHead()
    {
        int b = in.get() & 0xFF;
        type = b & 0x0F;
        int tag = b >> 4;
        return tag == 15 ? in.get() & 0xFF : tag;
    }

    /** Moves to the field with this tag and returns true, or stops before a higher tag / struct end. */
    private boolean skipToTag(int tag, boolean required)
    {
        while (in.hasRemaining())
        {
            int pos = in.position();
            int t = readHead();
            if (type == STRUCT_END || t > tag)
            {
                in.position(pos);
                break;
            }
            if (t == tag)
            {
                return true;
            }
            skipField();
        }
        if (required)
        {
            throw new RuntimeException("JCE: required field " + tag + " is missing");
        }
        return false;
    }

    private void skip(int n)
    {
        in.position(in.position() + n);
    }

    private void skipField()
    {
        switch (type)
        {
            case INT1: skip(1); break;
            case INT2: skip(2); break;
            case INT4: case FLOAT: skip(4); break;
            case INT8: case DOUBLE: skip(8); break;
            case STRING1: skip(in.get() & 0xFF); break;
            case STRING4: skip(in.getInt()); break;
            case MAP: case LIST:
                int per = type == MAP ? 2 : 1;
                for (int n = read(0, 0, true) * per; n > 0; n--)
                {
                    readHead();
                    skipField();
                }
                break;
            case STRUCT_BEGIN: skipToStructEnd(); break;
            case SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case STRUCT_END: case ZERO: break;
            default: throw new RuntimeException("JCE: bad type " + type);
        }
    }

    private void skipToStructEnd()
    {
        for (readHead(); type != STRUCT_END; readHead())
        {
            skipField();
        }
    }

    private long number()
    {
        switch (type)
        {
            case ZERO: return 0;
            case INT1: return in.get();
            case INT2: return in.getShort();
            case INT4: return in.getInt();
            case INT8: return in.getLong();
            default: throw new RuntimeException("JCE: type " + type + " is not a number");
        }
    }

    private double real()
    {
        switch (type)
        {
            case ZERO: return 0;
            case FLOAT: return in.getFloat();
            case DOUBLE: return in.getDouble();
            default: throw new RuntimeException("JCE: type " + type + " is not a float");
        }
    }

    public boolean read(boolean d, int tag, boolean required)
    {
        return skipToTag(tag, required) ? number() != 0 : d;
    }

    public byte read(byte d, int tag, boolean required)
    {
        // A wider wire type, such as a SHORT or INT field, is cast down to a byte here; the public
        // JCE library rejects it with a type mismatch error instead.
        return skipToTag(tag, required) ? (byte) number() : d;
    }

    public short read(short d, int tag, boolean required)
    {
        return skipToTag(tag, required) ? (short) number() : d;
    }

    public int read(int d, int tag, boolean required)
    {
        // An INT8 field is cast down to int here, dropping its high bits, where the public JCE
        // library rejects it with a type mismatch error.
        return skipToTag(tag, required) ? (int) number() : d;
    }

    public long read(long d, int tag, boolean required)
    {
        return skipToTag(tag, required) ? number() : d;
    }

    public float read(float d, int tag, boolean required)
    {
        // A DOUBLE field is narrowed to float here; the public JCE library reads only ZERO and
        // FLOAT into a float and rejects a DOUBLE.
        return skipToTag(tag, required) ? (float) real() : d;
    }

    public double read(double d, int tag, boolean required)
    {
        return skipToTag(tag, required) ? real() : d;
    }

    public String readString(int tag, boolean required)
    {
        return skipToTag(tag, required) ? (String) value("") : null;
    }

    /** Reads a string, byte[], struct, list or map shaped like the prototype. */
    @SuppressWarnings("unchecked")
    public <T> T read(T prototype, int tag, boolean required)
    {
        return skipToTag(tag, required) ? (T) value(prototype) : null;
    }

    private Object value(Object p)
    {
        if (p instanceof Boolean) return number() != 0;
        if (p instanceof Byte) return (byte) number();
        if (p instanceof Short) return (short) number();
        if (p instanceof Integer) return (int) number();
        if (p instanceof Long) return number();
        if (p instanceof Float) return (float) real();
        if (p instanceof Double) return real();
        if (p instanceof String)
        {
            expect(type == STRING1 || type == STRING4);
            byte[] b = new byte[type == STRING1 ? in.get() & 0xFF : in.getInt()];
            in.get(b);
            return new String(b, charset);
        }
        if (p instanceof byte[])
        {
            expect(type == SIMPLE_LIST);
            readHead();
            byte[] b = new byte[read(0, 0, true)];
            in.get(b);
            return b;
        }
        if (p instanceof JceStruct)
        {
            expect(type == STRUCT_BEGIN);
            JceStruct s;
            try
            {
                s = (JceStruct) p.getClass().getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new RuntimeException(e);
            }
            s.readFrom(this);
            skipToStructEnd();
            return s;
        }
        if (p instanceof List)
        {
            expect(type == LIST);
            ArrayList<Object> list = new ArrayList<Object>();
            for (int n = read(0, 0, true); n > 0; n--)
            {
                list.add(read(((List<?>) p).get(0), 0, true));
            }
            return list;
        }
        if (p instanceof Map)
        {
            expect(type == MAP);
            HashMap<Object, Object> map = new HashMap<Object, Object>();
            for (int n = read(0, 0, true); n > 0; n--)
            {
                Map.Entry<?, ?> e = ((Map<?, ?>) p).entrySet().iterator().next();
                Object k = read(e.getKey(), 0, true);
                map.put(k, read(e.getValue(), 1, true));
            }
            return map;
        }
        throw new IllegalArgumentException("JCE cannot read " + (p == null ? "null" : p.getClass().getName()));
    }

    private void expect(boolean ok)
    {
        if (!ok)
        {
            throw new RuntimeException("JCE: unexpected type " + type);
        }
    }
}
