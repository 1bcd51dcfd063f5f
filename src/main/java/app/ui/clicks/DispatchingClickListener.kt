/*
 * Routes one click to a handler picked by the integer kind. The handler reads target, payload and
 * extra through unchecked casts, so those values must match the kind or onClick throws
 * ClassCastException. Kind 0 opens an account picker on the contribution fragment, and kind 1
 * shows pharmacy details for a drug price. Kind 2 selects an insurance carrier or expands a
 * carrier group. Every other kind forwards a transaction click to the transaction adapter's
 * listener.
 */
package app.ui.clicks

import analytics.AnalyticsEvent
import analytics.logEvent
import android.view.View
import androidx.databinding.ObservableField
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.repository.model.account.ExternalBankAccountInfo
import com.dorroVel.fismobile.repository.model.drugs.DrugPricing
import com.dorroVel.fismobile.repository.model.quanotix.InsuranceCarrier
import com.dorroVel.fismobile.repository.model.transaction.Transaction
import app.util.showListDialog as showSelectionDialog
import drugpricing.DrugPricingAdapter
import drugsearch.DrugSearchViewModel
import drugsearch.PharmacyDetails
import extensions.hostActivity
import quanotix.InsuranceSearchViewModel
import insurance.InsuranceProviderAdapter
import insurance.InsuranceProviderViewHolder
import app.loading.navigate
import transactions.TransactionAdapter

/**
 * Click listener shared by several screens; [kind] selects which handler runs.
 *
 * @property kind which handler runs for the click
 * @property target first value handed to the handler, such as the owning fragment or adapter
 * @property payload second value handed to the handler
 * @property extra third value handed to the handler, may be null
 */
class DispatchingClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            CHOOSE_ACCOUNT -> {
                val fragment = target as MakeContributionFragment
                val filteredAccounts = payload as List<ExternalBankAccountInfo>
                val selectedAccount = extra as ExternalBankAccountInfo?
                val accounts = filteredAccounts.map {
                    (it.extBankAcctKey.toString()) to (it.bankAcctNickName ?: "")
                }
                // This is null when extra is null; otherwise it is a key-to-name pair whose key
                // uses the same toString form as the dialog items.
                val selectedItem = selectedAccount?.let {
                    (it.extBankAcctKey.toString()) to (it.bankAccountName ?: "")
                }
                // The selection is observed with the fragment's view lifecycle owner, not the
                // fragment itself. The observer gets kind 0 and the same filtered list the dialog
                // items came from.
                fragment.showSelectionDialog(
                    R.string.bill_pay_choose_account,
                    accounts,
                    selectedItem
                ).selection().observe(fragment.viewLifecycleOwner, DispatchingObserver(0, fragment, filteredAccounts))
            }
            SELECT_DRUG -> {
                val (viewModel, view, drug) = Triple(
                    target as DrugPricingAdapter,
                    payload as View,
                    extra as DrugPricing
                )
                // The adapter's viewModel is cast to DrugSearchViewModel. The app-bar title and
                // the selected pharmacy are set before the navigation below.
                with (viewModel.viewModel as DrugSearchViewModel) {
                    titleAppBar.set(view.hostActivity().getString(R.string.find_pharmacy_title))
                    selectedPharmacy.set(PharmacyDetails.from(view.context, drug.pharmacy))
                }
                view.hostActivity().navigate(R.id.drug_search_details_fragment)
            }
            SELECT_PROVIDER -> {
                val (clickedItem, adapter, holder) = Triple(
                    target as Pair<*, *>,
                    payload as InsuranceProviderAdapter,
                    extra as InsuranceProviderViewHolder
                )
                // Only an InsuranceCarrier or a List in the pair's second slot is handled; any
                // other value makes the click do nothing.
                when (clickedItem.second) {
                    is InsuranceCarrier -> {
                        logEvent(v.hostActivity().analyticsTracker(), AnalyticsEvent.INSURANCE_CARRIER_SELECTED)
                        adapter.viewModel.selectedInsuranceCarrier.set(clickedItem.second as InsuranceCarrier)
                        holder.itemView.hostActivity().navigate(R.id.confirm_insurance_provider_fragment)
                    }
                    is List<*> -> {
                        logEvent(v.hostActivity().analyticsTracker(), AnalyticsEvent.INSURANCE_CARRIER_GROUP_SELECTED)
                        // Carriers are keyed by display name, falling back to the no-plan string.
                        // associateBy keeps the last carrier per key, so two carriers with the
                        // same name, or two with no name, leave a single entry.
                        val carrierList = (clickedItem.second as List<InsuranceCarrier>).associateBy {
                            it.displayName
                                ?: holder.itemView.context.getString(R.string.insurance_provider_no_plan)
                        }
                        adapter.viewModel.apply {
                            // Before the group is listed, the view model switches to insurance
                            // search, clears the search text and stores the pair's first value as
                            // the original list.
                            matchInsuranceAction = InsuranceSearchViewModel.MatchInsuranceAction.SEARCH_INSURANCE
                            searchInsuranceProviders.set("")
                            (originalInsuranceProviderList as ObservableField<Any?>).set(clickedItem.first)
                        }
                        adapter.requestInsuranceProvidersList(carrierList)
                        holder.itemView.hostActivity().hideKeyboard()
                    }
                }
            }
            else -> {
                // This branch runs for any kind other than 0, 1 or 2. The account may be null and
                // is passed on as is.
                val (adapter, clickTransaction, account) = Triple(
                    target as TransactionAdapter,
                    payload as Transaction,
                    extra as Account?
                )
                adapter.listener.onTransactionSelected(clickTransaction, account)
            }
        }
    }

    /**
     * The transaction case has no constant; any value outside these three selects it.
     */
    companion object {
        const val CHOOSE_ACCOUNT = 0
        const val SELECT_DRUG = 1
        const val SELECT_PROVIDER = 2
    }
}
