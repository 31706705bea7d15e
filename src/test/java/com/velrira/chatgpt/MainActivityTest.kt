/*
 * Starts MainActivity the way the launcher would and answers its WebView's page checks by hand
 * through RecordingWebViewShadow. The tests call the captured WebViewClient's callbacks directly
 * instead of loading real pages. Each test gets a fresh activity, and most advance the main looper
 * before answering, since no check script exists until then. Together they pin the start-up state,
 * the answers that hide the splash or click, the answers that end the checks, and how links and
 * the options menu are handled.
 */
package com.velrira.chatgpt

import android.app.Activity
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Shared with FirstFragmentTest in the same package: the URL both tests expect to be loaded first
 * and pass to the client callbacks.
 */
const val CHAT = "https://chat.openai.com/chat"

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebViewShadow::class])
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView
    private lateinit var page: RecordingWebViewShadow
    private lateinit var client: WebViewClient
    private lateinit var splash: View

    @Before
    fun startFromLauncher() {
        val app = RuntimeEnvironment.getApplication()
        // Resolving the launcher intent, instead of naming MainActivity, also checks the manifest.
        // The !! fails when no launcher activity exists, and the cast below fails when it is
        // another class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as MainActivity
        webView = activity.findViewById(R.id.webview)
        page = Shadow.extract(webView)
        client = page.webViewClient
        splash = activity.findViewById(R.id.SplashScreenImage)
    }

    @Test
    fun startsOnTheChatPageWithTheToolbarInstalledAndHidden() {
        val toolbar = activity.binding.toolbar
        assertEquals(activity.getString(R.string.app_name), toolbar.title)
        // The toolbar is set up as the action bar with the app name, yet both the action bar and
        // the toolbar view are hidden.
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.GONE, toolbar.visibility)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.supportMultipleWindows())
        assertTrue(webView.settings.domStorageEnabled)
        assertEquals(CHAT, page.lastLoadedUrl)
    }

    @Test
    fun bothBannersAskForAnAd() {
        assertNotNull(MobileAds.getInitializationStatus())
        assertTrue(activity.findViewById<AdView>(R.id.topAdView).isLoading)
        assertTrue(activity.findViewById<AdView>(R.id.bottomAdView).isLoading)
    }

    @Test
    fun pageStartShowsTheSplashThatAPageMatchingNoCheckLeavesUp() {
        splash.visibility = View.GONE
        client.onPageStarted(webView, CHAT, null)
        assertEquals(View.VISIBLE, splash.visibility)
        assertTrue(page.scripts.isEmpty())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The first check answers true and every other check answers false, so nothing matches.
        // The splash stays up, loading stays true and no script URL is loaded, so lastLoadedUrl is
        // still CHAT.
        page.answer("length > 0", "true")
        listOf("== 'Log in'", "google", "windowslive", "password", "onb-verify-email",
            "Open sidebar", "Get notified").forEach { page.answer(it, "false") }
        assertEquals(View.VISIBLE, splash.visibility)
        assertTrue(activity.loading)
        assertEquals(CHAT, page.lastLoadedUrl)
    }

    @Test
    fun firstButtonReadingLogInClicksEveryLogInButton() {
        client.onPageFinished(webView, CHAT)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.answer("length > 0", "true")
        // The check looks only at the first button's innerHTML, while the loaded script loops over
        // all buttons and clicks each one whose textContent is 'Log in'.
        page.answer("[0].innerHTML == 'Log in'", "true")
        val click = page.lastLoadedUrl
        assertTrue(click.startsWith("javascript:for("))
        assertTrue(click.contains("textContent == 'Log in') { document.getElementsByTagName('button')[i].click();}"))
    }

    @Test
    fun signInPagesHideTheSplash() {
        client.onPageFinished(webView, CHAT)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        for (provider in listOf("google", "windowslive")) {
            // Resetting the splash each round means every answer has to hide it on its own.
            splash.visibility = View.VISIBLE
            page.answer("\"$provider\"]') !== null", "true")
            assertEquals(View.GONE, splash.visibility)
            assertTrue(page.scripts.any { it.first == "document.querySelector('[data-provider=\"$provider\"]').style.display = 'none'" })
        }
        for (check in listOf("password", "onb-verify-email")) {
            splash.visibility = View.VISIBLE
            page.answer(check, "true")
            assertEquals(View.GONE, splash.visibility)
        }
        // Sign-in pages hide the splash but, unlike the chat and outage pages, leave the checks
        // running.
        assertTrue(activity.loading)
    }

    @Test
    fun chatAndOutagePagesEndTheChecks() {
        client.onPageFinished(webView, CHAT)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.answerChatThenOutage(splash, activity::loading)
        assertEquals("javascript:document.getElementsByTagName('span')[0].parentElement.classList.add('hidden');", page.lastLoadedUrl)

        // Once the checks have ended, a new page start still shows the splash but schedules
        // nothing, even after the looper is advanced.
        val asked = page.scripts.size
        client.onPageStarted(webView, CHAT, null)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, splash.visibility)
        assertEquals(asked, page.scripts.size)
    }

    @Test
    fun linksStayInTheWebViewAndNoOptionsMenuIsShown() {
        // The null cast picks the WebResourceRequest overload; false means the WebView loads links
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
        assertFalse(activity.onCreateOptionsMenu(RoboMenu(activity)))
        // action_settings is reported as handled, while an unrelated id such as android.R.id.copy
        // is not.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_settings)))
        assertFalse(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.copy)))
    }
}
