/*
 * Hosts FirstFragment in a bare AppCompatActivity and answers its WebView's page checks by hand
 * through RecordingWebViewShadow. After the start-up checks, one page start is walked through to
 * the chat and outage answers that end the checks. A late answer after the fragment is removed
 * must then leave the splash alone.
 */
package com.velrira.chatgpt

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebViewShadow::class])
class FirstFragmentTest {
    @Test
    fun hostedFragmentShowsTheChatBehindItsSplashUntilTheCheckEnds() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FirstFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val webView = root.findViewById<WebView>(R.id.webview)
        val page = Shadow.extract<RecordingWebViewShadow>(webView)
        val splash = root.findViewById<View>(R.id.SplashScreenImage)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.supportMultipleWindows())
        assertTrue(webView.settings.domStorageEnabled)
        assertEquals(CHAT, page.lastLoadedUrl)
        assertTrue(root.findViewById<AdView>(R.id.topAdView).isLoading)
        assertTrue(root.findViewById<AdView>(R.id.bottomAdView).isLoading)

        // Hiding the splash first lets the next assertion prove that onPageStarted itself shows it
        // again.
        splash.visibility = View.GONE
        page.webViewClient.onPageStarted(webView, CHAT, null)
        assertEquals(View.VISIBLE, splash.visibility)
        assertTrue(page.scripts.isEmpty())
        // No check script exists until the main looper is advanced; two seconds is enough here for
        // all of them to be queued.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.answerChatThenOutage(splash, fragment::loading)

        // Equal counts before and after show that once the checks have ended, a finished page
        // schedules no new ones.
        val asked = page.scripts.size
        page.webViewClient.onPageFinished(webView, CHAT)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(asked, page.scripts.size)

        // The user leaves before the page answers: the late answer finds no view and changes nothing.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // A data-provider answer hides the splash while the fragment is attached, so a splash
        // still visible afterwards shows the late answer had no effect.
        splash.visibility = View.VISIBLE
        page.answer("\"google\"]') !== null", "true")
        assertEquals(View.VISIBLE, splash.visibility)
    }
}
