/*
 * Robolectric tests for app start-up and the main screen: the splash screen's ad flow, switching
 * bottom tabs, keeping tabs across recreation, picking an avatar from the album and syncing
 * programs, run against the server on port 8086. `run` moves the main looper's clock forward in
 * 100 ms steps with short real sleeps, so timed screens advance and server replies can arrive.
 * `splash` builds the first screen and runs it past its 2 s wait. Ads are stored through LitePal's
 * DataSupport, and programs and channels through the app database.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.support.design.widget.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import androidx.work.WorkManager;

import com.belviren.administrator.wstlcalendar.*;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.domain.*;
import com.belviren.administrator.wstlcalendar.enums.SyncAction;
import com.google.gson.Gson;
import com.yanzhenjie.album.AlbumActivity;

import java.io.*;
import java.time.Duration;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * Native graphics mode makes Bitmap compress and decode work with real pixels, which the avatar
 * test needs to read back a width of 7.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static final String MAIN = MainActivity.class.getName();

    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Runs the main looper that long or until done, with time for server answers. */
    private static void run(long millis, BooleanSupplier done) throws InterruptedException {
        // Each step sleeps 20 ms of real time and advances the looper by 100 ms, so `millis` of
        // 2100 gives 21 steps. The loop returns early once `done` is true and asserts nothing if
        // it never is.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    /**
     * Removes and returns the class name of the next activity started from this one, or null if
     * none was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static ActivityController<FirstScreenActivity> splash() throws InterruptedException {
        ActivityController<FirstScreenActivity> c = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        // 2100 ms of looper time runs the screen just past the 2 s no-ad delay.
        run(2100, () -> false);
        return c;
    }

    /**
     * Each call creates a new single-thread executor and waits at most 10 s for the result; an
     * exception thrown by the callable surfaces wrapped in ExecutionException.
     */
    private static <T> T background(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    /** No ad: main after 2 s. A fetched ad is kept and then shown with a countdown, ended by time, skip or a tap. */
    @Test
    public void splashShowsTheKeptAd() throws Exception {
        // With no stored ad and the server stopped, nothing can be fetched, so the splash must go
        // straight to the main screen.
        DataSupport.deleteAll(Ad.class);
        StandInServer.stop();
        assertEquals(MAIN, next(splash().get()));
        // An ad naming a package goes to the app market (none here), not to the web page.
        new Gson().fromJson("{'packagename':'com.example.pro','url':'u'}", Ad.class).save();
        // Tapping an ad that names a package starts nothing here, since no app market is available
        // to handle it.
        Activity market = splash().get();
        market.findViewById(R.id.image).performClick();
        assertNull(next(market));
        // With the server back, the splash fetches the ad and stores it; the test waits up to 5 s
        // for the row.
        DataSupport.deleteAll(Ad.class);
        StandInServer.start(8086);
        splash();
        run(5000, () -> !DataSupport.findAll(Ad.class).isEmpty());
        assertEquals("新年好运", DataSupport.findAll(Ad.class).get(0).getName());

        // A stored ad shows a visible countdown ending in a tab and the skip text, and the screen
        // holds past the usual 2 s until the countdown runs out.
        Activity shown = splash().get();
        TextView time = shown.findViewById(R.id.timeTextview);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().endsWith("\t跳过"));
        assertNull(next(shown));
        run(5000, () -> false);
        assertEquals(MAIN, next(shown));

        Activity skipped = splash().get();
        skipped.findViewById(R.id.timeTextview).performClick();
        assertEquals(MAIN, next(skipped));

        // Tapping the ad opens the web page with its link; pausing and resuming, as on returning
        // from that page, then moves on to the main screen.
        ActivityController<FirstScreenActivity> tapped = splash();
        tapped.get().findViewById(R.id.image).performClick();
        Intent web = shadowOf(tapped.get()).getNextStartedActivity();
        assertEquals("https://www.example.com/ad/newyear", web.getStringExtra("link"));
        tapped.pause().resume();
        assertEquals(MAIN, next(tapped.get()));
    }

    /** Tabs switch; channels (defaults stored on first use) subscribe; discover's ads open; the other tabs open screens. */
    @Test
    public void mainTabsSwitch() throws Exception {
        // Clearing the tables makes the channel tab store its five default channels fresh.
        background(() -> { AppDatabse.getInstance().clearAllTables(); return null; });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertTrue(main.findViewById(R.id.ncalendar).isShown());
        nav.setSelectedItemId(R.id.na_channel);
        run(5000, () -> ((RecyclerView) main.findViewById(R.id.channel_recyclerview)).getChildCount() > 0);
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.channel_recyclerview)).getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.ncalendar).isShown());
        TextView subscribe = ((RecyclerView) main.findViewById(R.id.channel_recyclerview))
                .getChildAt(0).findViewById(R.id.channelbutton);
        assertEquals("退订", subscribe.getText().toString());
        // The first default channel starts subscribed, and one tap switches its button to the
        // subscribe label.
        subscribe.performClick();
        assertEquals("订阅", subscribe.getText().toString());

        nav.setSelectedItemId(R.id.na_discover);
        run(5000, () -> ((RecyclerView) main.findViewById(R.id.discover_recyclerview)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.discover_recyclerview)).getChildAt(0).findViewById(R.id.ad_img).performClick();
        assertEquals("https://www.example.com/ad/discover/1", shadowOf(main).getNextStartedActivity().getStringExtra("link"));

        nav.setSelectedItemId(R.id.na_framework);
        run(300, () -> false);
        main.findViewById(R.id.framework_account).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        nav.setSelectedItemId(R.id.na_workbench);
        run(300, () -> false);
        main.findViewById(R.id.workbench_programs).performClick();
        assertEquals(ProgramActivity.class.getName(), next(main));

        // The "1" requestCode opens the channel tab directly, and the calendar view is never
        // created on that path.
        MainActivity channels = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("requestCode", "1")).setup().get();
        assertTrue(channels.findViewById(R.id.channel_recyclerview).isShown());
        assertNull(channels.findViewById(R.id.ncalendar));
    }

    /** After a recreation the restored tabs are shown and hidden again, not added a second time. */
    @Test
    public void mainTabsSurviveRecreation() throws Exception {
        // After switching to the channel tab and recreating, exactly two fragments sit in the
        // content container and only one is visible, so restored tabs are reused rather than added
        // again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.na_channel);
        run(300, () -> false);
        controller.recreate();
        run(300, () -> false);
        java.util.List<android.support.v4.app.Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        tabs.removeIf(f -> f.getId() != R.id.content);
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.stream().filter(android.support.v4.app.Fragment::isVisible).count());
    }

    /** The drawer's camera item picks an image in the album; it becomes the avatar. */
    @Test
    public void drawerCameraSetsAvatar() throws Exception {
        // A 7×5 PNG is written to external storage for the album to list; its width of 7 later
        // shows that this image became the avatar.
        File picture = new File(Environment.getExternalStorageDirectory(), "head.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_camera, 0);
        // The camera item starts the album for a result, and the same intent is used to build
        // AlbumActivity.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The album's result code and intent are passed back to the main screen as the result of
        // its request.
        shadowOf(main).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        ImageView head = main.findViewById(R.id.iv_head);
        assertEquals(7, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
    }

    /** The main screen syncs the logged-in user's programs, those made before login too. */
    @Test
    public void mainSyncsTheUsersPrograms() throws Exception {
        // User 3 is logged in, and a program saved before login is stored with the ADD_NOLOGIN
        // state.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user", "{\"uid\":\"3\"}").commit();
        Program program = Program.newInstance();
        program.setTitle("offline");
        program.setBegintime(System.currentTimeMillis() + 86400000L);
        program.setRstate(SyncAction.ADD_NOLOGIN.getCode());
        ProgramDao dao = AppDatabse.getInstance().getProgramDao();
        long id = background(() -> dao.insert(program));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the main screen starts the sync through WorkManager; once it is idle, the
        // program should belong to user 3 and be marked NORMAL.
        assertTrue(WorkManager.getInstance().awaitIdle(10000));
        Program synced = background(() -> dao.findById(id));
        assertEquals("3", synced.getUid());
        assertEquals(SyncAction.NORMAL.getCode(), synced.getRstate());
    }
}
