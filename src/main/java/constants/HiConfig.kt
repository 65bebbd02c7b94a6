/*
 * Holds a mutable enabled switch, two string keys, and durations counted in seconds as Long.
 */
package constants

object HiConfig {

    var enabled: Boolean = true

    const val HI_LAST_TIME_KEY = "HI_LAST_TIME_KEY"
    const val HI_SHOW_COUNT_KEY = "HI_SHOW_COUNT_KEY"

    // 常用秒数定义
    const val TWO_DAYS_SECONDS = 2 * 24 * 60 * 60L
    const val TWO_WEEKS_SECONDS = 14 * 24 * 60 * 60L
    const val ONE_HOUR_SECONDS = 60 * 60L
    const val ONE_DAY_SECONDS = 24 * 60 * 60L
    const val ONE_WEEK_SECONDS = 7 * 24 * 60 * 60L

    const val DEFAULT_DAY_SECONDS: Long = ONE_DAY_SECONDS
}
