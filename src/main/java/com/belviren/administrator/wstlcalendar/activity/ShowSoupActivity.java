/*
 * Shows one soup entry from the server on its own page. On view setup it asks the soup list
 * endpoint for the first page with a page size of one. It parses the JSON reply with Gson and
 * fills the layout's time, text and image views from the first soup in that page. The network
 * callback is the only place the views are filled, so a failed request or a nonzero result leaves
 * the layout as inflated.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.QuerySoupBean;
import com.belviren.administrator.wstlcalendar.domain.Soup;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.TimeAgoUtils;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;

import java.io.IOException;
import java.util.HashMap;

/**
 * The day's soup (每日一言) on a page of its own: when it was posted, its picture and its text.
 */
public class ShowSoupActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_soup;
    }

    @Override
    protected void initViews() {
        // Page 1 with a page size of 1 asks the server for a single soup.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        HttpUtils.get(ServerUrls.SOUP_LIST, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Date fields in the reply are read with this pattern, so the release time reaches
                // TimeAgoUtils already parsed.
                QuerySoupBean bean = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                        .fromJson(response, QuerySoupBean.class);
                // A nonzero result carries no soup to show. The reply can also arrive after the
                // activity is destroyed, and then its views and Glide are left alone.
                if (bean.getResult() != 0 || isDestroyed()) {
                    return;
                }
                Soup soup = bean.getQueryByPage().get(0);
                ((TextView) findViewById(R.id.show_soup_time)).setText(TimeAgoUtils.timeAgo(soup.getReleaseTime()));
                ((TextView) findViewById(R.id.show_soup_text)).setText(Html.fromHtml(soup.getContents()));
                // The reply's image path is relative, so it is appended to the server's image base
                // URL.
                Glide.with(ShowSoupActivity.this).load(ServerUrls.IMAGES + soup.getImgurl())
                        .into((ImageView) findViewById(R.id.show_soup_image));
            }

            // Network errors are dropped, and the page keeps its unfilled layout.
            @Override
            public void onFailure(okhttp3.Request request, IOException e) {
            }
        });
    }
}
