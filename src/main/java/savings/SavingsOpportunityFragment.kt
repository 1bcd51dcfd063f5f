package savings

import androidx.fragment.app.Fragment

class SavingsOpportunityFragment : Fragment()
