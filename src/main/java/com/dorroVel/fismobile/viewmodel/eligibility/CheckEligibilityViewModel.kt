package com.dorroVel.fismobile.viewmodel.eligibility

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import app.eligibility.lookup.ProductLookupCoroutine
import app.employee.ProductServiceHolder
import com.dorroVel.fismobile.repository.model.eligibility.CheckEligibilityResult

/** The eligibility check of a product code. */
class CheckEligibilityViewModel(val productRepository: ProductServiceHolder) : BaseViewModel() {
    /**
     * Each check writes here. A new ProductLookupCoroutine is built per call, holding this view
     * model and the query.
     */
    val lookup = createState<CheckEligibilityResult>()

    /** Starts on the main loop's next turn: an answer that comes at once lands after the click hid the last one. */
    fun check(query: String) = lookup.launch(viewModelScope + Dispatchers.Main, ProductLookupCoroutine(this, query)::invoke)
}
