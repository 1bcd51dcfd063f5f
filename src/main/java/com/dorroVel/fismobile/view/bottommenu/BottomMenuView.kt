/*
 * Inflates R.menu.bottom_menu into a MenuBuilder and adds one centred TextView per item, in menu
 * order. Every tab gets an equal share of the row's width. Each tab's click goes to an
 * ActivityClickHandler given the code 15, the menu item and this view.
 */
package com.dorroVel.fismobile.view.bottommenu

import accountactivity.ActivityClickHandler
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import com.dorroVel.fismobile.R

/** The main screen's bottom menu: one tab per item of R.menu.bottom_menu, each opening its graph. */
@SuppressLint("RestrictedApi")
class BottomMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val menu = MenuBuilder(context).also { MenuInflater(context).inflate(R.menu.bottom_menu, it) }

    init {
        for (i in 0 until menu.size()) {
            // The cast relies on MenuBuilder holding MenuItemImpl items.
            val item = menu.getItem(i) as MenuItemImpl
            // Width 0 with weight 1 splits the row evenly, so four items take a quarter each.
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener(ActivityClickHandler(15, item, this@BottomMenuView))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
