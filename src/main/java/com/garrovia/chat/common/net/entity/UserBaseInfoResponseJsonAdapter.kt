/*
 * Converts between JSON objects and UserBaseInfoResponse with Moshi, reading and writing the 41
 * keys listed in options. fromJson walks the object once and routes each key, by its index in
 * options, to one of the per-type delegate adapters fetched from Moshi when the adapter is built.
 * Required fields are null-checked as they arrive. Two Int masks record which of the five fields
 * with defaults were read. If all five were read the primary constructor is called; otherwise a
 * reflective constructor that applies defaults is looked up once, cached in constructorRef and
 * invoked, while toJson writes every field back in the same key order.
 */
package com.garrovia.chat.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as BaseCustomViewHolder
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Takes the Moshi instance only to fetch delegate adapters during construction and keeps no
 * reference to it. Apart from the cached constructor, all per-call state lives in locals of
 * fromJson.
 */
class UserBaseInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBaseInfoResponse>() {
    /**
     * Position in this list is the index selectName returns and the branch number in fromJson's
     * when. A key must therefore be added or moved in both places together, and any key not listed
     * here yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "avatar", "avatarBig",
        "nickname", "ttno", "height", "sex", "birthday", "age", "teenState", "phone", "idCardState",
        "idCardName", "idCardNumber", "idCardAvatar", "thirdAccount", "bankCard", "bankCards",
        "avatarStatus", "career", "assets", "purpose", "homeCityId", "homeProvinceId", "homeCity",
        "homeProvince", "nowCityId", "nowProvinceId", "nowCity", "nowProvince", "figureAuditStatus",
        "figureText", "isShowUserInfoReward", "enjoyFirstRechargeActivity", "firstRechargeBanner",
        "inviteText", "isVip", "bgVideo", "decoration", "pinned", "state")

    /**
     * Non-null String adapter shared by uid and nickname. The last argument is only the property
     * name Moshi reports if it cannot find an adapter, so "uid" labels both uses.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uid")

    /**
     * Shared by every optional String field; a JSON null gives a null result that is stored as is,
     * with no check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    /**
     * Used for every required Int field, the first of which is sex. fromJson still null-checks
     * each result, so a null becomes an unexpectedNull error naming that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sex")

    /**
     * The element type is built with Types.newParameterizedType so Moshi can resolve an adapter
     * for a list of ThirdBean. A present thirdAccount must be non-null even though the field has a
     * default when absent.
     */
    private val listOfThirdBeanAdapter: JsonAdapter<List<ThirdBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ThirdBean::class.java),
        emptySet(), "thirdAccount")

    /**
     * Reads the single bankCard object; null is accepted and stored without a check, unlike
     * thirdAccount.
     */
    private val nullableBankInfoAdapter: JsonAdapter<BankInfo?> = moshi.adapter(BankInfo::class.java,
        emptySet(), "bankCard")

    /**
     * Unlike thirdAccount, bankCards may be null. Reading it, even as an explicit null, still
     * clears its mask bit, so that null replaces the default.
     */
    private val nullableListOfBankInfoAdapter: JsonAdapter<List<BankInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BankInfo::class.java),
        emptySet(), "bankCards")

    /**
     * The boxed Int class (javaObjectType) gives an adapter that allows null. It is used for
     * isShowUserInfoReward, enjoyFirstRechargeActivity and state.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "isShowUserInfoReward")

    /**
     * Boxed Boolean, so isVip may be null; contrast booleanAdapter, whose result for pinned is
     * null-checked.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isVip")

    /**
     * Reads the optional decoration object; a JSON null is kept as null.
     */
    private val nullableDecorationBeanAdapter: JsonAdapter<DecorationBean?> =
        moshi.adapter(DecorationBean::class.java, emptySet(), "decoration")

    /**
     * Primitive Boolean adapter for pinned, which must be non-null when present but may be absent,
     * since that field has a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "pinned")

    /**
     * Holds the constructor that accepts default masks. It is looked up on the first fromJson call
     * that lacks a defaulted field and reused afterwards. Volatile, so a value stored by one
     * thread is seen by others; two threads racing on the first such call may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserBaseInfoResponse>? = null

    /**
     * Capacity 42 fits the result exactly: 21 chars for "GeneratedJsonAdapter(", 20 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserBaseInfoResponse").append(')')
    }

    /**
     * Expects the reader at the start of an object and leaves it past the matching end. Required
     * fields throw unexpectedNull when given a JSON null, and missingProperty when absent. Unknown
     * keys are skipped, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserBaseInfoResponse {
        // Each mask starts with all 32 bits set, meaning use the default. Bit n of mask0 stands
        // for constructor parameter n, and bit n of mask1 for parameter n + 32. So thirdAccount
        // (15) is 0x8000 and bankCards (17) is 0x20000. isShowUserInfoReward,
        // enjoyFirstRechargeActivity and pinned (32, 33, 39) are 0x01, 0x02 and 0x80 in mask1.
        var mask0 = -1
        var mask1 = -1
        var uid: String? = null
        var avatar: String? = null
        var avatarBig: String? = null
        var nickname: String? = null
        var ttno: String? = null
        var height: String? = null
        var sex: Int? = null
        var birthday: String? = null
        var age: Int? = null
        var teenState: Int? = null
        var phone: String? = null
        var idCardState: Int? = null
        var idCardName: String? = null
        var idCardNumber: String? = null
        var idCardAvatar: String? = null
        var thirdAccount: List<ThirdBean>? = null
        var bankCard: BankInfo? = null
        var bankCards: List<BankInfo>? = null
        var avatarStatus: Int? = null
        var career: String? = null
        var assets: String? = null
        var purpose: String? = null
        var homeCityId: Int? = null
        var homeProvinceId: Int? = null
        var homeCity: String? = null
        var homeProvince: String? = null
        var nowCityId: Int? = null
        var nowProvinceId: Int? = null
        var nowCity: String? = null
        var nowProvince: String? = null
        var figureAuditStatus: Int? = null
        var figureText: String? = null
        var isShowUserInfoReward: Int? = null
        var enjoyFirstRechargeActivity: Int? = null
        var firstRechargeBanner: String? = null
        var inviteText: String? = null
        var isVip: Boolean? = null
        var bgVideo: String? = null
        var decoration: DecorationBean? = null
        // Starts as false rather than null because the mask constructor takes pinned as a
        // primitive boolean, so null could not be passed to newInstance. When pinned is absent its
        // mask bit stays set, and this false is ignored in favour of the declared default.
        var pinned: Boolean? = false
        var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the prepared options and returns its index,
            // or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    // A JSON null for a required field fails at once, naming the field, instead of
                    // waiting until construction.
                    if (uid == null) {
                        throw BaseCustomViewHolder.unexpectedNull("uid", "uid", reader)
                    }
                }

                // Optional strings take a JSON null as null, and nothing is recorded in the masks
                // for them.
                1 -> avatar = nullableStringAdapter.fromJson(reader)
                2 -> avatarBig = nullableStringAdapter.fromJson(reader)
                3 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw BaseCustomViewHolder.unexpectedNull("nickname", "nickname", reader)
                    }
                }

                4 -> ttno = nullableStringAdapter.fromJson(reader)
                5 -> height = nullableStringAdapter.fromJson(reader)
                6 -> {
                    sex = intAdapter.fromJson(reader)
                    if (sex == null) {
                        throw BaseCustomViewHolder.unexpectedNull("sex", "sex", reader)
                    }
                }

                7 -> birthday = nullableStringAdapter.fromJson(reader)
                8 -> {
                    age = intAdapter.fromJson(reader)
                    if (age == null) {
                        throw BaseCustomViewHolder.unexpectedNull("age", "age", reader)
                    }
                }

                9 -> {
                    teenState = intAdapter.fromJson(reader)
                    if (teenState == null) {
                        throw BaseCustomViewHolder.unexpectedNull("teenState", "teenState", reader)
                    }
                }

                10 -> phone = nullableStringAdapter.fromJson(reader)
                11 -> {
                    idCardState = intAdapter.fromJson(reader)
                    if (idCardState == null) {
                        throw BaseCustomViewHolder.unexpectedNull("idCardState", "idCardState", reader)
                    }
                }

                12 -> idCardName = nullableStringAdapter.fromJson(reader)
                13 -> idCardNumber = nullableStringAdapter.fromJson(reader)
                14 -> idCardAvatar = nullableStringAdapter.fromJson(reader)
                15 -> {
                    thirdAccount = listOfThirdBeanAdapter.fromJson(reader)
                    if (thirdAccount == null) {
                        throw BaseCustomViewHolder.unexpectedNull("thirdAccount", "thirdAccount", reader)
                    }
                    // The bit is cleared only after the null check passes. For example, -1 and
                    // 0x8000.inv() gives 0xffff7fff, marking parameter 15 as supplied.
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> bankCard = nullableBankInfoAdapter.fromJson(reader)
                17 -> {
                    bankCards = nullableListOfBankInfoAdapter.fromJson(reader)
                    // No null check here: an explicit null still clears bit 17, so the object
                    // receives null rather than the default.
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    avatarStatus = intAdapter.fromJson(reader)
                    if (avatarStatus == null) {
                        throw BaseCustomViewHolder.unexpectedNull("avatarStatus", "avatarStatus", reader)
                    }
                }

                19 -> career = nullableStringAdapter.fromJson(reader)
                20 -> assets = nullableStringAdapter.fromJson(reader)
                21 -> purpose = nullableStringAdapter.fromJson(reader)
                22 -> {
                    homeCityId = intAdapter.fromJson(reader)
                    if (homeCityId == null) {
                        throw BaseCustomViewHolder.unexpectedNull("homeCityId", "homeCityId", reader)
                    }
                }

                23 -> {
                    homeProvinceId = intAdapter.fromJson(reader)
                    if (homeProvinceId == null) {
                        throw BaseCustomViewHolder.unexpectedNull("homeProvinceId", "homeProvinceId", reader)
                    }
                }

                24 -> homeCity = nullableStringAdapter.fromJson(reader)
                25 -> homeProvince = nullableStringAdapter.fromJson(reader)
                26 -> {
                    nowCityId = intAdapter.fromJson(reader)
                    if (nowCityId == null) {
                        throw BaseCustomViewHolder.unexpectedNull("nowCityId", "nowCityId", reader)
                    }
                }

                27 -> {
                    nowProvinceId = intAdapter.fromJson(reader)
                    if (nowProvinceId == null) {
                        throw BaseCustomViewHolder.unexpectedNull("nowProvinceId", "nowProvinceId", reader)
                    }
                }

                28 -> nowCity = nullableStringAdapter.fromJson(reader)
                29 -> nowProvince = nullableStringAdapter.fromJson(reader)
                30 -> {
                    figureAuditStatus = intAdapter.fromJson(reader)
                    if (figureAuditStatus == null) {
                        throw BaseCustomViewHolder.unexpectedNull("figureAuditStatus", "figureAuditStatus",
                            reader)
                    }
                }

                31 -> figureText = nullableStringAdapter.fromJson(reader)
                32 -> {
                    isShowUserInfoReward = nullableIntAdapter.fromJson(reader)
                    // As with bankCards, an explicit null clears bit 0 of mask1 and replaces the
                    // default with null.
                    mask1 = mask1 and 0x01.inv()
                }

                33 -> {
                    enjoyFirstRechargeActivity = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1 of mask1 (parameter 33), even when the value read is null.
                    mask1 = mask1 and 0x02.inv()
                }

                34 -> firstRechargeBanner = nullableStringAdapter.fromJson(reader)
                35 -> inviteText = nullableStringAdapter.fromJson(reader)
                36 -> isVip = nullableBooleanAdapter.fromJson(reader)
                37 -> bgVideo = nullableStringAdapter.fromJson(reader)
                38 -> decoration = nullableDecorationBeanAdapter.fromJson(reader)
                39 -> {
                    pinned = booleanAdapter.fromJson(reader)
                    if (pinned == null) {
                        throw BaseCustomViewHolder.unexpectedNull("pinned", "pinned", reader)
                    }
                    // Bit 7 of mask1 is parameter 39, since 39 - 32 = 7, so 0x80 marks pinned as
                    // read; the earlier null check guarantees the value is non-null.
                    mask1 = mask1 and 0x80.inv()
                }

                // state has no mask bit to clear, so the fast-path test below does not depend on
                // it; if absent, it is passed as null.
                40 -> state = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // skipName drops the unknown name and skipValue discards its whole value,
                    // nested arrays and objects included, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // In the fast-path test, 0xfffd7fff is all ones with bits 15 and 17 cleared, and
        // 0xffffff7c is all ones with bits 0, 1 and 7 cleared (0x7c = 0111 1100). Both hold only
        // when thirdAccount, bankCards, isShowUserInfoReward, enjoyFirstRechargeActivity and
        // pinned were all read. Missing pinned, for example, leaves mask1 at 0xfffffffc and sends
        // parsing down the reflective path.
        reader.endObject()
        // Every parameter with a default was present, so the primary constructor can be used directly.
        if (mask0 == 0xfffd7fff.toInt() && mask1 == 0xffffff7c.toInt()) {
            // The casts of thirdAccount and pinned hold because the mask test proves both were
            // read and null-checked. Required fields that never appeared still fail with
            // missingProperty.
            @Suppress("UNCHECKED_CAST")
            return UserBaseInfoResponse(
                uid = uid ?: throw BaseCustomViewHolder.missingProperty("uid", "uid", reader),
                avatar = avatar,
                avatarBig = avatarBig,
                nickname = nickname ?: throw BaseCustomViewHolder.missingProperty("nickname", "nickname",
                    reader),
                ttno = ttno,
                height = height,
                sex = sex ?: throw BaseCustomViewHolder.missingProperty("sex", "sex", reader),
                birthday = birthday,
                age = age ?: throw BaseCustomViewHolder.missingProperty("age", "age", reader),
                teenState = teenState ?: throw BaseCustomViewHolder.missingProperty("teenState", "teenState",
                    reader),
                phone = phone,
                idCardState = idCardState ?: throw BaseCustomViewHolder.missingProperty("idCardState",
                    "idCardState", reader),
                idCardName = idCardName,
                idCardNumber = idCardNumber,
                idCardAvatar = idCardAvatar,
                thirdAccount = thirdAccount as List<ThirdBean>,
                bankCard = bankCard,
                bankCards = bankCards,
                avatarStatus = avatarStatus ?: throw BaseCustomViewHolder.missingProperty("avatarStatus",
                    "avatarStatus", reader),
                career = career,
                assets = assets,
                purpose = purpose,
                homeCityId = homeCityId ?: throw BaseCustomViewHolder.missingProperty("homeCityId", "homeCityId",
                    reader),
                homeProvinceId = homeProvinceId ?: throw BaseCustomViewHolder.missingProperty("homeProvinceId",
                    "homeProvinceId", reader),
                homeCity = homeCity,
                homeProvince = homeProvince,
                nowCityId = nowCityId ?: throw BaseCustomViewHolder.missingProperty("nowCityId", "nowCityId",
                    reader),
                nowProvinceId = nowProvinceId ?: throw BaseCustomViewHolder.missingProperty("nowProvinceId",
                    "nowProvinceId", reader),
                nowCity = nowCity,
                nowProvince = nowProvince,
                figureAuditStatus = figureAuditStatus ?: throw BaseCustomViewHolder.missingProperty(
                    "figureAuditStatus", "figureAuditStatus", reader),
                figureText = figureText,
                isShowUserInfoReward = isShowUserInfoReward,
                enjoyFirstRechargeActivity = enjoyFirstRechargeActivity,
                firstRechargeBanner = firstRechargeBanner,
                inviteText = inviteText,
                isVip = isVip,
                bgVideo = bgVideo,
                decoration = decoration,
                pinned = pinned as Boolean,
                state = state
            )
        } else {
            // Parameter types must match the declared constructor in order: primitives for
            // non-null Int and Boolean, and boxed types for nullable ones. They are followed by
            // the two Int masks and the marker class. Changing a field's type, nullability or
            // position in UserBaseInfoResponse means changing this list, or getDeclaredConstructor
            // throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<UserBaseInfoResponse> =
                this.constructorRef ?:
                    UserBaseInfoResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, List::class.java, BankInfo::class.java, List::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, String::class.java, DecorationBean::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        BaseCustomViewHolder.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the same order as the lookup. Absent defaulted fields are passed as
            // null or as the false placeholder, and their set mask bits make the constructor
            // substitute the defaults. Required fields are still checked here, so a missing uid
            // throws missingProperty before the call. The final null fills the marker parameter.
            return localConstructor.newInstance(
                uid ?: throw BaseCustomViewHolder.missingProperty("uid", "uid", reader),
                avatar,
                avatarBig,
                nickname ?: throw BaseCustomViewHolder.missingProperty("nickname", "nickname", reader),
                ttno,
                height,
                sex ?: throw BaseCustomViewHolder.missingProperty("sex", "sex", reader),
                birthday,
                age ?: throw BaseCustomViewHolder.missingProperty("age", "age", reader),
                teenState ?: throw BaseCustomViewHolder.missingProperty("teenState", "teenState", reader),
                phone,
                idCardState ?: throw BaseCustomViewHolder.missingProperty("idCardState", "idCardState", reader),
                idCardName,
                idCardNumber,
                idCardAvatar,
                thirdAccount,
                bankCard,
                bankCards,
                avatarStatus ?: throw BaseCustomViewHolder.missingProperty("avatarStatus", "avatarStatus", reader),
                career,
                assets,
                purpose,
                homeCityId ?: throw BaseCustomViewHolder.missingProperty("homeCityId", "homeCityId", reader),
                homeProvinceId ?: throw BaseCustomViewHolder.missingProperty("homeProvinceId", "homeProvinceId",
                    reader),
                homeCity,
                homeProvince,
                nowCityId ?: throw BaseCustomViewHolder.missingProperty("nowCityId", "nowCityId", reader),
                nowProvinceId ?: throw BaseCustomViewHolder.missingProperty("nowProvinceId", "nowProvinceId",
                    reader),
                nowCity,
                nowProvince,
                figureAuditStatus ?: throw BaseCustomViewHolder.missingProperty("figureAuditStatus",
                    "figureAuditStatus", reader),
                figureText,
                isShowUserInfoReward,
                enjoyFirstRechargeActivity,
                firstRechargeBanner,
                inviteText,
                isVip,
                bgVideo,
                decoration,
                pinned,
                state,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under the same key names fromJson accepts, in the same order as
     * options, so fromJson can read the output back. A null value_ is rejected before anything is
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: UserBaseInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nullable fields go through their nullable adapters. Whether a null then appears as a key
        // with a null value depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uid")
        // uid, nickname and the required Ints are typed non-null on the model, so these non-null
        // adapters never receive null.
        stringAdapter.toJson(writer, value_.uid)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("avatarBig")
        nullableStringAdapter.toJson(writer, value_.avatarBig)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("ttno")
        nullableStringAdapter.toJson(writer, value_.ttno)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("sex")
        intAdapter.toJson(writer, value_.sex)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("teenState")
        intAdapter.toJson(writer, value_.teenState)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("idCardState")
        intAdapter.toJson(writer, value_.idCardState)
        writer.name("idCardName")
        nullableStringAdapter.toJson(writer, value_.idCardName)
        writer.name("idCardNumber")
        nullableStringAdapter.toJson(writer, value_.idCardNumber)
        writer.name("idCardAvatar")
        nullableStringAdapter.toJson(writer, value_.idCardAvatar)
        writer.name("thirdAccount")
        // thirdAccount is always written, even when it holds its default, so reading the output
        // back clears bit 15 of mask0.
        listOfThirdBeanAdapter.toJson(writer, value_.thirdAccount)
        writer.name("bankCard")
        nullableBankInfoAdapter.toJson(writer, value_.bankCard)
        writer.name("bankCards")
        // A null bankCards is emitted only if the writer serializes nulls. Otherwise the key is
        // dropped, and a later read leaves bit 17 set and takes the reflective path.
        nullableListOfBankInfoAdapter.toJson(writer, value_.bankCards)
        writer.name("avatarStatus")
        intAdapter.toJson(writer, value_.avatarStatus)
        writer.name("career")
        nullableStringAdapter.toJson(writer, value_.career)
        writer.name("assets")
        nullableStringAdapter.toJson(writer, value_.assets)
        writer.name("purpose")
        nullableStringAdapter.toJson(writer, value_.purpose)
        writer.name("homeCityId")
        intAdapter.toJson(writer, value_.homeCityId)
        writer.name("homeProvinceId")
        intAdapter.toJson(writer, value_.homeProvinceId)
        writer.name("homeCity")
        nullableStringAdapter.toJson(writer, value_.homeCity)
        writer.name("homeProvince")
        nullableStringAdapter.toJson(writer, value_.homeProvince)
        writer.name("nowCityId")
        intAdapter.toJson(writer, value_.nowCityId)
        writer.name("nowProvinceId")
        intAdapter.toJson(writer, value_.nowProvinceId)
        writer.name("nowCity")
        nullableStringAdapter.toJson(writer, value_.nowCity)
        writer.name("nowProvince")
        nullableStringAdapter.toJson(writer, value_.nowProvince)
        writer.name("figureAuditStatus")
        intAdapter.toJson(writer, value_.figureAuditStatus)
        writer.name("figureText")
        nullableStringAdapter.toJson(writer, value_.figureText)
        writer.name("isShowUserInfoReward")
        // Same caveat as bankCards: when these nullable Ints are null and nulls are not
        // serialized, their keys vanish, and mask1 bits 0 and 1 stay set on re-read.
        nullableIntAdapter.toJson(writer, value_.isShowUserInfoReward)
        writer.name("enjoyFirstRechargeActivity")
        nullableIntAdapter.toJson(writer, value_.enjoyFirstRechargeActivity)
        writer.name("firstRechargeBanner")
        nullableStringAdapter.toJson(writer, value_.firstRechargeBanner)
        writer.name("inviteText")
        nullableStringAdapter.toJson(writer, value_.inviteText)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVip)
        writer.name("bgVideo")
        nullableStringAdapter.toJson(writer, value_.bgVideo)
        writer.name("decoration")
        nullableDecorationBeanAdapter.toJson(writer, value_.decoration)
        writer.name("pinned")
        // pinned is a non-null Boolean on the model, so it is always written and a re-read always
        // clears bit 7 of mask1.
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("state")
        nullableIntAdapter.toJson(writer, value_.state)
        // Closes the object opened by beginObject above; every name written in between has been
        // followed by exactly one value.
        writer.endObject()
    }
}
