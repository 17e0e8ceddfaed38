/*
 * Robolectric tests for the friend list, the contacts screen, the notification screen and push
 * handling, run against the local server on port 8086. The server starts once for the class and
 * stops after the last test, so its state carries from one test to the next. The helpers share one
 * pattern. `login` writes the current user into shared preferences for the screens to read. `bg`
 * moves database and HTTP calls onto a worker thread. `idleUntil` alternates short sleeps with
 * draining the main looper until a condition holds. Tests that count notification rows clear every
 * table first. The friend-request test counts pushes relative to a value read beforehand, because
 * earlier tests may already have pushed to the same user.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.Contacts.Contact;
import com.belviren.administrator.wstlcalendar.Contacts.SideBar;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.fragment.FriendFragment;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Runs once before any test in the class, so every test shares one running server and whatever
     * it has stored.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The device's contacts provider: rows inserted through the ContentResolver. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Each entry is {display name, number} in insertion order; `query` copies all of them for
         * every call and ignores the uri, projection, selection and sort order, so any sorting
         * seen on screen is done by the activity.
         */
        final List<Object[]> rows = new ArrayList<>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            rows.forEach(c::addRow);
            return c;
        }
        /**
         * Only the name and number values are kept, and the given uri is returned unchanged rather
         * than a uri for the new row.
         */
        public Uri insert(Uri u, ContentValues v) {
            rows.add(new Object[]{v.get(Phone.DISPLAY_NAME), v.get(Phone.NUMBER)});
            return u;
        }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Stores {"uid":"<uid>"} under key "user" in the "user" preferences file; passing null to
     * putString removes the key, which reads as logged out, and commit writes synchronously so the
     * next activity sees the change.
     */
    static void login(String uid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", uid == null ? null : "{\"uid\":\"" + uid + "\"}").commit();
    }

    /**
     * Polls up to 400 times with a 25 ms sleep and a main-looper drain each round, about 10 s in
     * total; the sleep gives worker threads and server replies time to land, and the final assert
     * fails the test if the condition never became true.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the callable on a new thread and waits at most 10 s; any exception, including the
     * timeout or one thrown inside the callable, is rethrown as an AssertionError so the test
     * fails with its cause.
     */
    static <T> T bg(Callable<T> callable) {
        try {
            FutureTask<T> task = new FutureTask<>(callable);
            new Thread(task).start();
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the number of rows the SQL yields; try-with-resources closes the cursor even if
     * counting throws.
     */
    static int count(String sql) {
        return bg(() -> {
            try (Cursor c = AppDatabse.getInstance().query(sql, null)) {
                return c.getCount();
            }
        });
    }

    /**
     * Sends a POST with the form body when `form` is non-null (setDoOutput) and a GET otherwise;
     * the "\A" delimiter makes `next` return the whole body, and an empty body throws, which `bg`
     * turns into a test failure.
     */
    static String http(String path, String form) {
        return bg(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8086/" + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes("UTF-8"));
            }
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        });
    }

    /**
     * Casts the most recently shown dialog, so it throws if that dialog is not a MaterialDialog.
     */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Draining the looper after the click lets work the click handler posted run before the caller
     * checks the result.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myFriendsAreListedWithAvatarsAndNoUserShowsTheMessage() throws Exception {
        login("1");
        RecyclerView list = Robolectric.setupActivity(MyFriendActivity.class).findViewById(R.id.friend_RecyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.item_key)).getText().toString());
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.item_value)).getText().toString());
        idleUntil(() -> ((android.widget.ImageView) row.findViewById(R.id.item_imgs)).getDrawable() != null);

        login(null);
        MyFriendActivity loggedOut = Robolectric.setupActivity(MyFriendActivity.class);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.friend_message).getVisibility());
    }

    @Test
    public void contactsSortByPinyinOrLatinFirstLetterWithOthersLast() {
        // The expected "ABWZ##" shows that the Chinese and Latin names sort by their first letter,
        // while the name starting with a digit and the empty name both get '#' and come after
        // every letter.
        List<Contact> contacts = new ArrayList<>(Arrays.asList(new Contact("王五", "1"), new Contact("10086", "2"),
                new Contact("bob", "3"), new Contact("张三", "4"), new Contact("阿姨", "5"), new Contact("", "6")));
        Collections.sort(contacts);
        StringBuilder letters = new StringBuilder();
        contacts.forEach(c -> letters.append(c.getFirstLetter()));
        assertEquals("ABWZ##", letters.toString());
    }

    @Test
    public void contactsSortedSideBarJumpsAndTapSendsFriendRequest() throws Exception {
        login("1");
        // Registering the provider under the "com.android.contacts" authority routes resolver
        // calls for Phone.CONTENT_URI to FakeContacts, and granting READ_CONTACTS lets the
        // activity read contacts instead of asking for permission.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String[] people = {"王五", "13900009999", "小刚", "13800000003", "阿花", "13900008888"};
        // The first three rows take name people[2i] and number people[2i+1]; for example i=1 gives
        // 小刚 with 13800000003. The other twenty rows are "Zoe 3" to "Zoe 22" with numbers
        // "13900003" to "139000022".
        for (int i = 0; i < 23; i++) {
            ContentValues v = new ContentValues();
            v.put(Phone.DISPLAY_NAME, i < 3 ? people[2 * i] : "Zoe " + i);
            v.put(Phone.NUMBER, i < 3 ? people[2 * i + 1] : "1390000" + i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, v);
        }
        ContactsActivity activity = Robolectric.setupActivity(ContactsActivity.class);
        ListView list = activity.findViewById(R.id.listViewtxl);
        // After sorting, 阿花 is first and 王五 second, so position 2 (小刚) is the first contact under
        // X.
        assertEquals("阿花", ((Contact) list.getItemAtPosition(0)).getName());
        assertEquals("小刚", ((Contact) list.getItemAtPosition(2)).getName());

        SideBar sideBar = activity.findViewById(R.id.side_bar);
        // The y value is the middle of the slot at index 23 of SideBar.LETTERS, the X slot
        // according to the trailing comment; for a bar of height h with n letters it is h × 23.5 /
        // n, and the touch should scroll the list so position 2 is first.
        float y = sideBar.getHeight() * (23 + 0.5f) / SideBar.LETTERS.length; // X
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getFirstVisiblePosition());

        // The push count for user 3 is read beforehand, so the final check counts only the request
        // sent by this tap, whatever earlier tests pushed.
        int pushes = StandInServer.pushes("3").size();
        list.performItemClick(null, 2, 2);
        assertTrue(dialog().getContentView().getText().toString().contains("13800000003"));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> "已发送好友邀请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pushes + 1, StandInServer.pushes("3").size());

        // Position 1 is 王五, whose number the server is expected not to know, so confirming leaves
        // the dialog open with the expected text.
        list.performItemClick(null, 1, 1);
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> "系统不存在该用户".equals(String.valueOf(dialog().getContentView().getText())));
    }

    @Test
    public void contactsPermissionRequestCancelledAsksForThePermission() {
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        ContactsActivity activity = Robolectric.setupActivity(ContactsActivity.class);
        // Empty permission and result arrays for request code 1 act as a cancelled permission
        // dialog, which should show the expected toast.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendFragmentListsTheUsersFriends() throws Exception {
        login("2");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its view is in place for the lookups
        // that follow; the test takes the fragment root's first child to be the friend list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendFragment()).commitNow();
        ViewGroup root = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.item_key)).getText().toString());
    }

    @Test
    public void notificationsByTypeUnreadMarkedAcceptAndRefuse() throws Exception {
        // Clearing the tables leaves only the two notifications inserted below. The username is
        // 137 followed by nanoTime mod 10^8 padded to 8 digits, so repeat runs register new
        // accounts; for example ...123456789 gives 13723456789. The regex keeps only the uid
        // digits from the JSON reply.
        bg(() -> { AppDatabse.getInstance().clearAllTables(); return null; });
        String fresh = http("user/register", String.format("username=137%08d&password=1", System.nanoTime() % 100000000L))
                .replaceAll("(?s).*\"uid\":\"(\\d+)\".*", "$1");
        // Creates the friend request on the server, so accepting it later makes the new user
        // appear among user 2's friends.
        http("friend/request", "userId=" + fresh + "&friendId=2");
        // Type 2 carries an inviter and an invitee, the friend request shown in the second tab;
        // type 1 below carries a program title, shown in the first tab.
        bg(() -> AppDatabse.getInstance().getNotifyDao().insert(Notify.newInstance((byte) 2,
                "{\"inviter\":\"" + fresh + "\",\"invitee\":\"2\"}")));
        bg(() -> AppDatabse.getInstance().getNotifyDao().insert(Notify.newInstance((byte) 1, "{\"title\":\"团建\",\"type\":3}")));
        login("2");
        NotifyActivity activity = Robolectric.setupActivity(NotifyActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The test takes root children 2 and 3 to be the program list and the friend list; only
        // the first tab's list is visible at the start.
        RecyclerView programs = (RecyclerView) root.getChildAt(2), friends = (RecyclerView) root.getChildAt(3);
        idleUntil(() -> programs.getChildCount() == 1);
        assertEquals(View.GONE, friends.getVisibility());
        // Inside each item, child 1 is expected to be the title and child 2 the unread label.
        ViewGroup row = (ViewGroup) ((ViewGroup) programs.getChildAt(0)).getChildAt(0);
        assertEquals("团建", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("未读", ((TextView) row.getChildAt(2)).getText().toString());

        // Opening the notification clears its unread label; confirming should then add a program
        // with the same title to the local database.
        tap(row);
        assertEquals("", ((TextView) row.getChildAt(2)).getText().toString());
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> count("select * from program where title = '团建'") == 1);
        // Refusing should leave the notification marked read with an expiry at or before now.
        tap(row);
        tap(dialog().getActionButton(DialogAction.NEGATIVE));
        idleUntil(() -> count("select * from notify where type = 1 and read = 1 and expire <= "
                + System.currentTimeMillis()) == 1);

        ((TabLayout) activity.findViewById(R.id.notify_tab)).getTabAt(1).select();
        // Selecting the second tab swaps the lists: friend requests become visible and programs
        // are hidden.
        idleUntil(() -> friends.getVisibility() == View.VISIBLE && friends.getChildCount() == 1);
        assertEquals(View.GONE, programs.getVisibility());
        // Accepting the request should make the server list the new user as user 2's friend;
        // `http` is polled until the reply names that uid.
        tap(((ViewGroup) friends.getChildAt(0)).getChildAt(0));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> http("friend/query?userId=2", null).contains("\"friendUid\":\"" + fresh + "\""));
    }

    /**
     * Returns the newest push the server recorded for the uid; it throws if there are none.
     */
    static String last(String uid) {
        List<String> pushes = StandInServer.pushes(uid);
        return pushes.get(pushes.size() - 1);
    }

    /**
     * Passes the message to the push API with this app's registration id; the 100 ms sleep and the
     * looper drain give the receiving code time to store it and show any dialog.
     */
    static void deliver(String message) throws InterruptedException {
        JPushInterface.push(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), message);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistersAndStoresFriendRequestsAndInvitations() throws Exception {
        // Tables are cleared so the final count sees only this test's notifications, and the
        // friends screen is opened so a received push has a screen for its dialog. System.out is
        // captured to detect the registration log line and restored in the finally block so later
        // output is not lost. The friend request is sent again on every poll round, so `last`
        // picks the newest one.
        bg(() -> { AppDatabse.getInstance().clearAllTables(); return null; });
        login("1");
        Robolectric.setupActivity(MyFriendActivity.class);
        JPushInterface.init(RuntimeEnvironment.getApplication());
        String regId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            idleUntil(() -> http("friend/request", "userId=3&friendId=1") != null
                    && log.toString().contains("registration id " + regId));
        } finally {
            System.setOut(out);
        }
        // A friend request push should store one type-2 notification and show a dialog naming the
        // inviter.
        deliver(last("1"));
        idleUntil(() -> count("select * from notify where type = 2") == 1);
        assertTrue(dialog().getContentView().getText().toString().contains("小刚 请求添加为好友"));

        // A schedule invitation should store a type-1 notification and show a dialog with a custom
        // view.
        deliver("{\"errno\":0,\"message\":\"INVITE_SCHEDULE\",\"data\":{\"title\":\"聚餐\"}}");
        idleUntil(() -> count("select * from notify where type = 1 and content like '%聚餐%'") == 1);
        assertTrue(dialog().getCustomView() != null);

        // A message with a nonzero errno and one with an unknown message type must store nothing,
        // so the total stays at the two stored above.
        deliver(last("1").replace("\"errno\":0", "\"errno\":1"));
        deliver("{\"errno\":0,\"message\":\"HELLO\",\"data\":{}}");
        assertEquals(2, count("select * from notify"));
    }

    @Test
    public void pushWithNoFittingScreenIsStoredWithoutADialog() throws Exception {
        bg(() -> { AppDatabse.getInstance().clearAllTables(); return null; });
        login("1");
        http("friend/request", "userId=3&friendId=1");
        deliver(last("1"));
        idleUntil(() -> count("select * from notify where type = 2") == 1);

        // The plain Activity on top has no place for the dialog: the second push is still stored,
        // and neither delivery in this test shows a dialog.
        Robolectric.setupActivity(android.app.Activity.class);
        deliver("{\"errno\":0,\"message\":\"INVITE_SCHEDULE\",\"data\":{\"title\":\"聚餐\"}}");
        idleUntil(() -> count("select * from notify where type = 1") == 1);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
