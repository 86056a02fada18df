// Stand-in for the JCE WUP attribute container: named values, each kept as its
// type name and its JCE bytes (the value at tag 0), so that a reader gets it back without knowing its type.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Set;

public class UniAttribute
{
    protected HashMap<String, HashMap<String, byte[]>> data = new HashMap<String, HashMap<String, byte[]>>();
    protected String encoding = "UTF-8";

    /** Sets the charset of the strings. */
    public void setEncodeName(String encodeName)
    {
        encoding = encodeName;
    }

    /** Puts a value: a JceStruct, a String, a boxed number or boolean, byte[], list or map. */
    public void put(String name, Object value)
    {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        os.write(value, 0);
        HashMap<String, byte[]> typed = new HashMap<String, byte[]>();
        typed.put(value.getClass().getName(), os.toByteArray());
        data.put(name, typed);
    }

    public boolean containsKey(String name)
    {
        return data.containsKey(name);
    }

    public Set<String> getKeySet()
    {
        return data.keySet();
    }

    /** Gets the value put under this name, or null. */
    public Object get(String name)
    {
        return get(name, false, getClass().getClassLoader());
    }

    /** Gets the value put under this name, loading a struct's class through the loader; required: throw when absent. */
    public Object get(String name, boolean required, ClassLoader loader)
    {
        HashMap<String, byte[]> typed = data.get(name);
        if (typed == null)
        {
            if (required)
            {
                throw new RuntimeException("wup: no value named " + name);
            }
            return null;
        }
        String type = typed.keySet().iterator().next();
        Object prototype;
        switch (type)
        {
            case "java.lang.String": prototype = ""; break;
            case "java.lang.Boolean": prototype = Boolean.FALSE; break;
            case "java.lang.Byte": prototype = (byte) 0; break;
            case "java.lang.Short": prototype = (short) 0; break;
            case "java.lang.Integer": prototype = 0; break;
            case "java.lang.Long": prototype = 0L; break;
            case "java.lang.Float": prototype = 0f; break;
            case "java.lang.Double": prototype = 0d; break;
            case "[B": prototype = new byte[0]; break;
            default:
                try
                {
                    prototype = (JceStruct) Class.forName(type, true, loader).getDeclaredConstructor().newInstance();
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }
        }
        JceInputStream is = new JceInputStream(typed.get(type));
        is.setServerEncoding(encoding);
        return is.read(prototype, 0, true);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("{");
        for (String name : data.keySet())
        {
            sb.append(sb.length() > 1 ? ", " : "").append(name).append(':').append(data.get(name).keySet().iterator().next());
        }
        return sb.append('}').toString();
    }
}
