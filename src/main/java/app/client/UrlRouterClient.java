/*
 * Routes WebView navigation: when a requested URL matches one of several fixed chat or channel
 * links, it hands the URL to the owning MainActivity to open outside the WebView and reports the
 * load as handled, while every other URL falls through to default WebView loading. Page start and
 * finish events are logged through the activity's logDebug. The activity given to the constructor
 * is the shared state each callback reads for its log tag, context and helpers.
 */
package app.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import w2a.W2A7fun7sport.com.MainActivity;

public final class UrlRouterClient  extends WebViewClient {

    /**
     * Owning activity; supplies the log tag, the Context used for external opens, and the open and
     * debug-log helpers.
     */
    public final MainActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.e(this.activity.logTag,"request --- > "+url);

        // Case-sensitive prefix match, since the ignoreCase flag is false. Returning true stops
        // the WebView from loading the URL itself.
        if(StringsKt.startsWith(url, "https://t.me/examplechannel", false))
        {

            Context context = this.activity.context;
            // A null context raises a NullPointerException through the Kotlin runtime helper
            // instead of opening anything; the following throw null only satisfies Java's flow
            // checks.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }else{
               this.activity.openExternalUrl(context, url);
                return true;
            }

        }
          if (StringsKt.contains(url, "https://t.me/examplechannel", false))
          {
              Context context = this.activity.context;
              if (context == null) {
                  Intrinsics.throwNpe();
                  throw null;
              }else{
                 this.activity.openExternalUrl(context, url);
                  return true;
              }
          }

        // Each remaining rule matches when the URL equals or contains its link anywhere, so a link
        // carrying extra query text still matches.
        if( url.equals("https://wa.me/qr/EXAMPLEQRCODE01") || StringsKt.contains(url, "https://wa.me/qr/EXAMPLEQRCODE01", false)){

            Context context = this.activity.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }else{
               this.activity.openExternalUrl(context, url);
                return true;
            }
        }

        if( url.equals("https://t.me/examplesupport") || StringsKt.contains(url, "https://t.me/examplesupport", false)){

            Context context = this.activity.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }else{
               this.activity.openExternalUrl(context, url);
                return true;
            }
        }

        if( url.equals("https://wa.me/10000000000") || StringsKt.contains(url, "https://wa.me/10000000000", false)){

            Context context = this.activity.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }else{
               this.activity.openExternalUrl(context, url);
                return true;
            }
        }


        if( url.equals("https://zalo.me/0000000000") || StringsKt.contains(url, "https://zalo.me/0000000000", false)){

            Context context = this.activity.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }else{
               this.activity.openExternalUrl(context, url);
                return true;
            }
        }


        // No rule matched, so the base class decides and the WebView loads the URL normally.
        return super.shouldOverrideUrlLoading(view,url);
    }

    public UrlRouterClient( MainActivity activityParam) {
        super();
        this.activity = activityParam;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        this.activity.logDebug("加载结束-:" + url,false);

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        this.activity.logDebug("开始加载-:" + url,false);

    }
}
