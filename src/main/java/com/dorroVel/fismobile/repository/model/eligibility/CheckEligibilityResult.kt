/*
 * Maps each eligibility outcome to the string resource the check shows. It then pairs an outcome
 * with the product's text and description.
 */
package com.dorroVel.fismobile.repository.model.eligibility

import androidx.annotation.StringRes
import com.dorroVel.fismobile.R

/** How a looked-up product is eligible, with the message the eligibility check shows. */
enum class ProductCode(@StringRes val message: Int) {
    ELIGIBLE(R.string.eligibility_eligible),
    ELIGIBLE_OCT_DRUG(R.string.eligibility_otc_drug),
    DUAL_ELIGIBLE(R.string.eligibility_dual),
    PRIVATE_LABEL_ITEM(R.string.eligibility_private_label),
    FOUND_NOT_ELIGIBLE(R.string.eligibility_not_eligible),
    NOT_FOUND_NOT_ELIGIBLE(R.string.eligibility_not_found),
    UNKNOWN(R.string.eligibility_unknown),
}

/**
 * code is never null, but text and description may be.
 */
data class CheckEligibilityResult(val code: ProductCode, val text: String?, val description: String?)
