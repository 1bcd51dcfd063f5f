package c

import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import dialog.MessageDialog
import navigation.navigator

/**
 * The two labels come from the fragment's strings, so the fragment must be attached when show is
 * called.
 */
object AlertDialogs {
    /** A message with no and yes; the listener gets the index of the button tapped. */
    fun show(fragment: Fragment, message: String, listener: (Int) -> Unit) =
        fragment.navigator.show(MessageDialog.create(null, message, fragment.getString(R.string.no), fragment.getString(R.string.yes), callback = listener), true)
}
