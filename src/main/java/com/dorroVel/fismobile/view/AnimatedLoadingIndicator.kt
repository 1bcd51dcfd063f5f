package com.dorroVel.fismobile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.view.LoadingIndicatorCallback
import com.dorroVel.fismobile.R

/** The spinner's image: a rotating circle that starts over after each turn while [looping] is set. */
class AnimatedLoadingIndicator(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    @JvmField var looping = false
    /**
     * create returns null when the drawable cannot be loaded. The view then shows nothing.
     */
    @JvmField val animation: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.loading_indicator)

    init {
        setImageDrawable(animation)
        // With no drawable, no callback is registered.
        animation?.registerAnimationCallback(LoadingIndicatorCallback(this))
    }
}
