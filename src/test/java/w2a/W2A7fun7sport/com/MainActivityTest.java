/*
 * Drives MainActivity under Robolectric through start-up, the refresh, back and forward buttons,
 * link routing, fullscreen video and the token upload. Before each test builds a fresh activity,
 * the shared OkHttp client is pointed at a local MockWebServer, so the start-up token POST can be
 * inspected. The server is shut down after each test. Navigation is faked by pushing entries into
 * the shadow WebView's history.
 */
package w2a.W2A7fun7sport.com;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.client.MainChromeClient;
import app.client.TokenUploader;
import app.client.UrlRouterClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String HOME = "http://app.webportal.example/#/?isapp=true";
    private static final String PAGE = "http://app.webportal.example/#/games";

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private WebView webView;

    @Before
    public void start() throws IOException {
        // One queued answer for the single token POST sent during start-up.
        server.enqueue(new MockResponse().setBody("ok"));
        server.start(); // loopback; the token POST is sent here instead of the backend
        // Replaces the shared client field b_4 before the activity is built, so the start-up POST
        // uses it. The interceptor re-targets each request at the mock server and keeps only the
        // encoded path, so any query string is dropped.
        b.c.a.a.b_2.a().b_4 = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(server.url(chain.request().url().encodedPath())).build()))
                .build();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void startLoadsHomeWithClientsAndSettings() {
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof UrlRouterClient);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof MainChromeClient);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void refreshLoadsHomeAgain() {
        webView.loadUrl(PAGE);
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backLeavesFullscreenThenGoesBackThenCloses() {
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(PAGE);
        boolean[] hidden = {false};
        // Entering fullscreen makes the next back press leave fullscreen instead of navigating, as
        // the unchanged PAGE URL below shows.
        shadowOf(webView).getWebChromeClient().onShowCustomView(new View(activity), () -> hidden[0] = true);

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(PAGE, webView.getUrl());

        // With fullscreen gone, the button goes back through history from PAGE to HOME and does
        // not finish the activity.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(HOME, webView.getUrl());
        assertFalse(activity.isFinishing());

        // At HOME there is no earlier entry, so the system back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forwardGoesForwardOnlyWhenItCan() {
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(PAGE);
        // Going back leaves PAGE as the only forward entry. The second click has none left, so the
        // URL must stay put.
        webView.goBack();
        activity.findViewById(R.id.btn_forward).performClick();
        assertEquals(PAGE, webView.getUrl());
        activity.findViewById(R.id.btn_forward).performClick();
        assertEquals(PAGE, webView.getUrl());
    }

    @Test
    public void messagingLinksLeaveTheWebViewOthersStay() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Both messaging links must be taken out of the WebView and handed to a VIEW intent in a
        // new task. getNextStartedActivity consumes each intent, so every loop turn sees only its
        // own.
        for (String url : new String[] {"https://t.me/examplechannel", "https://zalo.me/0000000000"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
            assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        assertFalse(client.shouldOverrideUrlLoading(webView, PAGE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullscreenVideoShowsOnceAndHides() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        View video = new View(activity);
        boolean[] hidden = {false, false};

        // The first custom view switches to fullscreen landscape, hides the WebView and wraps the
        // video in a TouchBlockLayout placed as the decor view's first child.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        View container = decor.getChildAt(0);
        assertTrue(container instanceof MainActivity.TouchBlockLayout);
        assertSame(video, ((ViewGroup) container).getChildAt(0));

        // A second show while one is already up is refused at once through its own callback, and
        // the first view's callback stays unfired.
        chrome.onShowCustomView(new View(activity), () -> hidden[1] = true);
        assertTrue(hidden[1]);
        assertFalse(hidden[0]);

        // Hiding runs the first view's callback and undoes the changes: the flag is cleared, the
        // screen goes back to portrait, the WebView is visible again and the container is
        // detached.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertNull(container.getParent());

        // The loading view is an empty group that fills the parent's height.
        View loading = chrome.getVideoLoadingProgressView();
        assertEquals(0, ((ViewGroup) loading).getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, loading.getLayoutParams().height);
    }

    @Test
    public void startPostsTokenFormAndFailedTokenSendsNothing() throws Exception {
        assertTrue(FirebaseMessaging.getInstance().autoInitEnabled);
        // Waits up to ten seconds for the token POST. takeRequest returns null on timeout, which
        // would fail at the next line.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/home/set_app_tokens", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        String body = request.getBody().readUtf8();
        // The instance-ID singleton makes its token once, so this is the same token the activity
        // sent.
        assertTrue(body, body.contains("token=" + FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken()));
        assertTrue(body, body.contains("appname=w2a.W2A7fun7sport.com"));

        // A task holding a failure and no result. Uploading must send nothing, so no further
        // request reaches the server within a second.
        new TokenUploader(activity).onComplete(new Task<>(null, new IOException("no token")));
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void messagingServiceIsDeclaredAndCreatedByHost() {
        // Resolving the messaging action within this package checks that the manifest declares the
        // service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                activity.getPackageManager().resolveService(event, 0).serviceInfo.name);
        assertNotNull(Robolectric.buildService(MyFirebaseMessagingService.class).create().get());
    }
}
