package com.taltavel.myvivo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The MD5 signature of the vivo payment interface.
 */
public class VivoSignUtils {
    /**
     * The params with a value, less signature and signMethod, sorted by key and joined as
     * key=value with &amp;, then &amp; and the MD5 of the key; the result is the MD5 of that.
     */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            String name = e.getKey();
            if (e.getValue() != null && !e.getValue().isEmpty()
                    && !"signature".equals(name) && !"signMethod".equals(name)) {
                text.append(name).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(text.append(md5(key)).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
