package com.dorroVel.fismobile.repository.model.reimbursement

/** How claims are paid out; [code] is the server's value. */
enum class ReimbursementMethod(val code: Int) {
    UNSPECIFIED(-1), NONE(0), DIRECT_DEPOSIT(1), CARD(2)
}

fun ReimbursementMethod.toInt(): Int = code

/**
 * A null or unmatched code gives UNSPECIFIED. NONE comes only from code 0.
 */
fun Int?.toReimbursementMethod(): ReimbursementMethod =
    ReimbursementMethod.values().firstOrNull { it.code == this } ?: ReimbursementMethod.UNSPECIFIED
