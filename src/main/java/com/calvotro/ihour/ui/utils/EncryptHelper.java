package com.calvotro.ihour.ui.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with a 128-bit key taken from the SHA-256 of the key string. The
 * result is the random IV followed by the cipher bytes, as one line of Base64, so a backup file
 * read back line by line gives the same text.
 */
public class EncryptHelper {

    private static final int IV_LENGTH = 16;

    public static String encrypt(String key, String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV on every call makes the same text encrypt differently each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // copyOf keeps the 16 IV bytes at the front and sizes the array for the cipher bytes. A
        // 5-byte text gives 16 cipher bytes, 32 bytes in all, and 44 Base64 characters.
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String code) throws Exception {
        // NO_WRAP matches the encoding, which has no line breaks.
        byte[] data = Base64.decode(code, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes are the IV. Input shorter than 16 bytes throws.
        cipher.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec getKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // Only the first 16 of the 32 hash bytes are used, which gives an AES-128 key.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
