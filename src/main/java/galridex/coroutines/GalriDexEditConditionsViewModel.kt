package galridex.coroutines

import androidx.navigation.NavController
import app.base.BaseViewModel

class GalriDexEditConditionsViewModel : BaseViewModel() {
    fun onContinue(navController: NavController) {}
    fun onCloseClick(navController: NavController) {}
}
