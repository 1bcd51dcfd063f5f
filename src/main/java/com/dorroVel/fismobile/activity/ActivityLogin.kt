package com.dorroVel.fismobile.activity

import android.os.Bundle
import app.click.BaseActivity
import com.dorroVel.fismobile.R

/** The launcher: hosts the logged-out graph, whose first screen is the landing pager. */
class ActivityLogin : BaseActivity<Any>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
