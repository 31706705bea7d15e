/*
 * Shows a fixed chat web page in a WebView, with a banner ad above and below it and a splash image
 * covering it while the page loads. Each time a page starts, the splash is shown again and a check
 * pass is scheduled, and another pass is scheduled when the page finishes. Each pass waits two
 * seconds, then runs JavaScript probes while `loading` is true. Depending on what the page
 * contains, a pass clicks a 'Log in' button, hides sign-in provider elements, hides the splash or
 * sets `loading` to false.
 */
package com.velrira.chatgpt

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.velrira.chatgpt.databinding.FragmentFirstBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstFragment : Fragment() {

    private var _binding: FragmentFirstBinding? = null

    /**
     * Both ad views are assigned from the binding in onCreateView, before anything reads them.
     */
    private lateinit var topAdView:AdView;
    private lateinit var bottomAdView:AdView;
    /**
     * Becomes false once a pass finds the sidebar span or the outage link; while it stays false,
     * later passes skip every probe.
     */
    var loading:Boolean = true;
    // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        // The completion callback is empty, and both ad requests are sent straight away without
        // waiting for initialization to finish.
        MobileAds.initialize(requireContext()) {  }
        bottomAdView = binding.bottomAdView
        bottomAdView.loadAd(AdRequest.Builder().build())
        topAdView = binding.topAdView
        topAdView.loadAd(AdRequest.Builder().build())
        val webview = binding.webview;
        // The probes depend on JavaScript: they run through evaluateJavascript and through
        // javascript: URLs.
        webview.settings.javaScriptEnabled = true;
        webview.settings.setSupportMultipleWindows(true);
        webview.settings.domStorageEnabled = true
        webview.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets this WebView load every navigation itself, so no link opens
                // outside the app.
                return false;
            }
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                // Page callbacks can arrive after onDestroyView has cleared the binding, so this
                // uses _binding? rather than binding.
                _binding?.SplashScreenImage?.visibility = View.VISIBLE
                view?.let { load(it) }
                super.onPageStarted(view, url, favicon)
            }
            override fun onPageFinished(view: WebView, url: String?) {
                // The pass started in onPageStarted may run before the page is built, so a second
                // pass follows the finished load.
                load(view)
            }
        })
        webview.loadUrl("https://chat.openai.com/chat");

        return binding.root

    }
    /**
     * The checks run on the fragment's lifecycleScope 2000 ms later, so the caller is not blocked;
     * the returned Job is still pending and is cancelled when the fragment is destroyed.
     */
    fun load(myWebView: WebView): Job =
        lifecycleScope.launch {
            // lifecycleScope runs on the main thread, so the WebView calls below come from the UI
            // thread.
            delay(2000)
            if(loading) {
                myWebView.evaluateJavascript(
                    "document.getElementsByTagName('button').length > 0"
                ) {
                    myWebView.evaluateJavascript(
                        "0 in document.getElementsByTagName('button') && document.getElementsByTagName('button')[0].innerHTML == 'Log in'"
                    ) {
                        // The callback receives the result as a JSON string, so toBoolean() is
                        // true only for the text "true".
                        if (it.toBoolean()) {
                            // Clicks every button whose textContent is exactly 'Log in', not only
                            // the first one.
                            myWebView.loadUrl(
                                "javascript:for(var i = 0;i < document.getElementsByTagName('button').length; i++){if(document.getElementsByTagName('button')[i].textContent == 'Log in') { document.getElementsByTagName('button')[i].click();}};"
                            )

                        }
                    }
                }
                myWebView.evaluateJavascript(
                    "document.querySelector('[data-provider=\"google\"]') !== null"
                ) {
                    if (it.toBoolean()) {
                        myWebView.evaluateJavascript(
                            "document.querySelector('[data-provider=\"google\"]').style.display = 'none'"
                        ) {}
                        // Once a sign-in provider element is present, the page is usable, so the
                        // splash is hidden.
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
                myWebView.evaluateJavascript(
                    "document.querySelector('[data-provider=\"windowslive\"]') !== null"
                ) {
                    if (it.toBoolean()) {
                        myWebView.evaluateJavascript(
                            "document.querySelector('[data-provider=\"windowslive\"]').style.display = 'none'"
                        ) {}
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
                myWebView.evaluateJavascript(
                    "document.getElementById('password') !== null"
                ) {
                    if (it.toBoolean()) {
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
                myWebView.evaluateJavascript(
                    "document.getElementsByClassName('onb-page onb-verify-email').length > 0"
                ) {
                    if (it.toBoolean()) {
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
                // A first span reading 'Open sidebar' marks the loaded chat page: its parent is
                // hidden and polling stops.
                myWebView.evaluateJavascript(
                    "document.getElementsByTagName('span')[0].innerHTML == 'Open sidebar'"
                ) {
                    if (it.toBoolean()) {
                        myWebView.loadUrl(
                            "javascript:document.getElementsByTagName('span')[0].parentElement.classList.add('hidden');"
                        )
                        loading = false;
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
                // An outage page also ends loading, so the splash does not stay up forever.
                myWebView.evaluateJavascript(
                    "document.getElementsByTagName('a')[0].innerText == \"Get notified when we're back\""
                ) {
                    if (it.toBoolean()) {
                        loading = false;
                        _binding?.SplashScreenImage?.visibility = View.GONE
                    }
                }
            }
        }
override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter would throw, which is why the callbacks read _binding
        // instead.
        _binding = null
    }

}
