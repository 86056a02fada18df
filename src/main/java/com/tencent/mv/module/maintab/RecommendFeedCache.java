/*
 * Keeps the ordered list of page keys for the recommendation feed, two cursors into that list, and
 * the latest server cookies, and saves them to one file in the app cache directory. Refreshes add
 * keys at the front and load-more adds them at the end. currentKey steps toward the front through
 * getPreviousKey, and nextKey steps toward the end through getNextKey. persist writes a Base64
 * string of the serialized cookie map, the key count, then each key into a Parcel. restore reads
 * them back in that order. The public instance methods are synchronized on this cache.
 */
package com.tencent.mv.module.maintab;

import android.content.Context;
import android.os.Parcel;
import android.util.Base64;

import com.tencent.component.utils.StorageUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.TinListService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendFeedCache {

    private static final String TAG = RecommendFeedCache.class.getSimpleName();
    /**
     * Index 0 holds the key added by the latest prepend (refresh) and the end holds the latest
     * append (load-more).
     */
    protected ArrayList<MVRecommendCacheKey> keyList = new ArrayList<>();
    protected MVRecommendCacheKey currentKey; // head-side cursor, moved when refreshing
    protected MVRecommendCacheKey nextKey; // tail-side cursor, moved when loading more
    /**
     * Cookies from the last server response, which the fragment sends back with next-page
     * requests; setCookies replaces the map rather than merging it.
     */
    protected Map<String, String> cookies = new HashMap<>();

    /**
     * Adds a trailing separator so a file name can be appended directly, and returns null when no
     * context is given.
     */
    public static String getCacheDirectory(Context context){
        return context != null ?
                StorageUtils.getCacheDirectory(context,"MVRecommendFeedCache", true) + File.separator : null;
    }

    /**
     * Creates the parent folders and an empty file when they are missing, so a stream can be
     * opened on the result; returns null only when the directory path is null.
     */
    private File getCacheFile(Context context) throws IOException {
        String path = getCacheDirectory(context);
        if(null == path) {
            return null;
        }else {
            File file = new File(path + "MVRecommend1");

            if(!file.exists()) {
                if(!file.getParentFile().exists()){
                    if (file.getParentFile().mkdirs()) {
                        file.createNewFile();
                    }
                }
                else{
                    file.createNewFile();
                }

            }

            return file;
        }
    }

    public synchronized void persist() {
        Parcel p = Parcel.obtain();
        p.setDataPosition(0);

        QZoneLog.debug(TAG, "persist recommend queue,mRecommendList:" + keyList.size());
        for(MVRecommendCacheKey key : keyList) {
            QZoneLog.debug(TAG, "key:" + key.toString() );
        }

        String cookieStr;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024 * 4);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The map is Java-serialized and Base64-encoded so it fits in one Parcel string placed
            // ahead of the keys.
            oos.writeObject(cookies);
            byte[] bytes = bos.toByteArray();
            cookieStr = new String(Base64.encodeToString(bytes, 0));
            p.writeString(cookieStr);
        } catch(Exception e) {
            QZoneLog.error(TAG, "saveCookieInfo err,", e);
            e.printStackTrace();
        }

        // The count tells restore how many parcelables to read back.
        p.writeInt(keyList.size());

        for(MVRecommendCacheKey key : keyList) {
            p.writeParcelable(key, 0);
        }

        // The raw Parcel bytes are written to the file as they are, and restore reads them back
        // with unmarshall.
        byte[] data = p.marshall();
        FileOutputStream fos = null;
        try {
            File file = getCacheFile(AppContext.getApplication());
            if(null != file) {
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.close();
            }

        } catch(IOException e) {
            QZoneLog.error(TAG, e.toString(), e);
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch(IOException ex) {
                }
            }
        }

        // Returns the Parcel to the pool, so it must not be touched after this.
        p.recycle();
    }

    /**
     * Asks TinListService to drop the stored table named by each key's string form, then empties
     * the list and cursors; an exception stops the remaining drops, but clear still runs.
     */
    public synchronized void clearRemoteKeys(){
        try{
            for(MVRecommendCacheKey key : keyList){
                TinListService.getInstance().doDropTable(key.toString());
            }
        }catch (Exception e){
            QZoneLog.error(TAG, e.toString());
        }

        clear();
    }

    /**
     * Unlike clear, this keeps the key list and drops only both cursors and the cookies.
     */
    public synchronized void resetCursors() {
        currentKey = null;
        nextKey = null;
        cookies = null;
    }

    public synchronized void clear() {
        keyList.clear();
        currentKey = null;
        nextKey = null;
    }

    /**
     * Scans for the entry equal to currentKey and returns the entry just before it. With keys
     * [A,B,C] and currentKey B it returns A. It returns null when currentKey sits at index 0 or
     * matches nothing.
     */
    public synchronized MVRecommendCacheKey getPreviousKey(){
        MVRecommendCacheKey previousKey = null;
        for(int i = 0; i < keyList.size(); i++){
            if(keyList.get(i).equals(currentKey)){
                if(i != 0){
                    previousKey = keyList.get(i-1);
                    break;
                }
            }
        }
        return previousKey;
    }

    /**
     * Mirror of getPreviousKey for nextKey. With keys [A,B,C] and nextKey B it returns C. It
     * returns null when nextKey is the last entry or matches nothing.
     */
    public synchronized MVRecommendCacheKey getNextKey(){
        MVRecommendCacheKey nextkey = null;
        for(int i = 0; i < keyList.size(); i++){
            if(keyList.get(i).equals(nextKey)){
                if(i != keyList.size() - 1){
                    nextkey = keyList.get(i + 1);
                    break;
                }
            }
        }
        return nextkey;
    }

    /**
     * Adds at the tail for a load-more page and replaces the stored cookies; the cursors are left
     * for the fragment to move.
     */
    public synchronized void append(MVRecommendCacheKey key, Map<String, String> cookies){
        keyList.add(key);
        setCookies(cookies);
    }

    /**
     * Adds at the head for a refreshed page; no duplicate check is made, so the same key can
     * appear more than once.
     */
    public synchronized void prepend(MVRecommendCacheKey key, Map<String, String> cookies) {
        keyList.add(0, key);
        setCookies(cookies);
    }

    public synchronized void setCookies(Map<String, String> cookies){
        QZoneLog.debug(TAG, "set cookie:" + cookies);
        this.cookies = cookies;
    }

    public synchronized void logKeys(){
        for(int i = 0; i < keyList.size(); i++){
            QZoneLog.debug(TAG, i + ",keys:" + keyList.get(i));
        }
    }

    /**
     * Replaces the in-memory state with the saved file: it clears first, reads the whole file, and
     * unmarshalls it in the order persist wrote it.
     */
    public synchronized void restore() {
        clear();
        try {
            byte[] data = null;
            File file = getCacheFile(AppContext.getApplication());
            if (file != null) {
                // The file length is cast to int to size one buffer that a single read call fills.
                data = new byte[(int) file.length()];
                FileInputStream fis = new FileInputStream(file);
                try {
                    fis.read(data);
                } catch (Exception ignored) {

                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }

            if (data != null) {
                Parcel p = Parcel.obtain();
                p.unmarshall(data, 0, data.length);
                p.setDataPosition(0);

                String cookieStr = p.readString();
                // A null cookie string is turned into empty input, and any failure to read the map
                // is logged and leaves cookies as they were, since clear does not touch them.
                byte[] bytes = Base64.decode(null == cookieStr ? "" : cookieStr, 0);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(bis);
                    cookies = (Map<String, String>) objectInputStream.readObject();
                } catch(Exception e) {
                    QZoneLog.error(TAG, "getCookieInfo err,", e);
                    e.printStackTrace();
                }

                int len = p.readInt();

                for (int i = 0 ; i < len ; ++i) {
                    // Null entries are skipped, so the restored list can be shorter than the
                    // stored count.
                    MVRecommendCacheKey key = (MVRecommendCacheKey)p.readParcelable(MVRecommendCacheKey.class.getClassLoader());
                    if (null != key) {
                        keyList.add(key);
                    }
                }

                // Both cursors start at the first saved key, so the first refresh and the first
                // load-more each step outward from it.
                if(!keyList.isEmpty()) {
                    currentKey = keyList.get(0);
                    nextKey = keyList.get(0);
                }

                p.recycle();
            }
        } catch (IOException e) {
            QZoneLog.error(TAG, "", e);
        } catch (Exception e) {
            QZoneLog.error(TAG, "", e);
        }

    }
}
