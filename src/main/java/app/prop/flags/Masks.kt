/*
 * Bit constants within the low four bits: the two pair masks split MASK_ALL, and each FLAG_
 * constant is one bit.
 */
package app.prop.flags

object Masks {
    /**
     * 第0~3位
     */
    const val MASK_ALL = 0x0F


    /**
     * 第0，1位
     */
    const val MASK_LOW_BITS = 0x03

    /**
     *2，3位
     */
    const val MASK_HIGH_BITS = 0x0C

    const val FLAG_4 = 0x04
    const val FLAG_8 = 0x08
    const val FLAG_1 = 0x01
    const val FLAG_2 = 0x02

    const val FLAG_NONE = 0X00
}
