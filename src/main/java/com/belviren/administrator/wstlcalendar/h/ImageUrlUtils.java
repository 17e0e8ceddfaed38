package com.belviren.administrator.wstlcalendar.h;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

public class ImageUrlUtils {

    /** A full http(s) URL stays as it is; a path the server gave is put under its image base URL. */
    public static String fixImageUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // No slash is added: "a/b.png" becomes the resUrl string followed directly by "a/b.png". A
        // null url is returned unchanged above.
        return MyApplication.getAppContext().getString(R.string.resUrl) + url;
    }
}
