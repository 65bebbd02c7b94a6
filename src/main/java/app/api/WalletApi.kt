/*
 * Declares the wallet endpoints as Retrofit suspend calls for recharge products and orders,
 * balances, backpack items, exchanges and withdrawals. Filtering and paging values travel as
 * @QueryMap entries in the URL. Orders, exchanges and withdrawal applications are sent as request
 * bodies serialized by the configured converter. Each call throws HttpException on a non-2xx
 * status, and its slash-prefixed path resolves against the host of the base URL.
 */
package app.api

import com.garrovia.chat.common.net.entity.AssetLog
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BankcardResp
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponResponse
import com.garrovia.chat.common.net.entity.CreateVipOrderRequest
import com.garrovia.chat.common.net.entity.DrawApply
import com.garrovia.chat.common.net.entity.ExchangeResponse
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.TellerDrawPage
import com.garrovia.chat.common.net.entity.TrueName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

// Retrofit refuses the wildcard that Map<String, Any?> compiles to (Map<String, ?>).
@JvmSuppressWildcards
interface WalletApi {

    //查询商品列表
    @GET("/recharge/productlist")
    suspend fun getProductList(@QueryMap map: Map<String, Any?>): GoodsResponse

    //会员开通
    @POST("/v2/vip/createOrder")
    suspend fun createVipOrder(@Body body: CreateVipOrderRequest): PayInfoBean

    //支付结果查询
    @GET("/recharge/orderQuery")
    suspend fun queryOrder(@QueryMap map: Map<String, Any?>): PayInfoBean

    //用户资产查询
    @GET("/money/balance")
    suspend fun getBalance(): BalanceBean

    //当前用户是否隐藏真实信息
    @GET("/user/getHideRealInfo")
    suspend fun getHideRealInfo(): TrueName

    //背包列表信息
    @GET("/backpack/list")
    suspend fun getBackpackList(@QueryMap map: Map<String, Any?>): CouponResponse

    //资产日志查询
    @GET("/money/assetLogList")
    suspend fun getAssetLogList(@QueryMap map: Map<String, Int?>): PageBean<AssetLog>

    //兑换（V2）
    @POST("/money/exchangeV2")
    suspend fun exchangeV2(@Body request: BaseRequest): ExchangeResponse

    //查询背包礼物是否可用
    @GET("/backpack/checkValid")
    suspend fun checkBackpackValid(@QueryMap map: Map<String, Any?>): CheckCouponResponse

    //校验提现银行卡
    @POST("/user/verifyWithdrawBankcard")
    suspend fun verifyWithdrawBankcard(@Body map: Map<String, String?>): BankcardResp

    //获取提现页面信息
    @GET("/money/withdrawPage")
    suspend fun getWithdrawPage(): TellerDrawPage

    //兑换
    @POST("/money/exchange")
    suspend fun exchange(@Body request: BaseRequest): GoodsResponse

    //可兑换商品列表
    @GET("/money/productlist")
    suspend fun getMoneyProductList(): ExchangeResponse

    //创建订单
    @POST("/v2/recharge/order")
    suspend fun createRechargeOrder(@Body request: BaseRequest): PayInfoBean

    //申请提现
    @POST("/money/withdrawApply")
    suspend fun applyWithdraw(@Body drawApply: DrawApply): TellerDrawPage
}
