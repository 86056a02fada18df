/*
 * One image load in the cache. setKey derives the key and whether the url is remote. getId hashes
 * the key together with the decode options into an int, which also serves as hashCode, and equals
 * also compares the callback and some display options. Instances come from a shared pool of up to
 * 50 and go back through recycle, which clears every field. copyOf makes an unpooled copy with its
 * own Options.
 */
package com.tencent.mv.media.image;

import com.tencent.component.utils.UrlUtils;

import java.util.ArrayDeque;

/**
 * One request of the image cache: the image's key and url, where its file is, its options and
 * who is told the result. Requests are pooled (obtain / recycle).
 */
final class ImageRequest {
    /**
     * obtain and recycle both synchronize on this deque.
     */
    private static final ArrayDeque<ImageRequest> pool = new ArrayDeque<ImageRequest>();

    String key;
    String url;
    boolean remote;
    String filePath;
    byte loadMode;
    boolean reportProgress;
    TinImageLoader.Options options;
    ImageLoadListener callback;
    CacheListener listener;
    private int id;

    static ImageRequest obtain() {
        synchronized (pool) {
            ImageRequest request = pool.poll();
            // A pooled instance has already been cleared by recycle.
            return request != null ? request : new ImageRequest();
        }
    }

    static ImageRequest copyOf(ImageRequest from) {
        ImageRequest to = new ImageRequest();
        to.key = from.key;
        to.url = from.url;
        to.remote = from.remote;
        to.filePath = from.filePath;
        to.loadMode = from.loadMode;
        to.reportProgress = from.reportProgress;
        // The Options are copied so that later changes to the source's options do not reach the
        // copy. The callback and listener stay shared.
        to.options = from.options == null ? null : TinImageLoader.Options.copyOf(from.options);
        to.callback = from.callback;
        to.listener = from.listener;
        // The cached id is carried over so the copy hashes the same without recomputing.
        to.id = from.id;
        return to;
    }

    /**
     * The url as downloads are matched by: trimmed, and without its #fragment unless keepFragment.
     */
    static String normalizeUrl(String url, boolean keepFragment) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        int hash = url.indexOf('#');
        return (keepFragment || hash < 0) ? url : url.substring(0, hash);
    }

    static String makeKey(String url, boolean remote) {
        // Local paths are kept exactly as given, untrimmed.
        return remote ? normalizeUrl(url, false) : url;
    }

    void setKey(String url) {
        this.url = url;
        this.remote = UrlUtils.isUrl(url);
        this.key = makeKey(url, remote);
        // Resetting id makes getId recompute the hash for the new key.
        this.id = 0;
    }

    /**
     * Identifies one decoded form of the image: the key plus the size and processing asked for.
     */
    int getId() {
        // Zero marks "not computed yet". A hash that is really 0 is recomputed on each call, with
        // the same result.
        if (id == 0) {
            int h = key == null ? 0 : key.hashCode();
            if (options != null) {
                h = 31 * h + options.clipWidth;
                h = 31 * h + options.clipHeight;
                h = 31 * h + (options.clip ? 1 : 0);
                h = 31 * h + (options.drawableProcessor == null ? 0 : options.drawableProcessor.hashCode());
                // The bitmap processor adds the hash of its id(), while the drawable processor
                // adds its own hashCode.
                h = 31 * h + (options.bitmapProcessor == null ? 0 : options.bitmapProcessor.id().hashCode());
                h = 31 * h + (options.preferredConfig == null ? 0 : options.preferredConfig.hashCode());
            }
            id = h;
        }
        return id;
    }

    void recycle() {
        key = null;
        url = null;
        remote = false;
        filePath = null;
        loadMode = 0;
        reportProgress = false;
        options = null;
        callback = null;
        listener = null;
        id = 0;
        synchronized (pool) {
            // Once the pool holds 50 requests, extra ones are not kept.
            if (pool.size() < 50) {
                pool.offer(this);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageRequest)) {
            return false;
        }
        ImageRequest other = (ImageRequest) o;
        // Differing ids reject cheaply. Equal ids can still collide, so the keys are compared too.
        if (getId() != other.getId() || callback != other.callback || (key == null ? other.key != null : !key.equals(other.key))) {
            return false;
        }
        TinImageLoader.Options a = options;
        TinImageLoader.Options b = other.options;
        // Two null option sets count as equal, while one null set does not.
        if (a == null || b == null) {
            return a == b;
        }
        // The placeholder is compared by identity.
        return a.useMainThread == b.useMainThread && a.placeholder == b.placeholder && a.reqWidth == b.reqWidth && a.reqHeight == b.reqHeight;
    }

    @Override
    public int hashCode() {
        // Matches equals, because equal requests must have equal ids.
        return getId();
    }
}
