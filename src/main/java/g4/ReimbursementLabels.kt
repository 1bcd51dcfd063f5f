package g4

import com.dorroVel.fismobile.repository.model.reimbursement.ReimbursementMethod

/** The label of a reimbursement method (compile-only: the profile issue writes it). */
val ReimbursementMethod.resId: Int get() = TODO()
