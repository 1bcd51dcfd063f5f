/*
 * Builds the about-us WebView by hand. It routes page errors to ErrorWebViewClient with the
 * presenter, hides both scroll bars, turns on JavaScript and loads the content through a TypeUtils
 * extension.
 */
package com.dorroVel.fismobile.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dorroVel.fismobile.R
import util.presenter
import webclient.ErrorWebViewClient
import app.types.TypeUtils

/**
 * WebView displaying the static about-us page.
 */
class AboutUsFragment : Fragment() {
    /**
     * The lint suppression covers the javaScriptEnabled assignment further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about_us, container, false)
        val aboutUsWebView = view.findViewById<WebView>(R.id.about_us_text)
        aboutUsWebView.setWebViewClient(ErrorWebViewClient(presenter))
        aboutUsWebView.isVerticalScrollBarEnabled = false
        aboutUsWebView.isHorizontalScrollBarEnabled = false
        val settings = aboutUsWebView.settings
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.useWideViewPort = false
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        // loadUrlOrFallback is a member extension of TypeUtils, so with() puts it in scope. It
        // receives the about_us_text string resource and the relative path "strings/about.html".
        with(TypeUtils) { aboutUsWebView.loadUrlOrFallback(R.string.about_us_text, "strings/about.html") }
        return view
    }
}
