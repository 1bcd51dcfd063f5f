/*
 * Fragment page that shows one landing background image, taken from
 * landingFragment().landingImages at imageIndex. imageIndex must be set before onViewCreated runs.
 */
package landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import databinding.FragmentLandingBackgroundItemBinding

import util.landingFragment

class LandingBackgroundFragment : Fragment() {
    // Position of the image in the landing image list shown by this page
    var imageIndex: Int = 0
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentLandingBackgroundItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentLandingBackgroundItemBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getOrNull gives null for an index outside the list, so the image is cleared instead of
        // throwing.
        binding?.backgroundImage?.setImageDrawable(landingFragment().landingImages.getOrNull(imageIndex))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
