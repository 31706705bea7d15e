/*
 * Records every evaluateJavascript call in call order. Both test classes install this shadow
 * through @Config and later answer any recorded check by a substring of its script.
 */
package com.velrira.chatgpt

import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import kotlin.reflect.KMutableProperty0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView keeps only the last script it was asked to run; this one records every
 * script with its callback, so that a test can answer each as a page would.
 */
@Implements(WebView::class)
class RecordingWebViewShadow : ShadowWebView() {
    /**
     * Entries are never removed, so answering the same substring twice reaches the same first
     * script again.
     */
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script to callback)
        super.evaluateJavascript(script, callback)
    }

    /** Answers the first recorded script that contains [part] with [result], as the page would. */
    fun answer(part: String, result: String) {
        // Fails the test with NoSuchElementException when no script contains part, and with a
        // NullPointerException when that script had no callback.
        scripts.first { part in it.first }.second!!.onReceiveValue(result)
    }

    /** Answers the chat page, then the outage page: each must clear [loading] and hide [splash]. */
    fun answerChatThenOutage(splash: View, loading: KMutableProperty0<Boolean>) {
        for (check in listOf("Open sidebar", "innerText == \"Get notified when we're back\"")) {
            // Both are reset before each answer, so the assertions prove that each page clears
            // them on its own.
            loading.set(true)
            splash.visibility = View.VISIBLE
            answer(check, "true")
            assertFalse(loading.get())
            assertEquals(View.GONE, splash.visibility)
        }
    }
}
