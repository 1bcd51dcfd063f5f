package databinding

import android.view.View

class FragmentCheckEligibilityBinding {
    lateinit var eligibilityMessageLayout: View
    lateinit var updateButton: View
    lateinit var quanoTixInformationText: View
}
