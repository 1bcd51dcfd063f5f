/*
 * Builds a menu row in code by inflating its own title-and-icon layout into itself. Setters change
 * the text and the icon, and the large-icon flag recomputes the icon's layout params each time it
 * is set.
 */
package app.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorroVel.fismobile.R

class HorizontalMenuItemView(context: Context) : LinearLayout(
    context, null, 0, 0) {

    val titleView: TextView
    val iconView: ImageView

    private var largeIcon: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_menu_item, this)
        titleView = findViewById(R.id.cards_action_text)
        iconView = findViewById(R.id.cards_action_image)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // A listener passed while the view is not clickable is dropped, so setClickable(true) has
        // to come first.
        if (isClickable) {
            super.setOnClickListener(listener)
        }
    }

    fun setTitle(@StringRes textId: Int) {
        titleView.text = resources.getString(textId)
    }

    fun setLargeIcon(largeIcon: Boolean) {
        this.largeIcon = largeIcon
        updateIconLayout()
    }

    fun setIcon(@DrawableRes drawableId: Int) {
        iconView.setImageResource(drawableId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateIconLayout()
    }

    private fun updateIconLayout() {
        // The cast requires the icon's params to be LinearLayout params. A large icon gets a fixed
        // height; otherwise only the bottom margin is set. Dimensions are float pixels truncated
        // to Int.
        val layoutParams = iconView.layoutParams as LayoutParams
        if (largeIcon) {
            layoutParams.height = resources.getDimension(
                R.dimen.horizontal_menu_item_icon_height_large)
                .toInt()
        } else {
            layoutParams.bottomMargin = resources.getDimension(
                R.dimen.horizontal_menu_item_icon_margin)
                .toInt()
        }
        // Assigning the params back is what makes the changed size or margin take effect.
        iconView.layoutParams = layoutParams
    }
}
