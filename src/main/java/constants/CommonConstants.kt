/*
 * Names integer and string constants after their own values. Several names share one value:
 * CODE_1, CODE_1_ALT and CODE_1_ALT2 are all 1, so they compare equal wherever they are used.
 */
package constants

/**
 * 常用的数字常量
 */
object CommonConstants {

    const val CODE_112 = 112
    const val CODE_128 = 128
    const val CODE_129 = 129

    const val CODE_144 = 144
    const val CODE_145 = 145
    const val CODE_39321 = 39321

    const val CODE_1048576 = 1048576
    const val CODE_146 = 146
    const val CODE_147 = 147
    const val CODE_148 = 148
    const val CODE_149 = 149
    const val CODE_150 = 150
    const val CODE_151 = 151
    const val CODE_152 = 152

    const val CODE_512 = 512
    const val CODE_513 = 513
    const val CODE_514 = 514
    const val CODE_515 = 515
    const val CODE_516 = 516
    const val CODE_517 = 517
    const val CODE_518 = 518
    const val CODE_519 = 519
    const val CODE_529 = 529
    const val CODE_530 = 530
    const val CODE_531 = 531

    const val CODE_MINUS_1000 = -1000
    const val CODE_0 = 0
    /**
     * The ID_ constants are Strings, so comparing one with an Int code needs a conversion first.
     */
    const val ID_1001 = "1001"
    const val CODE_1 = 1
    const val ID_1002 = "1002"
    const val CODE_2 = 2
    const val ID_1003 = "1003"
    const val CODE_3 = 3
    const val ID_1004 = "1004"
    const val CODE_4 = 4
    const val ID_1800 = "1800"
    const val CODE_5 = 5
    const val ID_1801 = "1801"
    const val CODE_6 = 6
    const val ID_2000 = "2000"
    const val CODE_120 = 120
    const val CODE_60 = 60
    /**
     * CODE_0, CODE_ZERO and CODE_ZERO_ALT are all 0. The _ALT names repeat earlier values rather
     * than adding new ones.
     */
    const val CODE_ZERO = 0
    const val CODE_1_ALT = 1
    const val CODE_4_ALT = 4
    const val CODE_5_ALT = 5
    const val CODE_6_ALT = 6

    const val CODE_2_ALT = 2
    const val CODE_1_ALT2 = 1
    const val CODE_2_ALT2 = 2
    const val CODE_3_ALT = 3

    /**
     * The only constant here whose value is not made of digits.
     */
    const val CHAT_CALLING_ROOM_ID = "CHAT_CALLING_ROOM_ID"
    const val CODE_ZERO_ALT = 0

    const val CODE_32 = 32
    const val CODE_48 = 48
    const val CODE_64 = 64
    const val CODE_80 = 80
    const val CODE_96 = 96
}
