/*
 * Attaches a picture of a receipt to the item passed under "item". The picture's bytes are read
 * and given to AccountActivityViewModel.attachReceipt, and a receipt result opens the confirmation
 * screen. The take picture button stays disabled until the camera provider arrives. TakePicture
 * always supplies a synchronous result from CameraStandIn, so the launcher delivers it without
 * starting the capture intent.
 */
package com.dorroVel.fismobile.fragment.claims

import accountactivity.AccountActivityViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorroVel.fismobile.R
import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem
import device.CameraStandIn
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import results.ActionResult
import scanner.CameraViewModel
import util.navigate
import util.requireHostActivity

/** Attaches a picture of a receipt to an account activity item (args "item"); the confirmation follows the upload. */
class ClaimReceiptFragment : Fragment(R.layout.fragment_claim_receipt) {
    private val viewModel: AccountActivityViewModel by activityViewModel()
    /**
     * Reads the arguments on every access and throws if the item is missing.
     */
    private val item get() = requireArguments().getSerializable("item") as AccountActivityItem
    private val camera: CameraViewModel by viewModels()
    /**
     * Registered as a field initializer, so it happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val takePicture = registerForActivityResult(TakePicture()) { onPicture(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireHostActivity()
        view.findViewById<TextView>(R.id.receipt_item).text = item.description
        val takePictureButton = view.findViewById<View>(R.id.take_picture)
        takePictureButton.setOnClickListener { takePicture.launch(Unit) }
        // The camera can be used once CameraX hands its provider.
        camera.cameraProvider.observe(viewLifecycleOwner) { takePictureButton.isEnabled = true }
        viewModel.receipt.observe(viewLifecycleOwner, { navigate(R.id.attach_receipt_confirmation_fragment) }, host::showSpinner, host::hideSpinner, host::showError)
    }

    private fun onPicture(result: ActionResult) {
        // Results that failed or carry no uri are dropped without any message.
        val uri = result.uri?.takeIf { result.success } ?: return
        // The whole picture is read into memory; a null stream fails at !!.
        val picture = requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // The file name is the uri's last path segment, or empty when it has none.
        viewModel.attachReceipt(item, uri.lastPathSegment.orEmpty(), picture)
    }

    /** The camera: the device (its stand-in under this host) hands the picture at once. */
    class TakePicture : ActivityResultContract<Unit, ActionResult>() {
        /**
         * Used only when there is no synchronous result.
         */
        override fun createIntent(context: Context, input: Unit) = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        /**
         * The result is never null and always marks success, so launch never reaches createIntent
         * or parseResult.
         */
        override fun getSynchronousResult(context: Context, input: Unit) = SynchronousResult(ActionResult(true, CameraStandIn.takePicture(context)))

        /**
         * Success requires RESULT_OK; the picture's uri is the returned intent's data, if any.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = ActionResult(resultCode == Activity.RESULT_OK, intent?.data)
    }
}
