/*
 * The base fragment builds one radio button per choice and ties both requests to the host's
 * spinner and error display. Each subclass supplies four things: its choices, the request that
 * loads the saved options, the request that saves, and the label for each choice. A successful
 * save navigates up and closes the screen.
 */
package app.opportunity

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.loading.LoadableRequest
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.statement.StatementDeliveryType
import com.dorroVel.fismobile.repository.model.taxForm.TaxFormType
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.navController
import util.requireHostActivity

/** A delivery option for every current HSA account: the saved one checked, the chosen one saved to each account. */
abstract class DeliveryOptionsFragment<T>(private val choices: List<T>) : Fragment(R.layout.fragment_delivery_options) {
    /**
     * Reading this may start the load, because the subclasses launch it when it has no value yet.
     */
    abstract val options: LoadableRequest<Set<T>>
    abstract val update: LoadableRequest<*>
    abstract fun label(choice: T): Int
    abstract fun save(choice: T)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val group = view.findViewById<RadioGroup>(R.id.delivery_options)
        // Button ids are the choice index plus one, because a RadioGroup reports -1 when nothing
        // is checked. With two choices, the ids are 1 and 2.
        choices.forEachIndexed { index, choice -> group.addView(RadioButton(context).apply { id = index + 1; setText(label(choice)) }) }
        val host = requireHostActivity()
        // A saved set with exactly one entry checks that choice. An empty or larger set leaves
        // nothing checked.
        options.observe(viewLifecycleOwner, { saved -> saved.singleOrNull()?.let { group.check(choices.indexOf(it) + 1) } },
            host::showSpinner, host::hideSpinner, host::showError)
        update.observe(viewLifecycleOwner, { navController().navigateUp() }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.save_button).setOnClickListener {
            // With nothing checked, the id is -1 and the index -2. getOrNull then returns null, so
            // nothing is saved.
            choices.getOrNull(group.checkedRadioButtonId - 1)?.let(::save)
        }
    }
}

class StatementDeliveryFragment : DeliveryOptionsFragment<StatementDeliveryType>(listOf(StatementDeliveryType.PAPER, StatementDeliveryType.EDELIVERY)) {
    private val viewModel: StatementDeliveryViewModel by viewModel()
    override val options get() = viewModel.deliveryOptions.also { if (it.getValue() == null) it.launchWithUser(viewModel.viewModelScope, StatementDeliveryReloadLambda(viewModel)::invoke) }
    override val update get() = viewModel.loadingState
    override fun label(choice: StatementDeliveryType) = if (choice == StatementDeliveryType.PAPER) R.string.delivery_paper else R.string.delivery_electronic
    override fun save(choice: StatementDeliveryType) {
        // The choice is stored on the view model before the update request runs.
        viewModel.deliveryType = choice
        viewModel.loadingState.launchWithUser(viewModel.viewModelScope, StatementDeliveryUpdateLambda(viewModel, choice.value)::invoke)
    }
}

class TaxFormDeliveryFragment : DeliveryOptionsFragment<TaxFormType>(listOf(TaxFormType.PAPER, TaxFormType.ELECTRONIC)) {
    private val viewModel: TaxFormViewModel by viewModel()
    override val options get() = viewModel.taxFormTypesFlow.also { if (it.getValue() == null) it.launchWithUser(viewModel.viewModelScope, TaxFormReloadLambda(viewModel)::invoke) }
    override val update get() = viewModel.formsState
    override fun label(choice: TaxFormType) = if (choice == TaxFormType.PAPER) R.string.delivery_paper else R.string.delivery_electronic
    override fun save(choice: TaxFormType) {
        viewModel.selectedTaxFormType = choice
        viewModel.formsState.launchWithUser(viewModel.viewModelScope, TaxFormUpdateLambda(viewModel, choice)::invoke)
    }
}
