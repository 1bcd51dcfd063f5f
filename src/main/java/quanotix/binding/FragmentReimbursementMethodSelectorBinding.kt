package quanotix.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dorroVel.fismobile.view.GridSelectableView

class FragmentReimbursementMethodSelectorBinding {
    interface Titles {
        fun setTitle(title: String)
        fun setSubTitle(subtitle: Int)
    }

    lateinit var root: View
    lateinit var titledLayout: Titles
    lateinit var gridSelectable: GridSelectableView
    lateinit var skipButton: View
    lateinit var submitButton: Button
    lateinit var helpView: View

    fun executePendingBindings() {}

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentReimbursementMethodSelectorBinding = TODO()
    }
}
