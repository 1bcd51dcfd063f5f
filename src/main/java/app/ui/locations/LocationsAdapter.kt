/*
 * Shows a list of locations, each row with its address, a directions button and a nested list of
 * that location's non-blank phone numbers. Both callbacks go from the adapter to every row at bind
 * time. Each row keeps one phone adapter, which later binds refill.
 */
package app.ui.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.repository.model.provider.Location
import databinding.ViewFindCareLocationsAdapterBinding

class LocationsAdapter(
    private val onDirectionClicked: (Location) -> Unit,
    private val onPhoneClicked: (String) -> Unit
) : RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {
    /**
     * Null is treated as an empty list: the count is then 0, so onBindViewHolder never reads from
     * it.
     */
    var locations: List<Location>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val itemBinding = ViewFindCareLocationsAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LocationViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) =
        holder.bind(locations?.get(position), onDirectionClicked, onPhoneClicked)

    override fun getItemCount(): Int = locations?.size ?: 0

    class LocationViewHolder(val binding: ViewFindCareLocationsAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            location: Location?,
            onDirectionClicked: (Location) -> Unit,
            onPhoneClicked: (String) -> Unit
        ) {
            binding.address.text = location?.address

            binding.viewDirectionsButton.setOnClickListener {
                // A null location makes the button do nothing.
                location?.let(onDirectionClicked)
            }

            // Blank numbers are dropped, so a location whose only number is whitespace gets a
            // hidden phone list.
            val phones =
                (location?.phoneNumbers?.map { it.phone } ?: listOf())
                    .filter { !it.isBlank() }
            if (phones.isEmpty()) {
                binding.phonesRw.visibility = View.GONE
            } else {
                binding.phonesRw.visibility = View.VISIBLE

                // The phone adapter is created on the first bind of this row view and reused when
                // the holder is recycled for another location. The cast below relies on only this
                // adapter type ever being set here.
                if (binding.phonesRw.adapter == null) {
                    binding.phonesRw.adapter =
                        QuanoTixMainTileViewPhonesAdapter(PhoneClickListener(onPhoneClicked)).apply {
                            items = phones
                            notifyDataSetChanged()
                        }
                } else {
                    (binding.phonesRw.adapter as QuanoTixMainTileViewPhonesAdapter).apply {
                        items = phones
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
