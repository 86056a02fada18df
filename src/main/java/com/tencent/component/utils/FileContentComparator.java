/*
 * Treats two files as the same when their MD5 digests match. A null digest for the first file
 * means they are different.
 */
package com.tencent.component.utils;

import java.io.File;

final class FileContentComparator implements FileComparator {

    @Override
    public boolean isSame(File a, File b) {
        String md5A = DigestUtils.md5File(a);
        if (md5A == null) {
            return false;
        }
        return md5A.equals(DigestUtils.md5File(b));
    }
}
