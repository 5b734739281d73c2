/*
 * Pins getVivoSign to a known MD5 result for a small parameter map.
 */
package com.taltavel.myvivo;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VivoSignUtilsTest {
    @Test
    public void signsSortedNonEmptyParamsLessSignatureWithTheKeysMd5() {
        // HashMap order is arbitrary, so the expected text depends on getVivoSign sorting the
        // keys.
        Map<String, String> params = new HashMap<>();
        params.put("title", "金币");
        params.put("appId", "100");
        params.put("amount", "6");
        // The empty desc and the signature and signMethod entries must be left out of the signed
        // text.
        params.put("desc", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // md5("key") = 3c6e0b8a9c15224a8228b9a98ca1531d;
        // md5("amount=6&appId=100&title=金币&3c6e0b8a9c15224a8228b9a98ca1531d") in UTF-8:
        assertEquals("7292102e54906d6acd88659268ae8ae6", VivoSignUtils.getVivoSign(params, "key"));
    }
}
