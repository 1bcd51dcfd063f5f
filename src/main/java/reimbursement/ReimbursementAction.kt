/*
 * A single-value enum naming the switch of reimbursement to direct deposit.
 */
package reimbursement

enum class ReimbursementAction { SwitchToDirectDeposit }
