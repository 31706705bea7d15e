/*
 * Wraps one chat web page in a full-screen WebView, with a banner ad above and below it and a
 * splash overlay on top. Each page start shows the splash and schedules a delayed call to load,
 * and each page finish schedules another. load runs scripts in the page to find a login button,
 * sign-in options, a password field, an email-verify page, the chat sidebar or an outage link.
 * Finding any of these hides the splash. Only the sidebar and the outage link clear the shared
 * loading flag, which stops all later checks.
 */
package com.velrira.chatgpt

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.velrira.chatgpt.databinding.ActivityMainBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Stays true until load finds the sidebar span or the outage link; after that, every pending
     * and future load call only waits and does nothing.
     */
    var loading = true
    private var appBarConfiguration: AppBarConfiguration? = null
    lateinit var binding: ActivityMainBinding
    private lateinit var topAdView: AdView
    private lateinit var bottomAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The completion callback is empty and both ads are requested right away, without waiting
        // for initialization to finish.
        MobileAds.initialize(this) {}
        bottomAdView = binding.root.findViewById(R.id.bottomAdView)
        bottomAdView.loadAd(AdRequest.Builder().build())
        topAdView = binding.root.findViewById(R.id.topAdView)
        topAdView.loadAd(AdRequest.Builder().build())

        val myWebView: WebView = binding.root.findViewById(R.id.webview)
        // Must stay enabled, because load depends on evaluateJavascript and javascript: URLs to
        // read and change the page.
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.setSupportMultipleWindows(true)
        myWebView.settings.domStorageEnabled = true
        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The splash is shown again on every page start, so each new navigation hides the
                // page until a later check in load hides the splash.
                binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                    View.VISIBLE
                view?.let { load(it) }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // Each call starts its own coroutine, so one navigation schedules two independent
                // checks, each running two seconds after its call.
                load(view)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView itself load every link and redirect, so
                // navigation stays inside the app.
                return false
            }

        }
        myWebView.loadUrl("https://chat.openai.com/chat")
        setSupportActionBar(binding.toolbar)
        // The toolbar is set as the action bar and then hidden, and onCreateOptionsMenu returns
        // false, so no menu is ever shown.
        supportActionBar?.hide()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Inspects the page after a short delay and hides the splash screen once the page is usable.
    fun load(myWebView: WebView): Job =
        lifecycleScope.launch {
            // Runs in lifecycleScope, so a pending check is cancelled if the activity is destroyed
            // during the wait.
            delay(2000)
            if(loading) {
                // evaluateJavascript returns the result as a JSON string, so a boolean expression
                // comes back as "true" or "false", which toBoolean turns into a Boolean.
                myWebView.evaluateJavascript("document.getElementsByTagName('button').length > 0") {
                    myWebView.evaluateJavascript("0 in document.getElementsByTagName('button') && document.getElementsByTagName('button')[0].innerHTML == 'Log in'") { output ->
                        if (output.toBoolean()) {
                            // Clicks every button whose text is exactly 'Log in', not only the
                            // first one.
                            myWebView.loadUrl("javascript:for(var i = 0;i < document.getElementsByTagName('button').length; i++){if(document.getElementsByTagName('button')[i].textContent == 'Log in') { document.getElementsByTagName('button')[i].click();}};")
                        }
                    }
                }

                myWebView.evaluateJavascript("document.querySelector('[data-provider=\"google\"]') !== null") { output ->
                    if (output.toBoolean()) {
                        // Hides the Google sign-in option in the page and reveals it once the
                        // sign-in screen has rendered.
                        myWebView.evaluateJavascript("document.querySelector('[data-provider=\"google\"]').style.display = 'none'") {}
                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }
                myWebView.evaluateJavascript("document.querySelector('[data-provider=\"windowslive\"]') !== null") { output ->
                    if (output.toBoolean()) {

                        // Same as the Google case, for the windowslive provider.
                        myWebView.evaluateJavascript("document.querySelector('[data-provider=\"windowslive\"]').style.display = 'none'") {}
                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }
                // A password field means the login form is on screen, so the splash is removed
                // without clearing loading.
                myWebView.evaluateJavascript("document.getElementById('password') !== null") { output ->
                    if (output.toBoolean()) {
                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }


                myWebView.evaluateJavascript("document.getElementsByClassName('onb-page onb-verify-email').length > 0") { output ->
                    if (output.toBoolean()) {

                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }

                // Any result other than the string "true" leaves the splash in place, so a page
                // with no span at all never matches here.
                myWebView.evaluateJavascript("document.getElementsByTagName('span')[0].innerHTML == 'Open sidebar'") { output ->
                    if (output.toBoolean()) {
                        // Hides the element that holds the first span, then clears loading, so the
                        // chat page counts as fully loaded.
                        myWebView.loadUrl("javascript:document.getElementsByTagName('span')[0].parentElement.classList.add('hidden');")
                        loading = false
                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }

                // Treats the outage page as a final state: loading is cleared so no further checks
                // run.
                myWebView.evaluateJavascript("document.getElementsByTagName('a')[0].innerText == \"Get notified when we're back\"") { output ->
                    if (output.toBoolean()) {
                        loading = false
                        binding.root.findViewById<ConstraintLayout>(R.id.SplashScreenImage).visibility =
                            View.GONE
                    }
                }
            }
        }
}
