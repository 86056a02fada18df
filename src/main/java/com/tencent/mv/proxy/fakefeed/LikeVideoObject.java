/*
 * Serializable like-state record holding lists of Long mv ids and String mv set ids, a like flag,
 * an int type and a list of objects.
 */
package com.tencent.mv.proxy.fakefeed;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeVideoObject implements Serializable {
    public ArrayList<Long> mvIDs;
    public ArrayList<String> mvSetIDs;
    public boolean isLike;
    public int type;
    public ArrayList<? extends Object> objects;

    /**
     * Stores the list references as given, so later changes to the caller's lists show here;
     * serialization needs every element of objects to be Serializable.
     */
    public LikeVideoObject(ArrayList<Long> mvIDs, ArrayList<String> mvSetIDs, boolean like, int type, ArrayList<? extends Object> objects) {
        this.mvIDs = mvIDs;
        this.mvSetIDs = mvSetIDs;
        this.isLike = like;
        this.type = type;
        this.objects = objects;
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
