// Stand-in for the QZone video player proxy library (not available): reads a local file.
package com.tencent.mobileqq.qzoneplayer.datasource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource implements DataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private RandomAccessFile file;
    private long remaining;
    private long total = -1;

    @Override
    public long open(DataSpec spec) throws IOException {
        String path = "file".equals(spec.uri.getScheme()) ? spec.uri.getPath() : spec.uri.toString();
        try {
            file = new RandomAccessFile(new File(path), "r");
            total = file.length();
            file.seek(spec.position);
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
        remaining = spec.length == -1 ? total - spec.position : spec.length;
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int n = file.read(buffer, offset, (int) Math.min(length, remaining));
        if (n > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }

    @Override
    public long getTotalLength() {
        return total;
    }

    @Override
    public String getContentType() {
        return "video/mp4";
    }
}
