// Stand-in for com.yanzhenjie.album.Album under its shrunk name a_2 (not served), as UserInfoActivity
// calls it: the same builder and result as Album.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class a_2 {
    public static Album.Builder a(Activity activity) {
        return Album.album(activity);
    }

    public static ArrayList<String> a(Intent data) {
        return Album.parseResult(data);
    }
}
