/*
 * Shows a web page or a raw HTML string, taken from the intent extras, in a WebView with a top
 * progress bar, back and close buttons, and a no-network fallback screen. onCreate reads the
 * extras and calls loadPage. PageWebViewClient resets the progress controller when each page
 * starts. It swaps in the no-network view when the main URL fails and runs a clean-up script on
 * finished pages of the "history" category. ProgressChromeClient feeds load progress to the
 * controller, whose listener shows the bar; when loading finishes, a daemon timer posts a message
 * 500 ms later to the UI handler, which hides and zeroes the bar. Downloads are passed to an
 * external viewer.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.view.H5NoNetView;
import com.belviren.administrator.wstlcalendar.view.ProgressController;

import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    protected LinearLayout containerLayout;
    protected WebView webView;
    /**
     * Page address or raw HTML from the "link" extra. loadPage chooses how to load it by its
     * prefix, and onReceivedError compares failing URLs against it.
     */
    protected String url;

    private ProgressBar progressBar;
    private Timer hideTimer;
    private HideProgressTask hideTask;
    private ImageView finishButton;
    private ImageView backButton;
    /**
     * Blank page loaded after a main-page error. The back key refuses to step back onto it.
     */
    private String emptyUrl = "about:blank";
    /**
     * When it equals "history", HISTORY_JS is run on every finished page.
     */
    private String categoryFlag;
    private H5NoNetView noNetView;

    /**
     * Drives the progress bar: it is shown on start, updated on progress, and hidden 500 ms after
     * finish through scheduleHide.
     */
    private ProgressController progressListener = new ProgressController(new ProgressController.ProgressListener() {

        @Override
        public void onStart() {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            // Cancelling here stops a hide that a previous page's finish scheduled from removing
            // the bar of the load that has just started.
            cancelHide();
        }

        @Override
        public void onProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            scheduleHide(500);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        injectable = false;
        super.onCreate(savedInstanceState);
        // Read before loadPage because PageWebViewClient checks categoryFlag on every finished
        // page.
        categoryFlag = getIntent().getExtras().getString("categoryFlag");
        url = getIntent().getExtras().getString("link");
        if (url != null) {
            // Trimmed so that leading whitespace does not defeat the http/https prefix test in
            // loadPage.
            url = url.trim();
        }
        // loadPage works through webView, which initViews assigns.
        loadPage();
    }
    @Override
    protected int getLayoutId(){
        return R.layout.activity_web_view;

    }
    /**
     * Enables JavaScript, DOM storage and the app cache, and turns on pinch zoom without the
     * on-screen zoom buttons. It also sets up a wide viewport with overview mode, then wires the
     * two clients, the download listener, the no-network view and both buttons.
     */
    protected void initViews() {
        containerLayout = findViewById(R.id.webviewcontainer);
        webView = findViewById(R.id.detail_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setDownloadListener(this);

        progressBar = findViewById(R.id.progressBar);

        noNetView = findViewById(R.id.nonetview);
        // Starts hidden; onReceivedError brings it to the front, and the refresh listener below
        // swaps it back.
        noNetView.setVisibility(View.GONE);
        noNetView.setRefreshListener(new H5NoNetView.RefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("WebView", "triggerRefresh: 这里被触发 "+isNetworkAvailable());
                // Reloads only when a network is present. Otherwise the no-network view stays in
                // front of the hidden WebView.
                if (isNetworkAvailable()) {
                    noNetView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    loadPage();
                } else {
                    noNetView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });

        finishButton=findViewById(R.id.webviewfinsh);
        backButton=findViewById(R.id.webviewback);

        finishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    protected void loadPage() {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            // Cookies are synced only before a network load; raw HTML skips this step.
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
            webView.loadUrl(url);
        } else {
            // Any other string is rendered as HTML, so "<p>hi</p>" shows a paragraph rather than
            // being fetched.
            webView.loadData(url, "text/html", "UTF-8");
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself available. With no active
        // network, it is false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable();
    }

    /**
     * Cancels any pending hide first, so at most one hide timer is outstanding at a time.
     */
    private void scheduleHide(int delay) {
        cancelHide();
        // A daemon timer, which does not keep the process alive on its own.
        hideTimer = new Timer(true);
        hideTask = new HideProgressTask();
        hideTimer.schedule(hideTask, delay);
    }

    /**
     * Does nothing when no hide is pending. Otherwise it cancels the task and stops and purges its
     * timer so the task cannot fire.
     */
    private void cancelHide() {

        if(hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }

        if(hideTimer != null) {
            hideTimer.cancel();
            hideTimer.purge();
            hideTimer = null;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.webviewback:
                webView.goBack();
                break;
            case R.id.webviewfinsh:
                finish();
                break;
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The download URL is opened with ACTION_VIEW by whatever app handles it. The user agent,
        // MIME type and length are not used.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            // Goes back in page history only when an earlier entry exists and it is not the blank
            // error page. Otherwise loading stops and the activity closes.
            if (webView != null && webView.canGoBack()&&isPreviousUrlDifferent(emptyUrl)) {
                webView.goBack();
            } else {
                webView.stopLoading();
                finish();
            }
            return false;
        }

        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
    private boolean isPreviousUrlDifferent(String emptyUrl) {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // Entry just before the current one. This is reached only after canGoBack() has returned
        // true.
        WebHistoryItem backItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
        String previousUrl = backItem.getUrl();
        // A null URL counts as different, and the comparison ignores case, so "ABOUT:BLANK" also
        // matches the blank page.
        return previousUrl == null || !previousUrl.equalsIgnoreCase(emptyUrl);
    }
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page load restarts the progress controller from zero.
            progressListener.reset();

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only an error for the activity's own url, compared ignoring case, leads to the
            // no-network screen. Errors for any other URL are ignored.
            if (failingUrl.equalsIgnoreCase(url)) {
                webView.loadUrl(emptyUrl);
                // After 500 ms, history is cleared and the WebView is replaced by the no-network
                // view. The refresh listener reverses this swap.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearHistory();
                        noNetView.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page is not shown.
            handler.cancel();
        }
        /**
         * Hides the subtitle element when exactly one exists, and hides the first image. It scales
         * every image to at most full width with automatic height, then hides the first
         * "source-link" element.
         */
        private static final String HISTORY_JS="javascript:(function(){var subtitle = document.getElementsByClassName('subtitle');if(subtitle.length==1){subtitle[0].style.display='none'}var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  {if(i==0){objs[0].style.display='none'}var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }" +
                "var sourcelink = document.getElementsByClassName('source-link');sourcelink[0].style.display='none'})()";

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Putting the constant first keeps a null categoryFlag from throwing.
            if ("history".equals(categoryFlag)){
                view.loadUrl(HISTORY_JS);
            }
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress is the 0 to 100 value that WebChromeClient reports, passed on as the
            // controller's target.
            progressListener.setTargetProgress(newProgress);
        }
    }

    /**
     * Runs on the timer's own thread, so it only posts a message and leaves the views to the
     * handler.
     */
    class HideProgressTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            // 10000 is the code that the handler below checks for.
            msg.what = 10000;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * thread where views may be changed.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==10000) {
                progressBar.setVisibility(View.GONE);
                // Reset to 0 so the next load starts from an empty bar.
                progressBar.setProgress(0);
            }
        }
    };


}
