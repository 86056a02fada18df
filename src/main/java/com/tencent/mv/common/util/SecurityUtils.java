/*
 * Encrypts and decrypts serialized objects or raw bytes using a key derived from a caller seed and
 * a per-install random salt. The salt is a SecureRandom long generated on first use and stored in
 * the package-named shared preferences under "sec:time". Because later calls reuse it, data only
 * decrypts with the same seed and stored salt. The object methods wrap the byte methods with
 * object streams and return null on null input or any failure, logging the error.
 */
package com.tencent.mv.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.crypto.Cryptor;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.SecureRandom;

public final class SecurityUtils {
    private SecurityUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static <T extends Serializable> byte[] encrypt(Context context, String seed, T serializable) {
        byte[] result = null;
        // Returns null when the object is null or when serialization or encryption throws, so
        // callers must check for null.
        if (serializable != null) {
            ObjectOutputStream objectOutputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(serializable);
                result = encryptBytes(context, seed, byteArrayOutputStream.toByteArray());
            } catch (Throwable th) {
                LegacyLogUtils.error("SecurityUtils", "fail to encrypt data", th);
            } finally {
                IoUtils.closeQuietly(objectOutputStream);
            }
        }
        return result;
    }

    public static Object decrypt(Context context, String seed, byte[] data) {
        Object result = null;
        if (data != null) {
            ObjectInputStream objectInputStream = null;
            try {
                // A wrong seed, cleared preferences or corrupt data produces a logged null rather
                // than an exception. The caller must cast the result.
                objectInputStream = new ObjectInputStream(new ByteArrayInputStream(decryptBytes(context, seed, data)));
                result = objectInputStream.readObject();
            } catch (Throwable th) {
                LegacyLogUtils.error("SecurityUtils", "fail to decrypt data", th);
            } finally {
                IoUtils.closeQuietly(objectInputStream);
            }
        }
        return result;
    }

    public static byte[] encryptBytes(Context context, String seed, byte[] data) {
        return new Cryptor(deriveKey(context, seed)).encrypt(data);
    }

    public static byte[] decryptBytes(Context context, String seed, byte[] data) {
        return new Cryptor(deriveKey(context, seed)).decrypt(data);
    }

    public static byte[] deriveKey(Context context, String seed) {
        // A null seed is treated as empty, which makes the key just the bytes of the salt's
        // decimal string.
        if (seed == null) {
            seed = "";
        }
        return xorBytes(seed.getBytes(), String.valueOf(getOrCreateSalt(context)).getBytes());
    }

    private static long getOrCreateSalt(Context context) {
        long salt;
        SharedPreferences.Editor edit;
        SharedPreferences preferences = getPreferences(context);
        if (preferences.contains("sec:time")) {
            salt = preferences.getLong("sec:time", 0);
        } else {
            // The check is repeated under the class lock so that two threads racing on first use
            // cannot store different salts. commit writes synchronously, so the salt is persisted
            // before the lock is released.
            synchronized (SecurityUtils.class) {
                if (preferences.contains("sec:time")) {
                    salt = preferences.getLong("sec:time", 0);
                } else {
                    salt = new SecureRandom().nextLong();
                    edit = preferences.edit();
                    edit.putLong("sec:time", salt);
                    edit.commit();
                }
            }
        }
        return salt;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    // XORs the shorter array into the longer one in place and returns the longer one
    private static byte[] xorBytes(byte[] first, byte[] second) {
        // A null first returns second unchanged, and a null second returns first.
        byte[] result = second;
        if (first != null) {
            if (second == null) {
                result = first;
            } else {
                // With equal lengths, second is treated as the longer array. Example: a 2-byte
                // seed and a 5-byte salt string give a result whose first two bytes are XORed and
                // whose last three are the salt bytes, in the salt's own array.
                byte[] longer = first.length > second.length ? first : second;
                if (longer == first) {
                    first = second;
                }
                int length = first.length;
                for (int i = 0; i < length; i++) {
                    longer[i] = (byte) (first[i] ^ longer[i]);
                }
                result = longer;
            }
        }
        return result;
    }
}
