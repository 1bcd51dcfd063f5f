package com.dorroVel.fismobile.fragment.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.loading.ViewExtensions
import app.loading.navigateTo
import cards.RequestCardViewModel
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.account.Account
import com.dorroVel.fismobile.view.GridSelectableView
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks which of the accounts the new card is for. */
class RequestCardFragment : Fragment(R.layout.fragment_request_card) {
    val cardViewModel: Lazy<RequestCardViewModel> = activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.request_card_text).setText(R.string.request_card_choose)
        val choices = view.findViewById<GridSelectableView>(R.id.request_card_choices)
        // FragmentClickListener2 3, called directly while the dispatchers are out of the build.
        choices.itemAdapter.onItemClickListener = View.OnClickListener {
            val tag = it.tag
            if (tag is GridSelectableView.Item<*>) {
                cardViewModel.value.selectedAccount = tag.item as Account
                navigateTo(R.id.request_card_confirm_fragment)
            }
        }
        val host = ViewExtensions.baseActivity(this)
        cardViewModel.value.accounts.observe(viewLifecycleOwner, { accounts ->
            choices.setElements(accounts.map { GridSelectableView.Element("${it.accountType} ${it.flexAccountId}", it) })
        }, host::showSpinner, host::hideSpinner, { host.showError(it) })
        cardViewModel.value.loadAccounts()
    }
}
