/*
 * Drives the home fragment of MainActivity end to end under Robolectric. It covers the date header
 * and its lunar texts, the day's programs read from the AppDatabse Room database, and channel
 * cards that follow the Channels table. It also covers the DialogGLC date-jump wheels and
 * ShowLunarActivity's almanac fed by the local server on port 8086. Database writes run on a
 * separate thread through onWorker. UI results are polled with waitUntil, which idles the main
 * looper between checks so posted callbacks land. openHome or the almanac test must set page
 * before text() is used, and jump() must set wheels before pick() or shown().
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.MainActivity;
import com.belviren.administrator.wstlcalendar.activity.ShowLunarActivity;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.domain.Channels;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.library.view.GregorianLunarCalendarView;
import com.necer.ncalendar.calendar.NCalendar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Root view searched by text(); the almanac test repoints it to ShowLunarActivity's decor
     * view.
     */
    private View page;
    private GregorianLunarCalendarView wheels;

    /**
     * One server on port 8086 serves every test in the class.
     */
    @BeforeClass
    public static void start() throws Exception {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stop() {
        StandInServer.stop();
    }

    /**
     * Runs the work on a new thread and blocks until it ends; task.get rethrows any failure
     * wrapped in an ExecutionException, which fails the test.
     */
    private static void onWorker(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        task.get();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds, and idles the main looper each
     * round; the final assertion fails the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Sets up MainActivity, takes the fragment placed in R.id.content, and stores its view in
     * page.
     */
    private Fragment openHome() {
        Fragment home = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content);
        page = home.getView();
        return home;
    }

    /** Turns a wheel; gives the day and what the month and day wheels show. */
    private String pick(int wheel, int value) {
        // Wheel index 0, 1 and 2 is the year, month and day picker. onValueChange is called by
        // hand because NumberPicker.setValue does not notify the listener.
        NumberPicker picker = (NumberPicker) wheels.getChildAt(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        wheels.onValueChange(picker, old, value);
        // Yields text such as "2023年3月22日 闰二月初一": the dialog's Gregorian date, a space, then the
        // month and day wheel texts.
        return ymd(wheels.getCalendarData().getCalendar()) + " " + shown(1) + shown(2);
    }

    private String shown(int wheel) {
        NumberPicker picker = (NumberPicker) wheels.getChildAt(wheel);
        // A wheel without displayed values shows its number followed by "."; otherwise the index
        // is value minus minimum, so minimum 1 and value 3 give entry 2.
        return picker.getDisplayedValues() == null ? picker.getValue() + "."
                : picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
    }

    private static String ymd(Calendar c) {
        // Calendar.MONTH is zero-based, hence the +1.
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * Clicking the date header opens DialogGLC; the latest dialog is taken as that one and its
     * calendar view becomes wheels.
     */
    private DialogGLC jump() {
        page.findViewById(R.id.tv_date).performClick();
        DialogGLC dialog = (DialogGLC) ShadowDialog.getLatestDialog();
        wheels = dialog.findViewById(R.id.calendar_view);
        return dialog;
    }

    /**
     * Month index 1 is February, because GregorianCalendar months are zero-based; the end time
     * equals the begin time.
     */
    private static void save(String title, int day, int hour, int minute) {
        Program program = new Program();
        program.setTitle(title);
        program.setBegintime(new GregorianCalendar(2024, 1, day, hour, minute).getTimeInMillis());
        program.setEndtime(program.getBegintime());
        AppDatabse.getInstance().getProgramDao().insert(program);
    }

    @Test
    public void dayDatesProgramsAndCards() throws Exception {
        // The last Channels argument marks a subscription: weather (4) and headnews (7) are on and
        // soup (6) and ad (8) are off, which matches the cards expected below.
        ChannelsDao channels = AppDatabse.getInstance().getChannelsDao();
        onWorker(() -> {
            // Clearing all tables first keeps rows from earlier tests out of the counts.
            AppDatabse.getInstance().clearAllTables();
            channels.insertAll(Arrays.asList(new Channels(4, "weather", "", "", 1), new Channels(6, "soup", "", "", 0),
                    new Channels(7, "headnews", "", "", 1), new Channels(8, "ad", "", "", 0)));
            // Two programs fall on day 10, at 09:30 and at 23:59 with an empty title, and one
            // falls at 00:00 on day 11; only the first two should be listed.
            save("体检", 10, 9, 30);
            save("", 10, 23, 59);
            save("明天", 11, 0, 0);
        });
        Fragment home = openHome();
        ((NCalendar) page.findViewById(R.id.ncalendar)).setDate("2024-2-10");
        assertEquals("2024年2月10日 农历正月初一 甲辰龙年 丙寅月 甲辰日", text(R.id.tv_date) + " " + text(R.id.tv_lunar)
                + " " + text(R.id.lunaryear) + " " + text(R.id.suicimonth) + " " + text(R.id.suiciday));
        // The expected yi text comes from the same lunar library, with its entries joined by
        // single spaces.
        assertEquals(String.join(" ", Solar.fromYmd(2024, 2, 10).getLunar().getDayYi()), text(R.id.textyi));

        // the day's programs (not 00:00 next day); a long press deletes one
        RecyclerView events = (RecyclerView) ((ViewGroup) page.findViewById(R.id.ll_sc_content)).getChildAt(0);
        // The list fills asynchronously, so the test waits for exactly the two day-10 programs.
        waitUntil(() -> events.getAdapter().getItemCount() == 2);
        // A manual measure and layout, 800 px wide with an unspecified height, makes the
        // RecyclerView create child rows, which getChildAt needs.
        events.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
        events.layout(0, 0, 800, events.getMeasuredHeight());
        View row = events.getChildAt(0);
        // The first row shows 09:30 and its title; the second row's empty title is rendered with
        // placeholder text.
        assertEquals("09:30 体检 没有标题", ((TextView) ((ViewGroup) row).getChildAt(0)).getText() + " "
                + ((TextView) row.findViewById(R.id.title)).getText() + " "
                + ((TextView) events.getChildAt(1).findViewById(R.id.title)).getText());
        // A long press opens a MaterialDialog; its positive button confirms the delete, leaving
        // one row.
        row.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> events.getAdapter().getItemCount() == 1);

        // The today button must bring the header back to the current date.
        page.findViewById(R.id.toDateImageButton).performClick();
        assertEquals(ymd(Calendar.getInstance()), text(R.id.tv_date));

        // the cards of subscribed channels
        FragmentManager cards = home.getChildFragmentManager();
        // The cards live in the fragment's child manager, one container per channel.
        waitUntil(() -> cards.findFragmentById(R.id.weather_layout) instanceof WeatherFragment
                && cards.findFragmentById(R.id.headnews_layout) instanceof HeadNewsFragment);
        // Subscribing to soup and dropping weather must add a soup card and empty the weather
        // container.
        onWorker(() -> {
            channels.updateChannel(new Channels(6, "soup", "", "", 1));
            channels.updateChannel(new Channels(4, "weather", "", "", 0));
        });
        waitUntil(() -> cards.findFragmentById(R.id.soup_layout) instanceof SoupFragment
                && cards.findFragmentById(R.id.weather_layout) == null);
    }

    @Test
    public void dateJumpWithLeapMonthsAndMonthLengths() throws Exception {
        openHome();
        // The dialog starts on a Gregorian date of 2023/3/22, and then the indicator's second
        // child is clicked; the following assertions expect lunar texts on the month and day
        // wheels.
        DialogGLC dialog = jump();
        pick(0, 2023);
        pick(1, 3);
        pick(2, 22);
        ((ViewGroup) dialog.findViewById(R.id.indicator_view)).getChildAt(1).performClick();
        assertEquals("2023年3月22日 闰二月初一", pick(2, 1));
        // leap month: another year keeps the month; 29 days clamp day 30
        assertEquals("2024年3月10日 二月初一", pick(0, 2024));
        assertEquals("2024年4月8日 二月三十", pick(2, 30));
        assertEquals("2023年3月21日 二月三十", pick(0, 2023));
        assertEquals("2023年4月19日 闰二月廿九", pick(1, 2));
        // The get-data button applies the picked date to the header, and the lunar text gets the
        // 农历 prefix there.
        dialog.findViewById(R.id.button_get_data).performClick();
        assertEquals("2023年4月19日 农历闰二月廿九", text(R.id.tv_date) + " " + text(R.id.tv_lunar));

        // A fresh dialog's today button must also return the header to the current date.
        jump().findViewById(R.id.button_gettoday).performClick();
        assertEquals(ymd(Calendar.getInstance()), text(R.id.tv_date));
    }

    /** Each two-hour period's branch and luck, only lucky ones coloured. */
    private void almanac(int day, String lunarDay) throws Exception {
        // The lunar-day label changing to the expected text marks that the page has loaded the new
        // day.
        waitUntil(() -> text(R.id.showlunarmonth).equals(lunarDay));
        Lunar lunar = Solar.fromYmd(2024, 2, day).getLunar();
        for (int i = 0; i < 12; i++) {
            // The twelve period views are looked up by name as t1, t3 … t23; i = 0 gives t1 and i
            // = 11 gives t23.
            TextView hour = page.findViewById(page.getResources().getIdentifier("t" + (2 * i + 1), "id", page.getContext().getPackageName()));
            String luck = lunar.getTimes().get(i).getTianShenLuck();
            assertEquals(lunar.getTimes().get(i).getZhi() + luck, hour.getText().toString());
            // Checks both directions: lucky periods must have the showlunartext1 colour and all
            // others must not.
            assertEquals(luck.equals("吉"), hour.getCurrentTextColor() == page.getResources().getColor(R.color.showlunartext1));
        }
    }

    @Test
    public void almanacFromTheServerByButtonsAndSwipes() throws Exception {
        Fragment home = openHome();
        ((NCalendar) page.findViewById(R.id.ncalendar)).setDate("2024-2-10");
        String yi = text(R.id.textyi);
        // The click starts ShowLunarActivity; building it from the recorded intent gives it the
        // same extras.
        page.findViewById(R.id.showyunshi).performClick();
        ShowLunarActivity activity = Robolectric.buildActivity(ShowLunarActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        // Repoints page so text() and almanac read the new activity.
        page = activity.getWindow().getDecorView();
        almanac(10, "正月初一");
        // The almanac page's yi text must equal the home header's yi text for the same day.
        assertEquals(yi, text(R.id.showyi));
        activity.findViewById(R.id.imgtomorrow).performClick();
        almanac(11, "正月初二");
        for (int i = 0; i < 3; i++) { // swipe right to left: down, move, up
            // The x position goes 600, 350, 100 at times 0, 10 and 20 ms, a 500 px leftward swipe
            // that must advance one day.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, new int[]{0, 2, 1}[i], 600 - 250 * i, 300, 0));
        }
        almanac(12, "正月初三");
        // Yesterday steps back from day 12 to day 11.
        activity.findViewById(R.id.imgyesterday).performClick();
        almanac(11, "正月初二");
    }
}
