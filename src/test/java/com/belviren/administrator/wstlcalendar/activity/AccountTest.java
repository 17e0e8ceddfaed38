/*
 * Drives the login, third-party login, registration, password recovery and profile screens through
 * Robolectric against the server on port 8086, typing into views and clicking buttons as a user
 * would. Results are read back from toasts, from the user JSON stored in the user preferences and
 * from the activity each screen starts when it finishes. Fresh phone numbers come from a counter
 * seeded by the clock, and await pumps the main looper until answers show up.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.tool.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.tencent.tauth.Tencent;

import java.io.*;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The cast applies to the remainder, so the seed is a multiple of 1000 below 10,000,000 and
     * newPhone always has eight digits after its prefix; seed 4,321,000 first gives 13904321001.
     */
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
        // Runs up to 500 rounds of 10 ms, then asserts, so a condition that is still false fails
        // the test.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static byte[] get(String url) throws Exception {
        // A synchronous call; try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static JsonObject newAccount(String phone) throws Exception {
        // Registers directly over HTTP, skipping the screens, with a hashed fixed password, and
        // returns the user object from the reply.
        return new Gson().fromJson(new String(get(ServerUrls.REGISTER + "?username=" + phone + "&password=" + Md5Utils.md5("123456")),
                "UTF-8"), JsonObject.class).getAsJsonObject("user");
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
    }

    private static String stored(String field) {
        // Missing preferences parse as an empty object, so every field then reads as null.
        JsonObject user = new Gson().fromJson(prefs().getString("user", "{}"), JsonObject.class);
        return user.has(field) ? user.get(field).getAsString() : null;
    }

    private static void text(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void assertToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String opened(Activity a) throws Exception {
        await(a::isFinishing);
        // Waits for the screen to finish, then returns the class name of the activity it started,
        // for the caller to compare.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static final String MAIN = MainActivity.class.getName();

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        text(a, R.id.username, phone);
        text(a, R.id.pwd, password);
        click(a, R.id.PhoneNumLogin);
        return a;
    }

    @Test
    public void loginWithRightPasswordStoresUserAndOpensMain() throws Exception {
        // Clearing first ensures the user id checked below comes from this login and not from an
        // earlier test.
        prefs().edit().clear().commit();
        assertEquals(MAIN, opened(login("13800000001", "123456")));
        // 13800000001 is expected to be the server's user 1.
        assertEquals("1", CalendarUser.getCurrentUserId());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() throws Exception {
        login("", "123456");
        assertToast("账号不能为空");
        login("13800000001", " ");
        assertToast("密码不能为空");
        // Each call starts a new LoginActivity. Toasts are checked in order, and a wrong password
        // must leave the screen open.
        LoginActivity a = login("13800000001", "654321");
        assertToast("密码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void qqAndWeChatWithoutAppGiveTheCodesAnswer() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        // No QQ account is set here, so QQ login is expected to fail authorisation, and WeChat
        // reports that its client is missing.
        click(a, R.id.qqLogin);
        assertToast("授权失败");
        click(a, R.id.weixinLogin);
        assertToast("您还未安装微信客户端");
    }

    @Test
    public void qqAccountRegistersThenLogsInAndOpensMain() throws Exception {
        // Tencent.setAccount sets the account that QQ login returns; a fresh id keeps the account
        // new for this run.
        Tencent.setAccount("qq" + newPhone(), "QQ用户", "女", "广东", "深圳", "http://qzapp.qlogo.cn/qq.png");
        try {
            String[] uids = new String[2];
            // Logging in twice with the same account must give one uid: the first pass registers
            // the account and the second finds it.
            for (int time = 0; time < 2; time++) {
                LoginActivity a = start(LoginActivity.class);
                click(a, R.id.qqLogin);
                assertEquals(MAIN, opened(a));
                assertEquals("QQ用户", stored("nickname"));
                uids[time] = CalendarUser.getCurrentUserId();
            }
            assertEquals(uids[0], uids[1]);
        } finally {
            // Reset so that later tests see no QQ account.
            Tencent.setAccount(null, null, null, null, null, null);
        }
    }

    @Test
    public void registerWithSmsCodeCreatesTheAccount() throws Exception {
        String phone = newPhone();
        RegisterActivity a = start(RegisterActivity.class);
        text(a, R.id.phoneNumber, phone);
        text(a, R.id.regPassword, "abc123");
        text(a, R.id.reregPassword, "abc123");
        click(a, R.id.checkPhone);
        // The second registration step appears only after the server accepts the phone number.
        await(() -> shown(a, R.id.register2));
        click(a, R.id.sendvcode);
        // The code is taken from what the server recorded as sent to this phone, then entered as a
        // user would.
        await(() -> StandInServer.lastSmsCode(phone) != null);
        text(a, R.id.vcode, StandInServer.lastSmsCode(phone));
        click(a, R.id.checkCode);
        assertEquals(MAIN, opened(a));
        // A fresh login with the new password proves the account exists.
        assertEquals(MAIN, opened(login(phone, "abc123")));
    }

    @Test
    public void registerChecksInputTakenPhoneAndCode() throws Exception {
        RegisterActivity a = start(RegisterActivity.class);
        // Each row holds phone, password, confirmation and the expected toast, and the rows run in
        // order on one screen. The last row swaps the leading 13 for 19, so 13904321001 becomes
        // the unregistered 19904321001; its null means no toast is expected, because that row
        // passes.
        String[][] steps = {{"12345678901", "abc123", "abc123", "手机号码不规范"},
                {"13912345678", "abc12", "abc12", "密码不能少于6位"},
                {"13912345678", "abc123", "abc12", "确认密码不能少于6位"},
                {"13912345678", "abc123", "abc124", "两次密码不一致"},
                {"13800000001", "abc123", "abc123", "账号已存在"},
                {newPhone().replaceFirst("13", "19"), "abc123", "abc123", null}};
        for (String[] step : steps) {
            text(a, R.id.phoneNumber, step[0]);
            text(a, R.id.regPassword, step[1]);
            text(a, R.id.reregPassword, step[2]);
            click(a, R.id.checkPhone);
            if (step[3] != null) {
                assertToast(step[3]);
            }
        }
        // Only the accepted last row opens step two. A 5-digit code then fails the format check,
        // and a wrong 6-digit code is rejected.
        await(() -> shown(a, R.id.register2));
        text(a, R.id.vcode, "12345");
        click(a, R.id.checkCode);
        assertToast("验证码不规范");
        text(a, R.id.vcode, "123456");
        click(a, R.id.checkCode);
        assertToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void recoverSetsANewPasswordToLogInWith() throws Exception {
        String phone = newPhone();
        // The account is created over HTTP so that only the recovery screens are under test; its
        // uid is compared after the reset.
        String uid = newAccount(phone).get("uid").getAsString();
        RecoverPwdActivity a = start(RecoverPwdActivity.class);
        text(a, R.id.recover_phonenum, phone);
        click(a, R.id.recover_sendvcode);
        await(() -> shown(a, R.id.reover_Pwd));
        text(a, R.id.recover_code, StandInServer.lastSmsCode(phone));
        text(a, R.id.recover_newPwd, "newpw1");
        click(a, R.id.reover_Pwd);
        assertEquals(LoginActivity.class.getName(), opened(a));
        assertEquals(MAIN, opened(login(phone, "newpw1")));
        assertEquals(uid, CalendarUser.getCurrentUserId());
    }

    @Test
    public void recoverRefusesUnknownPhoneAndBadInput() throws Exception {
        RecoverPwdActivity a = start(RecoverPwdActivity.class);
        text(a, R.id.recover_phonenum, "1381234");
        click(a, R.id.recover_sendvcode);
        assertToast("手机号码不规范");
        // The number starting with 16 is well formed but was never registered.
        text(a, R.id.recover_phonenum, newPhone().replaceFirst("13", "16"));
        click(a, R.id.recover_sendvcode);
        assertToast("账号未注册");
        text(a, R.id.recover_code, "1234");
        // The code format is checked before the new password, so a 6-digit code with a 5-character
        // password reaches the password check.
        click(a, R.id.reover_Pwd);
        assertToast("验证码不规范");
        text(a, R.id.recover_code, "123456");
        text(a, R.id.recover_newPwd, "12345");
        click(a, R.id.reover_Pwd);
        assertToast("新密码不规范");
    }

    private static UserInfoActivity userInfo(JsonObject user) {
        // An empty imgPath starts the screen without a stored avatar path; the avatar test later
        // waits for it to become non-empty.
        prefs().edit().putString("user", user.toString()).putString("imgPath", "").commit();
        return Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("uid", user.get("uid").getAsString())).setup().get();
    }

    private static void editInDialog(Activity a, int row, String text) {
        click(a, row);
        // The dialog's custom view is expected to be the EditText itself.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void userInfoShowsAndEditsTheStoredUser() throws Exception {
        JsonObject user = newAccount(newPhone());
        UserInfoActivity a = userInfo(user);
        assertEquals(user.get("nickname").getAsString(), text(a, R.id.info_nickname));
        assertEquals(user.get("mobile").getAsString(), text(a, R.id.info_phonenum));
        // A fresh account has no signature, so the placeholder text is shown, and an address built
        // from missing parts must not spell out null.
        assertEquals("写下你的个性签名吧！", text(a, R.id.info_geqian));
        assertFalse(text(a, R.id.info_address).contains("null"));

        editInDialog(a, R.id.usernicknameinfo, "新昵称");
        await(() -> "新昵称".equals(stored("nickname")));
        assertEquals("新昵称", text(a, R.id.info_nickname));

        click(a, R.id.address_relativeLayout);
        ViewGroup frame = a.findViewById(R.id.frameLayout);
        assertTrue(shown(a, R.id.frameLayout));
        // The place list is the second child of the picker's first child; clicking its first entry
        // four times walks down four levels.
        ListView places = (ListView) ((ViewGroup) frame.getChildAt(0)).getChildAt(1);
        for (int level = 0; level < 4; level++) {
            places.performItemClick(null, 0, 0);
        }
        await(() -> "东城区".equals(stored("country")));
        // The shown address joins the stored parts, and this assertion fixes their order.
        assertEquals("北京市东城区北京市", text(a, R.id.info_address));
    }

    @Test
    public void avatarUploadSendsTheCompressedImageNotThePickedOne() throws Exception {
        UserInfoActivity a = userInfo(newAccount(newPhone()));
        click(a, R.id.userimginfo);
        // The album request is captured so its result can be faked with the path of a picked
        // image.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The image is 1200 × 900, which gives the screen something to shrink before upload.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("album.result", paths));
        await(() -> !prefs().getString("imgPath", "").isEmpty());
        File compressed = new File(prefs().getString("imgPath", ""));
        // The served file must be as long as the compressed file stored in imgPath, which shows
        // the upload used that file rather than picked.png.
        assertEquals(compressed.length(), get(ServerUrls.IMAGES + stored("headimgurl")).length);
    }
}
