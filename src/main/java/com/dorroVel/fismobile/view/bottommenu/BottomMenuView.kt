package com.dorroVel.fismobile.view.bottommenu

import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.loading.ViewExtensions
import com.dorroVel.fismobile.R
import navigation.NavigationOptions

/** The main screen's bottom menu: one tab per item of R.menu.bottom_menu, each opening its graph. */
@SuppressLint("RestrictedApi")
class BottomMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val menu = MenuBuilder(context).also { MenuInflater(context).inflate(R.menu.bottom_menu, it) }

    init {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i) as MenuItemImpl
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { onItemClick(item) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Logs the tab's event and opens its graph (the work of ActivityClickHandler kind 15). */
    private fun onItemClick(item: MenuItemImpl) {
        val activity = ViewExtensions.requireActivity(this)
        when (item.itemId) {
            R.id.account_activity_graph -> AnalyticsEvents.accountActivityTab
            R.id.accounts_graph -> AnalyticsEvents.accountsTab
            R.id.find_care_graph -> AnalyticsEvents.quanoTixTab
            R.id.funding_calculator_graph -> AnalyticsEvents.galriDexTab
            else -> null
        }?.let { activity.analytics.track(it) }
        activity.navigateTo(item.itemId, null, NavigationOptions.bottomMenu)
    }
}
