package dialogs

import android.content.Context
import com.dorroVel.fismobile.R
import dialog.MessageDialog

/** Tells that the direct deposit account was updated; OK runs [onDone]. */
fun createUpdateDepositDialog(context: Context, onDone: () -> Unit) = MessageDialog.create(
    context.getString(R.string.direct_deposit_title), context.getString(R.string.update_deposit_message),
    context.getString(R.string.ok), cancelable = false, callback = { onDone() },
)
