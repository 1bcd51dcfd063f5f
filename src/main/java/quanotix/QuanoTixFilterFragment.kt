package quanotix

import androidx.fragment.app.Fragment
import app.quanotix.QuanoTixViewModel

class QuanoTixFilterFragment : Fragment() {
    lateinit var viewModel: QuanoTixViewModel
    fun viewModel() = viewModel
}
