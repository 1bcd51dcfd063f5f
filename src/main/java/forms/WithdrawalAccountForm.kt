package forms

/**
 * Lets code in forms use app.withdrawal's form under the same name.
 */
typealias WithdrawalAccountForm = app.withdrawal.WithdrawalAccountForm
