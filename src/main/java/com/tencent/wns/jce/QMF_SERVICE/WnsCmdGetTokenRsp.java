/*
 * JCE struct holding the token list of the token reply in tag 0.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Reply of the token command (wns.gettoken).
 */
public final class WnsCmdGetTokenRsp extends JceStruct {
    /**
     * Prototype list with one TokenInfo, used by the reader to learn the element type.
     */
    static ArrayList<TokenInfo> cache_tokens = new ArrayList<TokenInfo>();
    static {
        cache_tokens.add(new TokenInfo());
    }

    public ArrayList<TokenInfo> tokens = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // A null list writes nothing for tag 0.
        if (tokens != null) os.write(tokens, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        tokens = (ArrayList<TokenInfo>) is.read(cache_tokens, 0, false);
    }
}
