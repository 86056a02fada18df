/*
 * Computes message digests of strings and files by handing them to DigestCalculator with a named
 * algorithm, and gives a checksum over byte arrays through Checksum. The compute methods throw on
 * an unknown algorithm or a read failure. The digest wrappers log those failures and return null
 * instead. md5String and md5File fix the algorithm to MD5 and go through those wrappers.
 */
package com.tencent.component.utils;

import com.tencent.component.utils.Checksum;
import com.tencent.component.utils.DigestCalculator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils
{
    private DigestUtils()
    {
    }

    public static String md5String(String str)
    {
        return digestString(str, "MD5");
    }

    /**
     * Returns null both for a null input and for an algorithm the platform lacks, and the logged
     * message includes the input text itself.
     */
    public static String digestString(String str, String algorithm)
    {
        String digest = null;
        if (str != null) {
            try {
                digest = computeDigest(str, algorithm);
            } catch (NoSuchAlgorithmException e) {
                LogUtils.info("SecurityUtils", "fail to digest " + str + " with " + algorithm, e);
            }
        }
        return digest;
    }

    /**
     * Unlike digestString, this lets NoSuchAlgorithmException reach the caller; only a null string
     * short-circuits to null.
     */
    public static String computeDigest(String str, String algorithm)
            throws NoSuchAlgorithmException {
        if (str == null) {
            return null;
        }
        return new DigestCalculator(algorithm).digest(str);
    }

    public static String md5File(File file)
    {
        return digestFile(file, "MD5");
    }

    /**
     * Directories, missing files and null all give null without reading anything, and read or
     * algorithm errors are logged and also give null.
     */
    public static String digestFile(File file, String algorithm) {
        String digest = null;
        if ((file != null) && (file.exists()) && (file.isFile())) {
            try {
                digest = computeFileDigest(file, algorithm);
            } catch (IOException e) {
                LogUtils.info("SecurityUtils", "fail to digest " + file + " with " + algorithm, e);
            } catch (NoSuchAlgorithmException e) {
                LogUtils.info("SecurityUtils", "fail to digest " + file + " with " + algorithm, e);
            }
        }
        return digest;
    }

    /**
     * A file that passes the null check but cannot be opened makes FileInputStream throw an
     * IOException, which propagates to the caller.
     */
    public static String computeFileDigest(File file, String algorithm)
            throws IOException, NoSuchAlgorithmException {
        String digest = null;
        if (file != null) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                digest = new DigestCalculator(algorithm).digest(is);
            } finally {
                // The stream is closed on every path, and an error while closing is dropped so it
                // cannot replace the digest or an exception already in flight.
                if (is != null)
                    try {
                        is.close();
                    }
                    catch (IOException ignored)
                    {
                    }
            }
        }
        return digest;
    }

    public static long checksum(byte[] data)
    {
        return Checksum.calculate(data);
    }
}
