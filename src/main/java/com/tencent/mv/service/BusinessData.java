/*
 * Carries one cached entry: a text key, a timestamp and a byte payload. writeTo copies them into
 * ContentValues under the same column names that BusinessDataCreator declares and reads back.
 */
package com.tencent.mv.service;

import android.content.ContentValues;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BusinessData extends DbCacheData {
    String primeKey;
    Long timeStamp;
    byte[] binaryData;
    /**
     * Not written by writeTo, so it is lost when the row is reloaded from the database.
     */
    public Object extra;

    public BusinessData() {
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void setPrimeKey(String primeKey) {
        this.primeKey = primeKey;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public String getPrimeKey() {
        return primeKey;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    @Override
    public void writeTo(ContentValues values) {
        // These keys must match the columns in BusinessDataCreator.structure, because parseCursor
        // reads the values back by the same names.
        values.put("prime_key", primeKey);
        values.put("time_stamp", timeStamp);
        values.put("binary_data", binaryData);
    }

    public static final DbCacheable.DbCreator<BusinessData> DB_CREATOR = new BusinessDataCreator();
}
