/*
 * Binds the main activity layout: the toolbar, the content area and the bottom menu are each
 * looked up once, when inflate builds the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.view.bottommenu.BottomMenuView

class ActivityMainBinding private constructor(val root: View) {
    /** The screen area between the toolbar and the bottom menu. */
    class Content(val root: View)

    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    /**
     * Content only wraps the view with id content, and nothing inside it is looked up.
     */
    val content = Content(root.findViewById(R.id.content))
    val bottomMenu: BottomMenuView = root.findViewById(R.id.bottom_menu)

    companion object {
        /**
         * There is no parent, so the layout root's layout_ attributes take effect only once it is
         * added to one.
         */
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
