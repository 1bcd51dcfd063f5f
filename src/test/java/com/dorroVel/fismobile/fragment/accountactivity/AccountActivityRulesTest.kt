/*
 * Checks which account activity rows stay visible as the adapter receives items, an action and
 * filter criteria, and which requests the backend refuses. shown applies one update callback
 * through updateItems and then lists the descriptions of rows that carry an item, so each
 * assertion sees the state left by that update. The second test calls AccountActivityRepository as
 * a signed-in user and reads the transaction back from the store.
 */
package com.dorroVel.fismobile.fragment.accountactivity

import accountactivity.AccountActivityAction
import accountactivity.AccountActivityAdapter
import accountactivity.SetActionCallback
import accountactivity.SetCriteriaCallback
import accountactivity.SetItemsCallback
import androidx.test.core.app.ApplicationProvider
import app.repository.AccountActivityRepository
import com.dorroVel.fismobile.api.exception.ApiException
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import com.dorroVel.fismobile.repository.model.transaction.TransactionType
import com.dorroVel.fismobile.testing.BackendRule
import filters.FilterCondition
import filters.FilterField
import filters.FilterGroup
import filters.LogicalOperator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountActivityRulesTest {
    @get:Rule val backend = BackendRule()

    /**
     * claim is an Unpaid CLAIM, and card is an Approved CARD with receipt upload available.
     */
    private val claim = AccountActivityItem("C", null, null, 5.0, TransactionType.CLAIM, "Unpaid", "claim", true, true)
    private val card = AccountActivityItem("D", null, null, 7.0, TransactionType.CARD, "Approved", "card", attachReceiptAvailable = true)

    private fun AccountActivityAdapter.shown(update: (AccountActivityAdapter) -> () -> Unit) =
        updateItems(update(this)).let { rows.mapNotNull { it.item?.description } }

    private fun group(operator: LogicalOperator, vararg conditions: FilterCondition) = FilterGroup(operator, arrayListOf(*conditions))

    @Test
    fun actionsAndCriteriaKeepTheMatchingItems() {
        val adapter = AccountActivityAdapter(ApplicationProvider.getApplicationContext(), false)
        assertEquals(listOf("claim", "card"), adapter.shown { SetItemsCallback(it, listOf(claim, card)) })
        // Paying a claim needs an adapter that shows check boxes.
        assertEquals(emptyList<String>(), adapter.shown { SetActionCallback(it, AccountActivityAction.PAY_CLAIM) })
        // ADD_RECEIPT keeps only the card and MARK_AS_PAID only the claim. Passing a null action
        // afterwards clears it before the criteria are tried.
        assertEquals(listOf("card"), adapter.shown { SetActionCallback(it, AccountActivityAction.ADD_RECEIPT) })
        assertEquals(listOf("claim"), adapter.shown { SetActionCallback(it, AccountActivityAction.MARK_AS_PAID) })
        adapter.updateItems(SetActionCallback(adapter, null))
        val isClaim = FilterCondition(FilterField.TYPE, TransactionType.CLAIM)
        val approved = FilterCondition(FilterField.STATUS, "Approved")
        // claim is a CLAIM but Unpaid, and card is Approved but a CARD. AND over both conditions
        // therefore matches neither, while OR matches both. An empty OR group matches nothing, and
        // an empty AND group matches everything.
        val criteria = mapOf(
            group(LogicalOperator.AND, isClaim, approved) to emptyList(), group(LogicalOperator.OR, isClaim, approved) to listOf("claim", "card"),
            group(LogicalOperator.OR) to emptyList(), group(LogicalOperator.AND) to listOf("claim", "card"))
        // Each group replaces the previous criteria rather than adding to them: the empty AND
        // after the empty OR shows both items again.
        criteria.forEach { (group, expected) -> assertEquals(expected, adapter.shown { SetCriteriaCallback(it, arrayListOf(group)) }) }
    }

    @Test
    fun onlyUnpaidItemsArePaidAndEmptyReceiptsAreRefused() = runBlocking {
        val user = backend.signIn()
        val repository = backend.get<AccountActivityRepository>()
        // Uses the first Approved transaction in the user's activity from the backend.
        val approved = repository.getAccountActivity(user, false, false).first { it.status == "Approved" }
        // Returns the description of the ApiException that the call throws; a call that does not
        // throw makes the cast fail.
        suspend fun error(call: suspend () -> Any) = (runCatching { call() }.exceptionOrNull() as ApiException).errorResponse?.description
        assertEquals("Only an unpaid expense can be paid", error { repository.markAsPaid(user, approved) })
        assertEquals("Only an unpaid expense can be paid", error { repository.payClaim(user, listOf(approved)) })
        assertEquals("The receipt is empty", error { repository.attachReceipt(user, approved, "empty.png", ByteArray(0)) })
        // After all three refusals the stored status is still Approved, so none of them changed
        // the transaction.
        assertEquals("Approved", backend.store.find("transactions", "transactionId" to approved.transactionId).single()["status"])
    }
}
