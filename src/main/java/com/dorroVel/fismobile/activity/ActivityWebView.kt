package com.dorroVel.fismobile.activity

import android.os.Bundle
import app.click.BaseActivity
import app.click.ClickDispatcher
import com.dorroVel.fismobile.R

/** Serves the TPA stream portal (web_graph) outside the main screens; its close button (ClickDispatcher 1) leaves it. */
class ActivityWebView : BaseActivity<Any>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<android.view.View>(R.id.close_button).setOnClickListener(ClickDispatcher(1, this))
    }

    companion object {
        /**
         * Called for the close button; finishing returns to whatever screen started this activity.
         */
        @JvmStatic fun handleClick(activity: ActivityWebView) = activity.finish()
    }
}
