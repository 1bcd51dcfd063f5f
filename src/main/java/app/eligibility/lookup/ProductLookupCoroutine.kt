/*
 * Looks up a product for the user's ids and query through the view model's product service, logs
 * the raw response and turns it into a CheckEligibilityResult. The first digit anywhere in the
 * response picks the ProductCode. For a known code and a response of five or more characters, the
 * first four characters are dropped and the rest trimmed; a leading match from
 * ProductTexts.prefixes becomes the cleaned result text, and what follows it becomes the cleaned,
 * capitalised description.
 */
package app.eligibility.lookup

import com.dorroVel.fismobile.repository.model.eligibility.CheckEligibilityResult
import com.dorroVel.fismobile.repository.model.eligibility.ProductCode
import com.dorroVel.fismobile.repository.model.user.UserInfo
import com.dorroVel.fismobile.viewmodel.eligibility.CheckEligibilityViewModel
import logging.LogExtensions
import java.util.Locale
import java.util.regex.Pattern

class ProductLookupCoroutine(
    private val viewModel : CheckEligibilityViewModel,
    private val query : String
) {

    suspend operator fun invoke(userInfo: UserInfo) : CheckEligibilityResult {
        var lookupResultStr: String? = this.viewModel.productRepository.service.lookup(userInfo.tpaId,
            userInfo.employerId, userInfo.employeeId, this.query)
        LogExtensions.log(userInfo, "Lookup result: $lookupResultStr")

        val productCode: ProductCode
        if (lookupResultStr != null && lookupResultStr.trim().isNotEmpty()) {
            // the product code is the first digit found in the response
            val resCode: Int = try {
                // Removing every non-digit run turns "a3b7" into "37", so the code is 3; with no
                // digits the empty string makes substring throw and the code falls back to 0.
                val pattern = Pattern.compile("[^0-9]+")
                val replaced = pattern.matcher(lookupResultStr).replaceAll("")
                replaced.substring(0, 1).toInt()
            }
            catch (ex: Exception) { 0 }

            // 0 and 7 to 9 map to UNKNOWN.
            productCode = when(resCode) {
                1 -> ProductCode.ELIGIBLE
                2 -> ProductCode.ELIGIBLE_OCT_DRUG
                3 -> ProductCode.DUAL_ELIGIBLE
                4 -> ProductCode.PRIVATE_LABEL_ITEM
                5 -> ProductCode.FOUND_NOT_ELIGIBLE
                6 -> ProductCode.NOT_FOUND_NOT_ELIGIBLE
                else -> ProductCode.UNKNOWN
            }
        } else {
            productCode = ProductCode.UNKNOWN
        }
        var descriptionStr: String? = null
        var substringStr: String? = null
        when {
            lookupResultStr.isNullOrEmpty() ->
                return CheckEligibilityResult(productCode, null, null)
            // Shorter responses are returned as they are, since the branch below drops four
            // characters.
            lookupResultStr.length < 5 ->
                return CheckEligibilityResult(productCode, lookupResultStr, null)
            // An UNKNOWN code with five or more characters skips this branch and returns the raw
            // text.
            productCode != ProductCode.UNKNOWN -> {
                // drop the leading code, then split off the first known prefix
                lookupResultStr = lookupResultStr.substring(4, lookupResultStr.length).trim()
                // The first matching entry of ProductTexts.prefixes wins, so its order decides which
                // prefix is split off.
                for (prefix: String in ProductTexts.prefixes) {
                    // Prefix matching is case-sensitive.
                    if (lookupResultStr.startsWith(prefix, false)) {
                        substringStr = prefix
                        break
                    }
                }
                // Without a matching prefix the result is the trimmed text after the first four
                // characters, with no description.
                if (substringStr != null) {
                    val substringStrReplaced: String = Pattern
                        .compile("[^A-Za-z0-9 ]")
                        .matcher(substringStr)
                        .replaceAll("")
                    val afterSubstringLookupResult: String = lookupResultStr
                            .substring(
                                substringStr.length,
                                lookupResultStr.length
                            )
                    descriptionStr = Pattern
                        .compile("[^A-Za-z0-9 ]")
                        .matcher(afterSubstringLookupResult)
                        .replaceAll("")
                    // Only descriptions longer than one character get their first character
                    // title-cased with the default locale.
                    if (descriptionStr.length > 1 && descriptionStr.isNotEmpty()) {
                        val char: Char = descriptionStr[0]
                        val firstCapitalChar: String = if (Character.isLowerCase(char)) {
                            char.titlecase(Locale.getDefault())
                        }
                        else {
                            char.toString()
                        }
                        descriptionStr = firstCapitalChar + descriptionStr.substring(1)
                    }
                    // The result text is the cleaned prefix, not the text that followed it.
                    lookupResultStr = substringStrReplaced
                }
            }
        }
        return CheckEligibilityResult(productCode, lookupResultStr, descriptionStr)
    }
}
