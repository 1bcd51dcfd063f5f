package drugsearch

import android.content.Context
import com.dorroVel.fismobile.repository.model.pharmacy.Pharmacy

class PharmacyDetails {
    companion object {
        fun from(context: Context, pharmacy: Pharmacy?): PharmacyDetails = TODO()
    }
}
