/*
 * Decodes the rows RefreshTask loads from a table cache; the list may be null.
 */
package com.tencent.mv.service;

import java.util.ArrayList;

public interface DbDecoder {
    public void decode(ArrayList<BusinessData> results);
}
