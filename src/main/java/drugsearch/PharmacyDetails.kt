package drugsearch

import android.content.Context
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy

/** A pharmacy as the drug search shows it: name, address and phone. */
class PharmacyDetails(val pharmacy: Pharmacy?, val text: String) {
    companion object {
        /**
         * The text is formatted once, at creation, and does not follow later changes to the
         * pharmacy.
         */
        fun from(context: Context, pharmacy: Pharmacy?) =
            PharmacyDetails(pharmacy, context.getString(R.string.pharmacy_details, pharmacy?.name, pharmacy?.address, pharmacy?.phone))
    }
}
