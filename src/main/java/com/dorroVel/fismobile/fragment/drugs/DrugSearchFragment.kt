/*
 * Holds two screens that share the activity-scoped DrugSearchViewModel. DrugSearchFragment takes
 * the drug to price, either from a prescription argument or handed back by DrugTypeSearchFragment,
 * and starts the price search with the medicine cabinet's radius. DrugTypeSearchFragment searches
 * drugs by name and returns the tapped drug through the previous back-stack entry's saved state
 * under DRUG.
 */
package com.dorroVel.fismobile.fragment.drugs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.FragmentClickListener2
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.fragment.medicinecabinet.medicineCabinetViewModel
import com.dorroVel.fismobile.fragment.medicinecabinet.showRows
import com.dorroVel.fismobile.repository.model.drugs.Drug
import com.dorroVel.fismobile.repository.model.drugs.Prescription
import drugsearch.DrugSearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.navController
import util.navigate
import util.requireHostActivity

/** The drug to price (a prescription's, from its details, or one searched for) at pharmacies within the cabinet's radius. */
class DrugSearchFragment : Fragment(R.layout.fragment_drug_search) {
    val viewModel: DrugSearchViewModel by activityViewModel()
    /**
     * Supplies the search radius.
     */
    private val cabinetViewModel by medicineCabinetViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the prescription's drug is applied once per fragment instance and
        // not on each view re-creation. Later, that lets a drug handed back from the type search
        // stand. With no prescription argument, both the prescription and the drug are cleared in
        // the activity-wide view model.
        viewModel.prescription = arguments?.getSerializable("selectedPrescription") as Prescription?
        viewModel.drug.set(viewModel.prescription?.drug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // remove both reads and clears the drug handed back by DrugTypeSearchFragment, so it is
        // applied only once and not again on a later view re-creation.
        navController().currentBackStackEntry?.savedStateHandle?.remove<Drug>(DrugTypeSearchFragment.DRUG)?.let { viewModel.drug.set(it) }
        val drug = viewModel.drug.get()
        view.findViewById<TextView>(R.id.drug).apply {
            text = drug?.name ?: getString(R.string.choose_drug)
            setOnClickListener(FragmentClickListener2(this@DrugSearchFragment, 8))
        }
        view.findViewById<View>(R.id.search).apply {
            // Searching stays disabled until a drug is chosen.
            isEnabled = drug != null
            setOnClickListener {
                // Passes the cabinet's selected radius to the search as an Int, before moving to
                // the results.
                viewModel.searchPrices(cabinetViewModel.selectedRadius.get()!!.toInt())
                navigate(R.id.drug_search_results_fragment)
            }
        }
    }
}

/** Finds a drug by name; the drug tapped goes back to the screen that asked, under [DRUG] in its saved state. */
class DrugTypeSearchFragment : Fragment(R.layout.fragment_drug_type_search) {
    private val viewModel: DrugSearchViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        viewModel.drugs.observe(viewLifecycleOwner, { drugs ->
            showRows(view.findViewById(R.id.drugs), drugs, { getString(R.string.drug_row, it.name, it.strength.orEmpty()) }) { _, drug ->
                navController().previousBackStackEntry?.savedStateHandle?.set(DRUG, drug)
                navController().navigateUp()
            }
        }, host::showSpinner, host::hideSpinner, host::showError)
        view.findViewById<View>(R.id.search).setOnClickListener {
            // The query is passed exactly as typed, with no trimming.
            viewModel.searchDrugs(view.findViewById<EditText>(R.id.query).text.toString())
        }
    }

    companion object {
        /**
         * The saved-state key that both fragments use to hand over the chosen drug.
         */
        const val DRUG = "drug"
    }
}
