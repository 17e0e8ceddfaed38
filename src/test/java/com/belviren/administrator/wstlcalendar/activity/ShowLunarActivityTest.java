package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShowLunarActivityTest {
    private static final int[] HOURS = {R.id.t1, R.id.t3, R.id.t5, R.id.t7, R.id.t9, R.id.t11, R.id.t13,
            R.id.t15, R.id.t17, R.id.t19, R.id.t21, R.id.t23};
    private ShowLunarActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitFor(String lunarMonthDay) throws InterruptedException {
        for (int i = 0; i < 100 && !text(R.id.showlunarmonth).equals(lunarMonthDay); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(lunarMonthDay, text(R.id.showlunarmonth));
    }

    /** Each period shows its branch and luck; only lucky ones have the lucky colour. */
    private void assertHours(int y, int m, int d) {
        Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
        int lucky = activity.getResources().getColor(R.color.showlunartext1);
        for (int i = 0; i < 12; i++) {
            TextView hour = activity.findViewById(HOURS[i]);
            String luck = lunar.getTimes().get(i).getTianShenLuck();
            assertEquals(lunar.getTimes().get(i).getZhi() + luck, hour.getText().toString());
            assertEquals(luck.equals("吉"), hour.getCurrentTextColor() == lucky);
        }
    }

    private void fling(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void showsTheDaysAlmanacAndMovesByButtonsAndSwipes() throws Exception {
        Intent intent = new Intent().putExtra("year", "2024").putExtra("month", "02").putExtra("day", "10");
        activity = Robolectric.buildActivity(ShowLunarActivity.class, intent).setup().get();
        waitFor("正月初一");
        Lunar lunar = Solar.fromYmd(2024, 2, 10).getLunar();
        assertEquals(String.join(" ", lunar.getDayYi()), text(R.id.showyi));
        assertEquals(String.join(" ", lunar.getDayJi()), text(R.id.showji));
        assertEquals("10", text(R.id.showlunarday));
        assertHours(2024, 2, 10);

        activity.findViewById(R.id.imgtomorrow).performClick();
        waitFor("正月初二");
        assertHours(2024, 2, 11);
        fling(600, 100);
        waitFor("正月初三");
        assertHours(2024, 2, 12);
        fling(100, 600);
        waitFor("正月初二");
        activity.findViewById(R.id.imgyesterday).performClick();
        waitFor("正月初一");
    }
}
