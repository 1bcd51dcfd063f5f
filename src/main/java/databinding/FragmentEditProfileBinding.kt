package databinding

import android.view.View
import android.widget.TextView
import com.dorroVel.fismobile.R

/** The edit-profile header: the form's email and phone as they stand. */
class FragmentEditProfileBinding private constructor(val root: View) {
    /**
     * These are nullable: a layout without these ids gives null here instead of failing.
     */
    @JvmField val primaryText: TextView? = root.findViewById(R.id.primary_text)
    @JvmField val secondaryText: TextView? = root.findViewById(R.id.secondary_text)

    companion object {
        @JvmStatic fun bind(view: View) = FragmentEditProfileBinding(view)
    }
}
