/* Stand-in for SVGAPlayer's SVGACache: names and finds downloaded .svga files in a cache folder. */
package com.opensource.svgaplayer;

import android.content.Context;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SVGACache {
    public enum Type { CACHE, FILE }

    private static File dir;

    public static void onCreate(Context context, Type type) {
        dir = new File(context.getCacheDir(), "svga");
        dir.mkdirs();
    }

    /** The cache key of a URL: the MD5 of its text, in hex. */
    public static String buildCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isCached(String cacheKey) {
        return dir != null && buildSvgaFile(cacheKey).exists();
    }

    public static File buildSvgaFile(String cacheKey) {
        if (dir == null) throw new IllegalStateException("SVGACache.onCreate was not called");
        return new File(dir, cacheKey + ".svga");
    }
}
