/*
 * Shows the newest soup entry as a card. onCreateView binds the views and then, on a new thread,
 * asks SOUP_LIST for page 1 with one item. On success it shows the entry's release time as
 * relative text, renders its contents in a WebView through an HTML template with an asset font,
 * loads its image with Glide and puts the tag-stripped page text into contentText. onClick opens
 * ShowSoupActivity for the views with ids SoupContents or soupLinearLayout. onAttach injects
 * viewModelFactory before super.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.ShowSoupActivity;
import com.belviren.administrator.wstlcalendar.databinding.FragmentSoupBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.domain.QuerySoupBean;
import com.belviren.administrator.wstlcalendar.domain.Soup;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.TimeAgoUtils;
import com.belviren.administrator.wstlcalendar.h.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class SoupFragment extends BaseFragment implements View.OnClickListener{
    //控件
    private FragmentSoupBinding binding;
    /**
     * View references are copied from the binding in bindViews so the network callback can use
     * them directly.
     */
    private WebView webView;
    private TextView dateText;
    private TextView contentText;
    private LinearLayout soupLayout;
    private ImageView soupImage;
    private final String tag="SoupFragment";
    /**
     * Base url for loadDataWithBaseURL, so relative references in the rendered contents resolve
     * against the assets html folder.
     */
    String baseUrl = "file:///android_asset/html/";
    /**
     * Computed once, when the class is loaded.
     */
    private static String htmlDirectory = AppUtils.getHtmlDirectory();
    /**
     * Last rendered page; it is also the input to stripHtml for the plain-text view.
     */
    String htmlContent;
    View rootView;

    @Inject
    ViewModelFactory viewModelFactory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // bindViews must run before the thread starts, because the callback writes to the fields
        // it sets.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_soup, container, false);
        bindViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Page 1 with size 1 asks for a single entry, the first one the server returns.
                final HashMap<String, String> params = new HashMap<>();
                params.put("pageNo", "1");
                params.put("pageSize", "1");
                HttpUtils.get(ServerUrls.SOUP_LIST, params, new HttpUtils.HttpCallback() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onSuccess(String response) {
                        //解析
                        Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        // The response is parsed before the page is checked; a null page list
                        // would throw here, before the guard below.
                        QuerySoupBean bean = gson.fromJson(response, QuerySoupBean.class);
                        // An empty page has no soup to show, and a card already left has no view.
                        if (bean.getResult() == 0 && !bean.getQueryByPage().isEmpty() && isAdded()) {
                            //查询成功
                            Soup mSoup = bean.getQueryByPage().get(0);
                            //更新主界面
                            dateText.setText(TimeAgoUtils.timeAgo(mSoup.getReleaseTime()));

                            //加载html内容
                            WebSettings webSettings = webView.getSettings();
                            //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
                            webSettings.setJavaScriptEnabled(true);
                            // Wide viewport plus overview mode scales the page to the view's
                            // width, and zoom is fully disabled.
                            webSettings.setUseWideViewPort(true);
                            webSettings.setLoadWithOverviewMode(true);
                            webSettings.setSupportZoom(false);
                            webSettings.setBuiltInZoomControls(false);
                            webSettings.setDisplayZoomControls(false);
                            webSettings.setSupportMultipleWindows(true);
                            webSettings.setGeolocationEnabled(true); //开启地理定位
                            webView.setHorizontalScrollBarEnabled(false);//是否显示横向滚动条
                            //设置背景色
                            webView.setBackgroundColor(getResources().getColor(R.color.soupbackground));

                            // A template whose @SoupContents marker receives the entry's HTML; the
                            // style block loads the SimKai font from app assets for the body text.
                            htmlContent = "<!doctype html>\n" +
                                    "<html>\n" +
                                    "<head>\n" +
                                    "    <meta charset=\"utf-8\">\n" +
                                    "    <style>\n" +
                                    "\t\t\n" +
                                    "\t\tbody{ font-family: SimKai;\n" +
                                    "\t\tbackground-color:#ffffff;}\n" +
                                    "\t\n" +
                                    "\t\n" +
                                    "\t\t\n" +
                                    "\t\t@font-face {\n" +
                                    "           font-family: SimKai;\n" +
                                    "\t\n" +
                                    "           src:url(file:///android_asset/font/SimKai.ttf);\n" +
                                    "\t\t}\n" +
                                    "\n" +
                                    "    </style>\n" +
                                    "</head>\n" +
                                    "\n" +
                                    "<body style=\"background-color:#ffffff;\">\n" +
                                    "\n" +
                                    "@SoupContents\n" +
                                    "\n\n\n" +
                                    "</body>\n" +
                                    "</html>";
                            // Contents are inserted as raw HTML, so any markup in them is rendered
                            // by the WebView.
                            htmlContent =htmlContent.replace("@SoupContents", mSoup.getContents());
                            htmlContent =htmlContent.replace("@fontName1", "SimKai");
                            htmlContent =htmlContent.replace("@fontPath0", "file:///android_asset/font/SimKai.ttf");
                            htmlContent =htmlContent.replace("@fontPath1", "file://" + htmlDirectory + "font/SimKai.ttf");

                            // Rendered with the assets base url, so the template's file url for
                            // the font and relative paths in the contents both resolve.
                            webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);

                            // The image url is the image server prefix plus the entry's image
                            // path.
                            com.bumptech.glide.Glide.with(getActivity()).load(ServerUrls.IMAGES + mSoup.getImgurl()).into(soupImage);
                            // The whole page is stripped, so the style block and tags disappear
                            // and only the contents' text remains.
                            contentText.setText(stripHtml(htmlContent));

                        }


                    }

                    @Override
                    public void onFailure(okhttp3.Request request, IOException e) {
                        Log.w(tag, "获取每日一言失败", e);
                    }
                });

            }
        }).start();

        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Caches the bound child views and makes this fragment the click handler for the card layout
     * and the web view.
     */
    void bindViews(){
        dateText = binding.createTime;
        webView = binding.soupContents;
        soupLayout = binding.root;
        soupImage = binding.soupImage;
        contentText = binding.showSoup;

        soupLayout.setOnClickListener(this);
        webView.setOnClickListener(this);
    }

    /**
     * Removes script blocks, then style blocks, then any remaining tag, and finally tidies spaces
     * and blank lines. For example, "<style>x</style><p>a  b</p>" becomes "<p>a  b</p>", then "a
     * b", then "a b".
     */
    public String stripHtml(String inputString) {
        String htmlStr = ""; // 含html标签的字符串

        String textStr = "";

        java.util.regex.Pattern p_script;

        java.util.regex.Matcher m_script;

        java.util.regex.Pattern p_style;

        java.util.regex.Matcher m_style;

        java.util.regex.Pattern p_html;

        java.util.regex.Matcher m_html;

        try {

            // Non-greedy matching removes each script block separately and allows whitespace
            // inside the tags.
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式

            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式

            // Any text from < to the next > is treated as a tag, including stray < characters in
            // the contents.
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

            // All three patterns ignore case, so SCRIPT and Style blocks are removed too.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);

            m_script = p_script.matcher(inputString);

            htmlStr = m_script.replaceAll(""); // 过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);

            m_style = p_style.matcher(htmlStr);

            htmlStr = m_style.replaceAll(""); // 过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);

            m_html = p_html.matcher(htmlStr);

            htmlStr = m_html.replaceAll(""); // 过滤html标签

            textStr = htmlStr;

        } catch (Exception e) {

            System.err.println("Html2Text: " + e.getMessage());

        }
        // Only runs of plain spaces are collapsed; tabs and line breaks are kept.
        textStr = textStr.replaceAll("[ ]+", " ");
        // In multiline mode, each line holding only whitespace is removed together with its line
        // break.
        textStr = textStr.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        return textStr;// 返回文本字符串

    }




    /**
     * Returns the same layout that onCreateView inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_soup;
    }


    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so viewModelFactory is set before any later
        // lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    //点击不同的视图（控件）
    @Override
    public void onClick(View v) {

        // Both ids open the same activity; the second case has no break because it is the last one
        // in the switch.
        switch (v.getId()){
            case R.id.SoupContents:
                startActivity(new Intent(getActivity(),ShowSoupActivity.class));
                break;
            case R.id.soupLinearLayout:
                startActivity(new Intent(getActivity(),ShowSoupActivity.class));

        }
    }
}
