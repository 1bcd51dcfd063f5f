package databinding

import android.widget.CompoundButton

class FragmentFindLocationBinding {
    lateinit var welcomeLocationSwitch: CompoundButton
}
