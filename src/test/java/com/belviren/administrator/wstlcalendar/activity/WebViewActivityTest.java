/*
 * Launches WebViewActivity with a "link" extra and checks what the WebView in R.id.detail_webview
 * is given. A padded URL is loaded as a page with its spaces trimmed, and other text is handed
 * over as data. A load error on the page's own URL hides the WebView and shows the no-network
 * group, and that group's retry child clears it only once a network is active.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belviren.administrator.wstlcalendar.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Builds the intent with the "link" extra and takes the activity through setup, so views exist
     * and the first load has already been issued.
     */
    private static WebViewActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", link);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void linksLoadAsPagesAndAnythingElseAsContent() {
        // The spaces around the URL are part of the input; the assertion expects them gone from
        // the loaded URL.
        ShadowWebView page = shadowOf((WebView) open(" http://localhost:8086/a.html ").findViewById(R.id.detail_webview));
        assertEquals("http://localhost:8086/a.html", page.getLastLoadedUrl());

        ShadowWebView content = shadowOf((WebView) open("<p>soup</p>").findViewById(R.id.detail_webview));
        assertEquals("<p>soup</p>", content.getLastLoadData().data);
    }

    @Test
    public void failedPageShowsTheNoNetworkViewUntilARetryWithANetwork() {
        String url = "http://localhost:8086/a.html";
        WebViewActivity activity = open(url);
        WebView webView = activity.findViewById(R.id.detail_webview);
        ViewGroup noNet = activity.findViewById(R.id.nonetview);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Error code -2 is reported for a URL that differs from the page's URL, so it counts as a
        // sub-resource failure and must leave the WebView shown.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://localhost:8086/a.html/img.png");
        // Idling the main looper for one second lets any posted or delayed view change run before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a failing sub-resource keeps the page", View.VISIBLE, webView.getVisibility());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // The current network info is kept so it can be restored after the offline click.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Child 1 of the no-network group is the control clicked here; with no active network the
        // group must stay visible.
        noNet.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, noNet.getVisibility());

        // With the network back, the same click must hide the group and reload the original URL.
        shadowOf(cm).setActiveNetworkInfo(network);
        noNet.getChildAt(1).performClick();
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
