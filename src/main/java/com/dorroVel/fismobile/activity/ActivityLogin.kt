package com.dorroVel.fismobile.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorroVel.fismobile.R

/** The launcher: hosts the logged-out graph, whose first screen is the landing pager. */
class ActivityLogin : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
