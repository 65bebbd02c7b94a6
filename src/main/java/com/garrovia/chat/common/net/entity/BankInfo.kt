/*
 * Bank card record with card number, ID card, optional name and id, parcelable and
 * JSON-serializable.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@JsonClass(generateAdapter = true)
data class BankInfo(var cardNo:String ,var idCard:String ,var name:String?="",var id:Int?):Parcelable
