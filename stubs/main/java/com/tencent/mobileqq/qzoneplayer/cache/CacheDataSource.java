// Stand-in for the QZone video player proxy library (not available): serves a source from the cache when it holds it
// complete; otherwise reads upstream and, when reading from the start, writes the bytes to the
// cache (complete once the whole source went through).
package com.tencent.mobileqq.qzoneplayer.cache;

import android.net.Uri;

import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import com.tencent.mobileqq.qzoneplayer.datasource.FileDataSource;

import java.io.FileOutputStream;
import java.io.IOException;

public class CacheDataSource implements DataSource {
    private final CacheStore cache;
    private final DataSource upstream;
    private DataSource current;
    private FileOutputStream out;
    private String key;
    private long written;
    private boolean cacheHit;

    public CacheDataSource(CacheStore cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        key = spec.key;
        cacheHit = cache.isCached(key);
        if (cacheHit) {
            current = new FileDataSource();
            return current.open(new DataSpec(Uri.fromFile(cache.getFile(key)), spec.absoluteStreamPosition,
                    spec.position, spec.length, key, spec.flags));
        }
        current = upstream;
        long result = upstream.open(spec);
        if (spec.position == 0 && spec.length == -1) {
            out = new FileOutputStream(cache.getFile(key));
            written = 0;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = current.read(buffer, offset, length);
        if (out != null) {
            if (n > 0) {
                out.write(buffer, offset, n);
                written += n;
            } else if (n == -1) {
                out.close();
                out = null;
                if (written == upstream.getTotalLength()) {
                    cache.commit(key);
                }
            }
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
        if (current != null) {
            current.close();
        }
    }

    @Override
    public long getTotalLength() {
        return current.getTotalLength();
    }

    @Override
    public String getContentType() {
        return current.getContentType();
    }
}
