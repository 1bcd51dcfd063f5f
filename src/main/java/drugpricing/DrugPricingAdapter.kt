package drugpricing

class DrugPricingAdapter(val viewModel: Any)
