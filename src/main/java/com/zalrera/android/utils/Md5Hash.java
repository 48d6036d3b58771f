/*
 * Computes MD5 digests as bytes or as a lowercase hex string, and checks data against an expected
 * digest; each call gets its own MessageDigest.
 */
package com.zalrera.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hash {
    private static MessageDigest newMd5Digest()
    {
        try
        {
            return MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            // A missing MD5 provider becomes an unchecked exception here, whereas md5Hex returns
            // an empty string in that case.
            throw new RuntimeException(e);
        }
    }

    public static boolean verifyMd5(byte[] md5, byte[] dataToVerify)
    {
        MessageDigest digest = newMd5Digest();
        byte[] newHash = digest.digest(dataToVerify);
        // isEqual is true only when both arrays have the same length and the same bytes.
        return MessageDigest.isEqual(newHash, md5);
    }

    public static byte[] md5(byte[] data)
    {
        MessageDigest digest = newMd5Digest();
        return digest.digest(data);
    }

    public static String md5Hex(String text)
    {
        String result =new String();
        MessageDigest digest=null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // where that charset differs.
            digest.update(text.getBytes());
            byte[] encryption = digest.digest();
            StringBuffer strBuf = new StringBuffer("");
            for (int i = 0; i < encryption.length; i++) {
                int value = encryption[i];
                // Maps signed bytes to 0–255 and pads single hex digits: -1 → 255 → "ff" and 10 →
                // "0a". Every byte gives two characters, 32 in all.
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(value));
            }
            result =strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
