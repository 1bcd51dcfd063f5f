package com.dorroVel.fismobile.viewmodel.eligibility

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.eligibility.lookup.ProductLookupCoroutine
import app.employee.ProductServiceHolder
import com.dorroVel.fismobile.repository.model.eligibility.CheckEligibilityResult

/** The eligibility check of a product code. */
class CheckEligibilityViewModel(val productRepository: ProductServiceHolder) : BaseViewModel() {
    val lookup = createState<CheckEligibilityResult>()

    fun check(query: String) = lookup.launch(viewModelScope, ProductLookupCoroutine(this, query)::invoke)
}
