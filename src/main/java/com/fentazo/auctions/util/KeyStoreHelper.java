/*
 * Keeps one instance per process, bound to the application context. The AES key is created or
 * loaded by the first encrypt or decrypt and then cached in the instance. encrypt draws a fresh IV
 * and prepends it to the GCM output; decrypt splits the decoded bytes back at IV_LENGTH. Failures
 * either way come out as IllegalStateException.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved credentials with AES/GCM under a key made once for this installation and kept
 * in the app's private preferences. The result is Base64 of the 12-byte IV followed by the
 * cipher text.
 */
public class KeyStoreHelper {

    private static final String PREFS = "key_store_helper";
    private static final String KEY_SECRET = "secret";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static KeyStoreHelper instance;

    private final SharedPreferences preferences;
    private SecretKey key;

    private KeyStoreHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized KeyStoreHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            instance = new KeyStoreHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV per call; GCM must never reuse an IV under one key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The bytes are IV, cipher text, then the 16-byte tag: 5 bytes of text give 12 + 5 +
            // 16 = 33 bytes, 44 Base64 characters.
            return Base64.encodeToString(ByteBuffer.allocate(IV_LENGTH + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when nothing was saved. */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A changed or truncated value fails the tag check, and that exception becomes an
            // IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so two threads can't both find no stored key and make two different ones.
     */
    private synchronized SecretKey key() throws GeneralSecurityException {
        if (key == null) {
            String stored = preferences.getString(KEY_SECRET, null);
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                // apply writes in the background; the cached field serves later calls meanwhile.
                preferences.edit().putString(KEY_SECRET, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            } else {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
        }
        return key;
    }
}
