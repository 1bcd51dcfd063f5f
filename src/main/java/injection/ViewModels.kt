package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The screen's view model of type [T], from the app's Koin modules. */
inline fun <reified T : ViewModel> Fragment.viewModel(): T = getViewModel()
