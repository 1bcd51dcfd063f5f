package expense

class ExpenseSpinnerAdapter(val items: List<Any>)
