package constants

/**
 * 特效涉及到的所有的常量key
 */
object EffectsKeys {
    /**
     * 特效的缓存的key
     */
    const val EFFECTS_CACHE_KEY = "EFFECTS_CACHE_KEY"
}
