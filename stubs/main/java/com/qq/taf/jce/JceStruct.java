// Stand-in for the JCE (TARS) runtime: base of the generated structs, written by JceOutputStream, read by JceInputStream.
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable
{
    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    // A caller's note on the struct (not encoded).
    private transient Object tag;

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }
}
