/*
 * Bundles profile choice lists, text tips and an example into one value object, and turns the
 * income options into names or ids.
 */
package com.garrovia.chat.common.net.entity

data class UserConfigBean(
    val assetsOption: MutableList<String>,
    val assetsOptionSelect: MutableList<String>,
    val audioGuideTipOption: MutableList<String>,
    val backgroundOption: MutableList<String>,
    val datingPurposeOption: MutableList<String>,
    val heightOption: MutableList<String>,
    val hotCareerOption: MutableList<String>,
    val myLifeTip: String,
    val feedbackContactUs: String,
    val myLiftExample: MyLiftExample,
    val reportReasonOption: MutableList<String>,
    val weightOption: MutableList<String>,
    val annualIncomeOption: MutableList<OptionBean>
){
    /**
     * Keeps the order of annualIncomeOption, so index i here names option i.
     */
    fun getIncomeNameList(): MutableList<String>{
        return annualIncomeOption.map { it.name }.toMutableList()
    }
    /**
     * Takes the first option whose name matches exactly; an unknown name gives 0.
     */
    fun getIncomeId(incomeName: String): Int {
        return annualIncomeOption.find { it.name == incomeName }?.id ?: 0
    }
}
