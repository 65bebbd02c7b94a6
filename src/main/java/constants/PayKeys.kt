/*
 * String keys passed along with payment flows, each value matching its constant name.
 */
package constants

object PayKeys {

    /**
     * 传递支付成功后是需要结束当前页面还是刷新当前页面
     */
    const val PAY_MODE_KEY = "PAY_MODE_KEY"
    const val PICK_COUPON_KEY = "PICK_COUPON_KEY"
}
