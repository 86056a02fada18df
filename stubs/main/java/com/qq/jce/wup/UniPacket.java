// Stand-in for the JCE WUP packet: the attributes of UniAttribute, encoded as one JCE
// map<string, map<string, bytes>> (name -> value type -> value bytes) at tag 0.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.HashMap;

public class UniPacket extends UniAttribute
{
    /** Encodes all attributes. */
    public byte[] encode()
    {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        os.write(data, 0);
        return os.toByteArray();
    }

    /** Replaces the attributes with those decoded from bytes made by encode(). */
    @SuppressWarnings("unchecked")
    public void decode(byte[] buffer)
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
