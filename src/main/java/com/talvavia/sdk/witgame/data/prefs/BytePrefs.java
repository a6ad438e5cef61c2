/*
 * Stores byte arrays in preferences as Base64 text, under the string that keyHasher produces from
 * the caller's key rather than the key itself. Loading looks up that derived key and decodes the
 * Base64 back into bytes.
 */
package com.talvavia.sdk.witgame.data.prefs;

import android.content.Context;
import android.util.Base64;

import com.talvavia.sdk.witgame.common.crypto.CipherHelper;
import com.talvavia.sdk.witgame.common.crypto.Md5Hasher;
import com.talvavia.sdk.witgame.data.contract.ByteDao;

public class BytePrefs extends PrefsBase implements ByteDao {
    private CipherHelper keyHasher;

    public BytePrefs(Context context) {
        super(context);
        keyHasher = new CipherHelper(new Md5Hasher());
    }

    @Override
    public boolean saveBytes(String k, byte[] v) {
        // Empty arrays are refused, so an empty array from loadBytes always means nothing usable
        // is stored.
        if(k == null || k.trim().isEmpty() || v == null || v.length == 0)
            return false;

        // Base64.DEFAULT also adds line breaks; Base64.decode in loadBytes accepts them with the
        // same flag. For example, bytes 1, 2, 3 are stored as "AQID".
        String base64Str = Base64.encodeToString(v, Base64.DEFAULT);
        return putString(hashKey(k), base64Str);
    }

    @Override
    public boolean removeBytes(String k) {
        if(k == null || k.trim().isEmpty())
            return false;

        return remove(hashKey(k));
    }

    @Override
    public byte[] loadBytes(String k) {
        if(k == null || k.trim().isEmpty())
            return new byte[0];

        String base64Str = getString(hashKey(k), "");
        // A missing key reads back as the "" default, so the method returns an empty array rather
        // than null.
        if(base64Str == null || base64Str.trim().isEmpty())
            return new byte[0];

        byte[] v = Base64.decode(base64Str, Base64.DEFAULT);
        return v;
    }

    /**
     * All three operations must derive the key in the same way, or saved values could not be found
     * or removed.
     */
    private String hashKey(String key) {
        return keyHasher.encryptStringToString(key);
    }
}
