/*
 * Binds one find-care location row: the address text, the directions button and a nested
 * RecyclerView of phones.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R

class ViewFindCareLocationsAdapterBinding private constructor(val root: View) {
    val address: TextView = root.findViewById(R.id.address)
    val viewDirectionsButton: View = root.findViewById(R.id.view_directions_button)
    /**
     * This list sits inside the row and needs its own adapter and layout manager before it shows
     * any phones.
     */
    val phonesRw: RecyclerView = root.findViewById(R.id.phones_rw)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ViewFindCareLocationsAdapterBinding(inflater.inflate(R.layout.view_find_care_locations_adapter, parent, attach))
    }
}
