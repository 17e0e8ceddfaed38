package com.belviren.administrator.wstlcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.tool.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.necer.ncalendar.c.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static int phones = (int) (System.currentTimeMillis() % 10000) * 1000;

    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Lets the main looper run until the condition holds (HTTP answers arrive on it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static JsonObject storedUser() {
        return new Gson().fromJson(prefs().getString("user", "{}"), JsonObject.class);
    }

    /** A fresh account on the server stand-in (password 123456), stored as the logged-in user. */
    private static JsonObject loggedInNewUser() throws Exception {
        JsonObject user = new Gson().fromJson(get(b_2.j + "?username=" + newPhone() + "&password="
                + Md5Utils.md5("123456")), JsonObject.class).getAsJsonObject("user");
        prefs().edit().putString("user", user.toString()).putString("imgPath", "").commit();
        return user;
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void editInDialog(Activity activity, int row, String text) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void userInfoShowsAndEditsTheStoredUser() throws Exception {
        JsonObject user = loggedInNewUser();
        String uid = user.get("uid").getAsString();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("uid", uid)).setup().get();
        assertEquals(user.get("nickname").getAsString(), text(activity, R.id.info_nickname));
        assertEquals(user.get("mobile").getAsString(), text(activity, R.id.info_phonenum));
        assertEquals("写下你的个性签名吧！", text(activity, R.id.info_geqian));

        editInDialog(activity, R.id.usernicknameinfo, "新昵称");
        await(() -> "新昵称".equals(storedUser().get("nickname").getAsString()));
        assertEquals("新昵称", text(activity, R.id.info_nickname));
        editInDialog(activity, R.id.usergeqianinfo, "新签名");
        await(() -> storedUser().has("geqian") && "新签名".equals(storedUser().get("geqian").getAsString()));
        assertEquals("新签名", text(activity, R.id.info_geqian));

        activity.findViewById(R.id.address_relativeLayout).performClick();
        FrameLayout frame = activity.findViewById(R.id.frameLayout);
        assertEquals(View.VISIBLE, frame.getVisibility());
        ListView places = (ListView) ((android.view.ViewGroup) frame.getChildAt(0)).getChildAt(1);
        for (int level = 0; level < 4; level++) {
            places.performItemClick(null, 0, 0);
        }
        await(() -> storedUser().has("province"));
        assertEquals("北京市", storedUser().get("province").getAsString());
        assertEquals("东城区", storedUser().get("country").getAsString());
        assertEquals("北京市东城区北京市", text(activity, R.id.info_address));
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(uid, CalendarUser.getCurrentUserId());
    }

    /** The avatar is compressed and the compressed file (not the picked original) is uploaded. */
    @Test
    public void avatarUploadSendsTheCompressedImage() throws Exception {
        String uid = loggedInNewUser().get("uid").getAsString();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("uid", uid)).setup().get();
        activity.findViewById(R.id.userimginfo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.yanzhenjie.album.AlbumActivity", album.getComponent().getClassName());

        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("album.result", paths));
        await(() -> !prefs().getString("imgPath", "").isEmpty());
        File compressed = new File(prefs().getString("imgPath", ""));
        assertTrue(compressed.getName().startsWith("compressed_"));
        String headimgurl = storedUser().get("headimgurl").getAsString();
        assertTrue(headimgurl, headimgurl.startsWith("avatar/" + uid + "-"));
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(b_2.m + headimgurl).build()).execute()) {
            assertEquals(compressed.length(), image.body().bytes().length);
        }
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.userimginfo)).getDrawable());
    }
}
