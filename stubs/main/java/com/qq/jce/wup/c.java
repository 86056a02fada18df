// Stand-in for the JCE WUP packet (the tree uses it under the name c): the attributes of b, encoded as one JCE
// map<string, map<string, bytes>> (name -> value type -> value bytes) at tag 0.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.HashMap;

public class c extends b
{
    /** Encodes all attributes. */
    public byte[] e()
    {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        os.write(data, 0);
        return os.toByteArray();
    }

    /** Replaces the attributes with those decoded from bytes made by e(). */
    @SuppressWarnings("unchecked")
    public void a(byte[] buffer)
    {
        HashMap<String, byte[]> typed = new HashMap<String, byte[]>();
        typed.put("", new byte[0]);
        HashMap<String, HashMap<String, byte[]>> prototype = new HashMap<String, HashMap<String, byte[]>>();
        prototype.put("", typed);
        JceInputStream is = new JceInputStream(buffer);
        is.setServerEncoding(encoding);
        data = is.read(prototype, 0, true);
    }
}
