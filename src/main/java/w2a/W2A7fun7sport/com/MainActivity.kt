/*
 * Hosts one WebView that opens a fixed portal page, with three buttons for going to the start
 * page, back and forward. onCreate sets up the buttons, page clients and web settings, loads the
 * page, then runs setup calls and a Firebase token request inside one try block. The hardware back
 * key and the back button share handleBack. The customView fields hold fullscreen state, and
 * exitFullscreen clears it.
 */
package w2a.W2A7fun7sport.com

import a.b.c.e_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import app.client.MainChromeClient
import app.client.TokenUploader
import app.client.UrlRouterClient
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : e_2() {

    /**
     * A non-null customView marks fullscreen mode; handleBack and exitFullscreen both test it.
     */
    var customView: View? = null
    var customViewContainer: FrameLayout? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * This holds the activity itself, so the cast to Activity in onCreate succeeds.
     */
    @JvmField
    var context: Context = this
    @JvmField
    val logTag = "MainActivity"

    /**
     * Messages use the tag "zii-", not logTag, and print only when isDebug is true, so a plain
     * logDebug(msg) writes nothing.
     */
    fun logDebug(msg: String, isDebug: Boolean = false) {
        if (isDebug) Log.d("zii-", msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 添加按钮点击事件
        findViewById<Button>(R.id.btn_refresh).setOnClickListener(ButtonClickHandler(DEFAULT_INDEX, this))
        // Codes 0, 1 and 2 must match the when branches in ButtonClickHandler.
        findViewById<Button>(R.id.btn_back).setOnClickListener(ButtonClickHandler(DEFAULT_INDEX + 1, this))
        findViewById<Button>(R.id.btn_forward).setOnClickListener(ButtonClickHandler(DEFAULT_INDEX + 2, this))

        // 设置WebViewClient处理页面跳转
        findViewById<WebView>(R.id.webview).webViewClient = UrlRouterClient(this)

        findViewById<WebView>(R.id.webview).webChromeClient = MainChromeClient(this)

        // The settings are applied before loadUrl, so the first page already loads with JavaScript
        // and DOM storage on.
        findViewById<WebView>(R.id.webview).settings.apply {
            // 启用JavaScript（必要时）
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true

            // 启用缩放功能（可选）
            setSupportZoom(true)
            builtInZoomControls = true // 显示缩放控件
            setUseWideViewPort(true);  //将图片调整到适合webview的大小
            setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
            setDisplayZoomControls(false);  //隐藏原生的缩放控件

            // 启用缓存
            setAppCacheEnabled(true)
            domStorageEnabled = true // 启用本地存储
            databaseEnabled = true

            cacheMode = WebSettings.LOAD_DEFAULT // 默认使用缓存
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            blockNetworkImage = false
            supportMultipleWindows()
            allowFileAccess = true // 允许访问文件（可选）
            loadsImagesAutomatically = true
        }

        // 确保能处理点击事件
        findViewById<WebView>(R.id.webview).requestFocus()

        // 加载初始页面
        findViewById<WebView>(R.id.webview).loadUrl("http://app.webportal.example/#/?isapp=true")

        // Any exception is printed and ignored, so the page stays usable; an exception in the
        // first call skips both Firebase steps.
        try {
            b.b.a.b.c.e_2().e(context as Activity)

            // Auto-init is turned on before the token is requested; TokenUploader gets the
            // completed task.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)

            // 获取FCM Token
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenUploader(context));
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order: leave fullscreen, then go back in web history, then call f.a().
     */
    fun handleBack() {
        // 如果是全屏模式，优先退出全屏
        if (customView != null) {
            exitFullscreen()
        } else if (findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            f.a()
        }
    }

    fun exitFullscreen() {
        // 恢复界面到正常状态
        if (customView != null) {
            // With mask FLAG_FULLSCREEN and value 0, this clears only the fullscreen bit.
            window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Portrait is forced here, whatever the orientation was before fullscreen.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val decor = window.decorView as FrameLayout
            decor.removeView(customViewContainer)
            customView = null
            customViewContainer = null
            // The callback is told the view is hidden after the fields are cleared, so a nested
            // exit call does nothing.
            customViewCallback?.onCustomViewHidden()
            findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
        }
    }

    /**
     * The system back key works the same as the back button.
     */
    override fun onBackPressed() {
        handleBack()
    }

    class TouchBlockLayout(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(context.getColor(android.R.color.black)) // 设置为黑色
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Returning true uses up every touch, so views below this black layer get none.
            return true // 拦截所有触摸事件，让 WebView 无法接收
        }
    }

    // 打开外部URL
    fun openExternalUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets startActivity work when the context given is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // 点击事件ClickListener
    class ButtonClickHandler(private val action : Int, private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // An action code with no branch does nothing.
            when (action) {
                // This opens the start URL again rather than reloading the current page.
                DEFAULT_INDEX -> activity.findViewById<WebView>(R.id.webview).loadUrl("http://app.webportal.example/#/?isapp=true")
                DEFAULT_INDEX + 1 -> activity.handleBack()
                DEFAULT_INDEX + 2 -> {
                    if (activity.findViewById<WebView>(R.id.webview).canGoForward()) {
                        activity.findViewById<WebView>(R.id.webview).goForward()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This is the base code for the button actions.
         */
        const val DEFAULT_INDEX = 0
    }

}
