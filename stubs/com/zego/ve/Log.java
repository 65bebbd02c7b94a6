/* Stand-in for Zego's internal logger, which the app uses as a general log: hands on to android.util.Log. */
package com.zego.ve;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
