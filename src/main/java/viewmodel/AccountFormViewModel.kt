package viewmodel

import app.base.BaseViewModel
import app.loading.FormField

class AccountFormViewModel : BaseViewModel() {
    class Form {
        val accountClientName = FormField<String>()
        val accountName = FormField<String>()
        val accountRoutingNumber = FormField<String>()
        val accountNumber = FormField<String>()
        val accountNumberConfirmation = FormField<String>()
    }

    val form = Form()
}
