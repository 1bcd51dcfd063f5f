package repayment

import com.dorroVel.fismobile.repository.model.repayment.Repayment
import com.dorroVel.fismobile.repository.model.user.UserInfo
import norvelio.NorveLioViewModel

/** Pays the amount of the payment (in full or a part) from its bank account; the balance left is kept. */
class SubmitPayment(val viewModel: NorveLioViewModel) : suspend (UserInfo) -> Unit {
    override suspend fun invoke(userInfo: UserInfo) = viewModel.submit(userInfo, null)
}

/** Pays the payment's transaction. */
class SubmitTransactionPayment(val viewModel: NorveLioViewModel) : suspend (UserInfo) -> Unit {
    /**
     * A payment without a transaction sends a null id.
     */
    override suspend fun invoke(userInfo: UserInfo) = viewModel.submit(userInfo, viewModel.payment.transaction?.transactionId)
}

private suspend fun NorveLioViewModel.submit(user: UserInfo, transactionId: String?) {
    val repayment = Repayment(payment.amount(), payment.bankAccount?.bankAccountKey, transactionId)
    // The server's balanceDue replaces the local one, but the current payment keeps the balance it
    // was built with.
    balanceDue = repaymentProvider.repaymentService.submitPayment(user.tpaId, user.employerId, user.employeeId, repayment).balanceDue
}
