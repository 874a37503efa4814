/*
 * Routes WebView callbacks for MainActivity. Progress and title changes are only logged. HTML5
 * full-screen video is shown by making the WebView invisible, setting the full-screen flag and
 * landscape orientation, and placing the video view in a new TouchBlockLayout added to the
 * window's decor view. That state lives in the activity's customView, customViewContainer and
 * customViewCallback fields: onShowCustomView sets them, and onHideCustomView hands teardown to
 * exitFullscreen.
 */
package app.client

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import w2a.W2A7fun7sport.com.MainActivity
import w2a.W2A7fun7sport.com.R

class MainChromeClient(val activity: MainActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        activity.logDebug("newProgress：" + newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view,title)


        activity.logDebug("标题："+title)
    }


    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {

        // Only one custom view is kept at a time. A request that arrives while one is already
        // shown is declined by reporting it hidden to the caller's callback.
        if (activity.customView != null) {
            callback?.onCustomViewHidden()

            return
        }

        activity.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val webView = activity.findViewById<WebView>(R.id.webview)
        webView.visibility = View.INVISIBLE

        activity.customViewContainer = MainActivity.TouchBlockLayout(activity)
        activity.customViewContainer!!.addView(view)

        val frameLayout = activity.getWindow().getDecorView() as FrameLayout
        // Index 0 puts the container first in the decor view's drawing order, behind its existing
        // children.
        frameLayout.addView(activity.customViewContainer, 0)

        activity.customView = view
        activity.customViewCallback = callback
    }

    override fun onHideCustomView() {
        activity.exitFullscreen()
    }

    /**
     * An empty full-size FrameLayout means nothing visible is drawn while the video loads.
     */
    override fun getVideoLoadingProgressView(): View? {
        val loadingView = FrameLayout(activity)
        loadingView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return loadingView
    }
}
