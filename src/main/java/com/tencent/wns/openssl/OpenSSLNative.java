/*
 * Provides elliptic-curve Diffie-Hellman key agreement through either a bundled native library or
 * the platform's Java EC and ECDH providers. The static initializer picks the path once: API level
 * 14 and above uses Java, and older devices load the native library. A caller first calls
 * generatePubKeyPro to get the public key for the peer, then calls generatePriKeyPro with the
 * peer's key to derive the shared secret. On the Java path the private key from the first call is
 * kept in the instance, so both calls must go to the same object in that order. Failures are
 * logged and yield null.
 */
package com.tencent.wns.openssl;

import android.os.Build;

import com.tencent.base.os.Native;
import com.tencent.wns.log.Logger;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

public class OpenSSLNative {
    private static final String TAG = "OpenSSLNative";
    /**
     * True only when the native path was chosen; it decides which branch every key method and
     * finalize take.
     */
    private static boolean useOpenssl = false;
    /**
     * Becomes true only after the native library and native_init both succeed on pre-14 devices;
     * on the Java path it stays false.
     */
    private static volatile boolean loaded = false;
    /**
     * Written by generatePubKeyPro on the Java path. If generatePriKeyPro runs first it is null,
     * agreement.init fails, the exception is caught and null is returned.
     */
    private PrivateKey privateKey = null;
    private long pkey = 0;

    public static native void native_init();

    private native void release();

    private native byte[] generatePubKey(String str);

    private native byte[] generatePriKey(byte[] peerKey, String str);

    static {
        loadNativeLib();
    }

    private static void loadNativeLib() {
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                Logger.debug(TAG, "use java EC Algorithm. Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            } else {
                useOpenssl = true;
                Native.loadLibrary("wns_en", "wnslib");
                native_init();
                loaded = true;
            }
        } catch (Throwable th) {
            Logger.info(TAG, "load wns_en failed", th);
            loaded = false;
        }
    }

    /**
     * Retries the load on each call while not loaded, so a transient failure can recover on a
     * later key request.
     */
    public static boolean isLoaded() {
        if (!loaded) {
            loadNativeLib();
        }
        return loaded;
    }

    @Override
    public void finalize() {
        Logger.error(TAG, "finalize");
        if (useOpenssl) {
            release();
        }
    }

    public byte[] generatePubKeyPro(String str) {
        byte[] pubKey = null;
        if (useOpenssl) {
            if (isLoaded()) {
                pubKey = generatePubKey(str);
            }
        } else {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                // Requests a 256-bit key size, which the EC provider maps to a 256-bit curve.
                generator.initialize(256, new SecureRandom());
                KeyPair pair = generator.generateKeyPair();
                privateKey = pair.getPrivate();
                // X.509-encoded, the same form generatePriKeyPro expects from the peer via
                // X509EncodedKeySpec.
                pubKey = pair.getPublic().getEncoded();
            } catch (NoSuchAlgorithmException e) {
                Logger.info(TAG, "generatePubKeyPro, NoSuchAlgorithmException", e);
            } catch (Exception e) {
                Logger.info(TAG, "generatePriKeyPro, Exception", e);
            }
        }
        Logger.debug(TAG, "get pubKey, size = " + (pubKey == null ? 0 : pubKey.length));
        return pubKey;
    }

    public byte[] generatePriKeyPro(byte[] peerKey, String str) {
        byte[] sharedKey = null;
        if (useOpenssl) {
            if (isLoaded()) {
                sharedKey = generatePriKey(peerKey, str);
            }
        } else {
            try {
                PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peerKey));
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(privateKey);
                agreement.doPhase(key, true);
                // Returns the encoded bytes of the agreed secret wrapped as a "DES" SecretKey, so
                // its length depends on how the provider builds that key.
                sharedKey = agreement.generateSecret("DES").getEncoded();
            } catch (InvalidKeySpecException e) {
                Logger.info(TAG, "generatePriKeyPro, InvalidKeySpecException", e);
            } catch (InvalidKeyException e) {
                Logger.info(TAG, "generatePriKeyPro, InvalidKeyException", e);
            } catch (NoSuchAlgorithmException e) {
                Logger.info(TAG, "generatePriKeyPro, NoSuchAlgorithmException", e);
            } catch (Exception e) {
                Logger.info(TAG, "generatePriKeyPro, Exception", e);
            }
        }
        Logger.debug(TAG, "get sharedKey, size = " + (sharedKey == null ? 0 : sharedKey.length));
        return sharedKey;
    }
}
