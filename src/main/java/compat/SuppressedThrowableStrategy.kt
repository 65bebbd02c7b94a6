/*
 * Both overridden methods choose their path through isSdkAtLeast(19), which reads
 * SdkVersion.sdkInt. That value is worked out once by reflection when SdkVersion is first used,
 * and it is reused for every later call. On the platform path, getSuppressed passes the array from
 * Throwable.getSuppressed to asList and returns its result, while the other path hands both calls
 * to ThrowableStrategy.
 */
package compat

import strategy.ThrowableStrategy
import java.lang.reflect.InvocationTargetException

/**
 * Uses the platform's suppressed exceptions when the SDK level is unknown or at least 19,
 * and falls back to [ThrowableStrategy] otherwise.
 */
open class SuppressedThrowableStrategy : ThrowableStrategy() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        //noinspection AndroidLintNewApi, ConstantConditions
        if (isSdkAtLeast(19)) {
            //noinspection AndroidLintNewApi, ConstantConditions
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getSuppressed(exception: Throwable): List<Throwable> {
        //noinspection AndroidLintNewApi, ConstantConditions
        return if (isSdkAtLeast(19)) {
            //noinspection AndroidLintNewApi, ConstantConditions
            exception.getSuppressed().asList()
        } else {
            super.getSuppressed(exception)
        }
    }

    /**
     * Returns `true` if the SDK version is unknown or at least the specified version.
     *
     * @param version the specified version
     */
    fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // A null level counts as new enough: off Android, sdkInt is null and the result is true,
        // while SDK 18 checked against 19 gives false.
        return sdkInt == null || sdkInt >= version
    }

    /** Provides the SDK version (`android.os.Build.VERSION.SDK_INT`).  */
    private object SdkVersion {
        /**
         * The value of the field `android.os.Build.VERSION.SDK_INT` when it is positive,
         * or `null` otherwise.
         */
        @JvmField
        val sdkInt: Int?

        init {
            var sdkInt: Int? = null
            try {
                // Looking the class up by name avoids a compile-time reference to
                // android.os.Build, so this also loads on a plain JVM, where forName throws and
                // the catch leaves sdkInt null.
                val sdkIntField = Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                // SDK_INT is static, so the field is read with a null receiver, and a result that
                // is not an Int leaves sdkInt null.
                val v = sdkIntField[null]
                if (v is Int) {
                    sdkInt = v
                }
            } catch (e: Throwable) { // Not on Android, ignore
            }

            // only a positive SDK level is kept
            if (sdkInt == null || sdkInt <= 0) {
                sdkInt = null
            }

            // The field is assigned only here, once, so every later isSdkAtLeast call sees the
            // same value.
            this.sdkInt = sdkInt
        }
    }
}
