/*
 * Encrypts or decrypts byte arrays with AES, deriving the cipher key from the bytes given to the
 * constructor; a fresh Cipher is made on each call.
 */
package com.tencent.component.utils.crypto;

import com.tencent.component.utils.LogUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Symmetric encryption (AES, key = MD5 of the given key bytes); null when it fails. */
public class Cryptor {
    private final byte[] key;

    public Cryptor(byte[] key) {
        this.key = key;
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        if (data == null)
            return null;
        try {
            // MD5 yields 16 bytes, so the cipher uses a 128-bit key; a null key is hashed as an
            // empty array.
            byte[] k = MessageDigest.getInstance("MD5").digest(key != null ? key : new byte[0]);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes: 20 bytes
            // encrypt to 32, and 16 bytes also to 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtils.warn("Cryptor", "fail to " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt"), e);
            return null;
        }
    }
}
