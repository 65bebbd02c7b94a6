/*
 * Exchange payload: amount and diamond kept as strings, plus a GoodsBean product list.
 */
package com.garrovia.chat.common.net.entity

data class ExchangeResponse(val amount :String,
                            val diamond :String,
                            val products :List<GoodsBean>)
