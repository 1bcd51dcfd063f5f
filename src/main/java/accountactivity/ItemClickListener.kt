package accountactivity

import android.view.View

/** ActivityClickHandler under the name CardViewHolder gives it. */
class ItemClickListener(type: Int, target: Any?, data: Any?) : View.OnClickListener by ActivityClickHandler(type, target, data)
