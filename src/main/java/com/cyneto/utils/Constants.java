/*
 * Holds Base64-encoded string constants plus helpers for symmetric encryption, hashing and app
 * identification. encrypt and decrypt read the instance fields key, iv, rsa_ and rsa_method,
 * Base64-decode each, build a key spec and cipher from the results, and exchange Base64 text with
 * the caller. MD5_Hash and getAppVersion are static and need no instance; getAppVersion hashes the
 * package name with MD5_Hash and appends the version code.
 */
package com.cyneto.utils;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Constants {

    public static String BASE_URL = "LHYJgAeTOKdnpviDCNLzNCfn6R6ldDbZSCvZtd25y1A=";
    public static String BASE_URL0 = "SkCxG2wLIDxN3h8ceATNKT0scAPUYRtxi4v0XTxA2aY=";
    public static String info = "UlZWIhRjJRIF4wqVkEz5tQ==";

    public static String getList = "rWfVtzaEqzUKk4LiI4FE/A==";
    public static String getPic = "Id3ZFwlviEbhL70A6m8mQg==";
    public static String getS = "tQ0NipBHSlEBPxu4z2XQzA==";
    public static String INSTA_LIST = "c3Lws/lyrMfAn5ULPkZuFNTmCse7r5FY4I4qoQvnSJK9hvQknKPNGQJk4GBAfma3y2eOCco7pKdM3FOX9gUVKeaGTVpn+nmSwZs6WW116NM=";
    public static String INSTA_URL = "H/zH5nhxgsNzPpGxByQFgg==";
    public static String getInstaPic = "EsPA6TxJo1HSu8mjZxU10BOw9t9E611DAFT1tTJJRFDLD5imVfAZXC1hvWDnzYkB";
    public static String INSTA_URLL = "https://www.instagram.com/";

    /**
     * rsa_ is decoded and used as the key algorithm name in both encrypt and decrypt.
     */
    public static String rsa_ = "QUVT";
    public static String AESMethod = "QUVTL0NCQy9Ob1BhZGRpbmc";

    public static String rsa_SecretKey = "cDV3DpOxYmx0NSXeSQHoMb";
    public static String rsa_iv = "ZmVkQGJhZTg3NiQ0M3QxcA";


    /**
     * key and iv are Base64-decoded and then turned into UTF-8 bytes, so their decoded lengths set
     * the key size and the IV size; a length the cipher does not accept makes init throw.
     */
    public String iv = "Q29kZUBAQEBAQEBAQEBAQA";
    public String key = "RG9udFVzZVRoaXNAQEBAQA";
    public String rsa_method = "QUVTL0NCQy9QS0NTNVBhZGRpbmc";

    /**
     * The decoded bytes become a String through the platform default charset.
     */
    public String DecodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    /**
     * Takes plain text and returns Base64 cipher text; Base64.DEFAULT inserts line breaks in long
     * output, which decrypt's Base64.decode accepts.
     */
    public String encrypt(String text) throws Exception {


        byte[] keyBytes = DecodeBase64(key).getBytes("UTF8");

        byte[] ivBytes = DecodeBase64(iv).getBytes("UTF8");

        SecretKeySpec newKey = new SecretKeySpec(keyBytes, DecodeBase64(rsa_));
        Cipher cipher = Cipher.getInstance(DecodeBase64(rsa_method));
        cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
        byte[] results = cipher.doFinal(text.getBytes());
        return Base64.encodeToString(results, Base64.DEFAULT);

    }

    /**
     * Reverses encrypt with the same key, IV and cipher name; malformed Base64 or cipher text that
     * fails to decrypt throws out of this method.
     */
    public String decrypt(String text) throws Exception {

        byte[] keyBytes = DecodeBase64(key).getBytes("UTF8");
        byte[] ivBytes = DecodeBase64(iv).getBytes("UTF8");
        byte[] results = Base64.decode(text, Base64.DEFAULT);

        SecretKeySpec newKey = new SecretKeySpec(keyBytes, DecodeBase64(rsa_));
        Cipher cipher = Cipher.getInstance(DecodeBase64(rsa_method));
        cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
        byte[] decrypted = cipher.doFinal(results);
        return new String(decrypted, "UTF-8");

    }


    /**
     * Returns 32 lowercase hex digits, or an empty string if the digest step throws.
     */
    public static String MD5_Hash(String s) {
        MessageDigest m = null;
        String hash = "";
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes(), 0, s.length());
            // BigInteger with signum 1 reads the digest as unsigned, and %032x zero-pads it, so a
            // digest whose first byte is 0x0a still yields 32 digits instead of 31.
            hash = String.format("%032x", new BigInteger(1, m.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }


    /**
     * Result is the package-name hash plus "_" and the version code, for example "<32 hex>_12" for
     * version code 12.
     */
    public static String getAppVersion(Context context) {
        String app = "";
        String version = "";
        try {
            app = context.getPackageName();
            // If the package lookup throws, version stays empty and the hash is returned with no
            // suffix.
            version = "_" + context.getPackageManager().getPackageInfo(app, 0).versionCode;
        } catch (Exception c) {
        }

        return MD5_Hash(app) + version;
    }

}
