package constants

/**
 * 喜欢或不喜欢相关
 */
object LikeKeys {
    /**
     * 喜欢或不喜欢传递的key
     */
    const val LIKE_OR_UNLIKE_KEY = "LIKE_OR_UNLIKE_KEY"
}
