/*
 * Draws the list divider drawable under each visible RecyclerView child, from the left padding
 * plus three margins to the right padding edge. If the drawable fails to load, nothing is drawn.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorroVel.fismobile.R

class DividerItemDecoration(context: Context): RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.list_divider)

    private val margin = context.resources.getDimension(R.dimen.margin).toInt()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider?.run {
            val left = parent.paddingLeft + 3*margin
            val right = parent.width - parent.paddingRight

            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider begins below the child's bottom margin and is as tall as the
                // drawable, e.g. child bottom 100, margin 4, height 2 gives bounds 104 to 106.
                val top = child.bottom + params.bottomMargin
                val bottom = top + intrinsicHeight

                setBounds(left, top, right, bottom)
                draw(c)
            }
        }
    }
}
