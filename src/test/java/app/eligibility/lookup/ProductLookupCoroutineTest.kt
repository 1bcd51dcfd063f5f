/*
 * Pins how ProductLookupCoroutine turns the raw lookup text into a CheckEligibilityResult. lookup
 * stubs ApiProductService with a fixed answer, wires it through ProductServiceHolder into a
 * CheckEligibilityViewModel, and runs the coroutine once for a fixed user.
 */
package app.eligibility.lookup

import app.employee.ProductServiceHolder
import com.dorroVel.fismobile.api.service.ApiProductService
import com.dorroVel.fismobile.repository.model.eligibility.CheckEligibilityResult
import com.dorroVel.fismobile.repository.model.eligibility.ProductCode
import com.dorroVel.fismobile.repository.model.user.UserInfo
import com.dorroVel.fismobile.viewmodel.eligibility.CheckEligibilityViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the lookup's answer becomes a code, a text and a description. */
@RunWith(RobolectricTestRunner::class)
class ProductLookupCoroutineTest {
    /**
     * runBlocking is enough here because the stub returns at once.
     */
    private fun lookup(answer: String?): CheckEligibilityResult = runBlocking {
        val service = object : ApiProductService {
            override suspend fun lookup(tpaId: String, employerId: String, employeeId: String, query: String) = answer
        }
        ProductLookupCoroutine(CheckEligibilityViewModel(ProductServiceHolder(service)), "q")
            .invoke(UserInfo("u", "pan", "T", "ER", "EE", "P"))
    }

    @Test
    fun answersAreSplitIntoCodeTextAndDescription() {
        // The leading code and dash give the code and the text. The part after the colon becomes
        // the description, with its first letter capitalised and the trailing "!" dropped.
        assertEquals(CheckEligibilityResult(ProductCode.ELIGIBLE_OCT_DRUG, "Eligible with a prescription", "CoughSyrup"),
            lookup("2 - Eligible with a prescription:coughSyrup!"))
        // Without a colon, the description is null.
        assertEquals(CheckEligibilityResult(ProductCode.FOUND_NOT_ELIGIBLE, "Something else", null), lookup("5 - Something else"))
        // "4 ok" has no dash separator, yet it still maps to a code, and the text keeps the whole
        // answer.
        assertEquals(CheckEligibilityResult(ProductCode.PRIVATE_LABEL_ITEM, "4 ok", null), lookup("4 ok"))
        // Without a leading digit, the code is UNKNOWN and the whole answer is the text.
        assertEquals(CheckEligibilityResult(ProductCode.UNKNOWN, "no digits here", null), lookup("no digits here"))
        // An empty answer gives a null text, not an empty one.
        assertEquals(CheckEligibilityResult(ProductCode.UNKNOWN, null, null), lookup(""))
    }
}
