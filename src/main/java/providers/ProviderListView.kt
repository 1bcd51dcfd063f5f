package providers

class ProviderListView {
    interface Controller {
        fun refresh()
    }

    lateinit var controller: Controller
}
