// Stand-in for MMKV (its native library doesn't load on the JVM): each MMKV id is an Android
// SharedPreferences file of the context given to initialize(); writes are applied at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        MMKV.context = context;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, 1);
    }

    /** Both modes map to a private preferences file; this process is the only one. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (context == null) throw new IllegalStateException("MMKV.initialize(context) has not been called");
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }

    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }

    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }

    public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }

    public void putFloat(String key, float value) { prefs.edit().putFloat(key, value).apply(); }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }

    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }

    public void putStringSet(String key, Set<String> values) { prefs.edit().putStringSet(key, values).apply(); }

    /** The stored set copied into a new instance of cls (e.g. LinkedHashSet), or defValue. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Set<String> decodeStringSet(String key, Set<String> defValue, Class<? extends Set> cls) {
        Set<String> stored = prefs.getStringSet(key, null);
        if (stored == null) return defValue;
        try {
            Set<String> copy = cls.getDeclaredConstructor().newInstance();
            copy.addAll(stored);
            return copy;
        } catch (ReflectiveOperationException e) {
            return new HashSet<>(stored);
        }
    }

    public boolean contains(String key) { return prefs.contains(key); }

    public void remove(String key) { prefs.edit().remove(key).apply(); }

    public void clear() { prefs.edit().clear().apply(); }
}
