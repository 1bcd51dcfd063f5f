package com.dorroVel.fismobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.view.TitledLayout
import com.dorroVel.fismobile.R

/** A horizontal bar with an outlined track (the progress drawable is set by its user). */
class OutlineProgressBar(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)

/** A section with a title; its help (text or layout) opens and closes with a tap on the title or icon. */
class TitledLinearLayout(context: Context, attrs: AttributeSet? = null) : TitledLayout(context, attrs) {
    /**
     * Inflated into this view itself. The title, icon and help getters find nothing before this
     * has run.
     */
    override fun setupViews() {
        LayoutInflater.from(context).inflate(R.layout.view_titled_layout, this, true)
    }

    /**
     * Looked up on every call, not cached.
     */
    override fun getTitledLayoutTitle(): TextView? = findViewById(R.id.titled_layout_title)
    override fun getTitledLayoutIcon(): ImageView? = findViewById(R.id.titled_layout_icon)
    override fun getTitledLayoutHelpContainer(): ViewGroup? = findViewById(R.id.titled_layout_help_container)
}
