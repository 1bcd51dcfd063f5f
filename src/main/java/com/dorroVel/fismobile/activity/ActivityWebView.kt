package com.dorroVel.fismobile.activity

import app.click.BaseActivity

class ActivityWebView : BaseActivity<Any>() {
    companion object {
        @JvmStatic fun handleClick(activity: ActivityWebView) {}
    }
}
