/*
 * Holds home-module keys, app-scheme addresses that pick a tab by index, and plain numbers named
 * after their own values.
 */
package constants

/**
 * 首页模块相关
 */
object HomeConstants {
    /**
     * 首页跳转的key
     */
    const val HOME_PAGE_KEY = "HOME_PAGE_KEY"

    /**
     * 刷新列表的key
     */
    const val HOME_REFRESH_LIST_KEY = "HOME_REFRESH_LIST_KEY"

    /**
     * Same address as TABBAR_INDEX_1_URL with a card segment added.
     */
    const val TABBAR_INDEX_1_CARD_URL = "tata://tabbar/index=1/card"

    const val TABBAR_INDEX_1_URL = "tata://tabbar/index=1"

    const val TABBAR_INDEX_2_URL = "tata://tabbar/index=2"

    const val TABBAR_INDEX_3_URL = "tata://tabbar/index=3"

    const val ARG_11 = 11

    const val ARG_12 = 12

    const val ARG_20 = 20

    const val MODE_1 = 1

    const val COUNT_5 = 5

    const val STATE_1 = 1
    const val STATE_2 = 2
    const val STATE_3 = 3
    const val LIMIT_100 = 100
}
