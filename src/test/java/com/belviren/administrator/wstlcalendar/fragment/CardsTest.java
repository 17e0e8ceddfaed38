/*
 * Tests each home card fragment (ad banner, soup, weather, history, head news) and the activity
 * its tap opens, all fed by the local server on port 8086. A card is added to a bare
 * FragmentActivity with host(), then await polls while idling the main looper until the network
 * results are shown. started() reads the launch Robolectric recorded for a click and checks its
 * target class. Because launches are only recorded, destination activities are built separately
 * with buildActivity and checked the same way.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivity;
import com.belviren.administrator.wstlcalendar.activity.NewsTableActivity;
import com.belviren.administrator.wstlcalendar.activity.ShowSoupActivity;
import com.belviren.administrator.wstlcalendar.activity.WeatherActivity;
import com.belviren.administrator.wstlcalendar.activity.WebViewActivity;
import com.belviren.administrator.wstlcalendar.enums.Weekday;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * One server on port 8086 is shared by all tests in the class.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Up to 500 rounds of 10 ms sleeps, about 5 seconds, idling the main looper each round; the
     * last check fails the test if the condition never became true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() is usable right after host
     * returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts of all text views under the view. */
    private static String texts(View view) {
        // Walks depth-first and ends each text with "|", so two labels "a" and "b" give "a|b|";
        // views that are neither text views nor groups add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static Intent started(Activity activity, Class<?> type) {
        // Takes the next recorded launch off the queue, so consecutive calls see successive
        // launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    @Test
    public void adBannerShowsServerAdsAndOpensTheTappedLink() throws Exception {
        AdFragment fragment = new AdFragment();
        FragmentActivity activity = host(fragment);
        // The banner's first child is its ViewPager; ads arrive asynchronously, so the test waits
        // for both an adapter and a page view.
        ViewPager pager = (ViewPager) ((ViewGroup) fragment.getView().findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        // Tapping the first ad must pass that ad's link to WebViewActivity as the "link" extra.
        assertEquals("https://www.example.com/ad/vip", started(activity, WebViewActivity.class).getStringExtra("link"));
    }

    @Test
    public void soupShowsTheDaysTextAndOpensShowSoupActivity() throws Exception {
        SoupFragment fragment = new SoupFragment();
        FragmentActivity activity = host(fragment);
        TextView text = fragment.getView().findViewById(R.id.ShowSoup);
        await(() -> text.length() > 0);
        // The absence of "<" shows markup was stripped from the fetched soup text.
        assertFalse(text.getText().toString().contains("<"));
        fragment.getView().performClick();
        started(activity, ShowSoupActivity.class);

        // ShowSoupActivity is built without the intent and loads its text on its own; the first
        // line of that text must appear in the card.
        Activity page = Robolectric.buildActivity(ShowSoupActivity.class).setup().get();
        TextView soup = page.findViewById(R.id.show_soup_text);
        await(() -> soup.length() > 0);
        assertTrue(text.getText().toString().contains(soup.getText().toString().trim().split("\n")[0]));
    }

    @Test
    public void weatherShowsLiveWeatherAndWeatherActivityTheForecast() throws Exception {
        WeatherFragment fragment = new WeatherFragment();
        FragmentActivity activity = host(fragment);
        // With no stored user city, the card must show the city and condition the server returns
        // by default.
        await(() -> texts(fragment.getView()).contains("北京市"));
        assertTrue(texts(fragment.getView()).contains("晴"));
        fragment.getView().performClick();
        started(activity, WeatherActivity.class);

        Activity page = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        RecyclerView casts = list(page.getWindow().getDecorView(), R.id.weather_recyclerview);
        await(() -> casts.getChildCount() > 2);
        // Today and tomorrow by name, later days by weekday.
        assertTrue(texts(casts.getChildAt(0)).startsWith("今天|"));
        assertTrue(texts(casts.getChildAt(1)).startsWith("明天|"));
        // getValue numbers Monday 1 to Sunday 7, and the label for two days after today is
        // expected at the head of the third row.
        String third = Weekday.getLabelByNumber(LocalDate.now().plusDays(2).getDayOfWeek().getValue());
        assertTrue(texts(casts.getChildAt(2)).startsWith(third + "|"));
    }

    @Test
    public void weatherOfACityTheServiceDoesNotKnowLeavesTheCardsEmpty() throws Exception {
        // A stored user whose city the server does not know; the finally block clears the
        // preferences so later tests get the default city again.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("user", "{\"uid\":\"1\",\"city\":\"无名市\"}").commit();
        try {
            WeatherFragment fragment = new WeatherFragment();
            host(fragment);
            Activity page = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            RecyclerView casts = list(page.getWindow().getDecorView(), R.id.weather_recyclerview);
            // A fixed second of idling is used instead of await, because success here means
            // nothing ever appears.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(texts(fragment.getView()).contains("无名市"));
            // No forecast rows may be created.
            assertEquals(0, casts.getChildCount());
        } finally {
            RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        }
    }

    @Test
    public void historyShowsTheDaysEventsAndTheirPages() throws Exception {
        HistoryFragment fragment = new HistoryFragment();
        FragmentActivity activity = host(fragment);
        RecyclerView card = list(fragment.getView(), R.id.history_recyclerview);
        await(() -> card.getChildCount() > 0);
        // The detail button must open HistoryDetailActivity, whose first event row must carry the
        // same texts as the card's first row.
        fragment.getView().findViewById(R.id.history_detail).performClick();
        started(activity, HistoryDetailActivity.class);

        Activity page = Robolectric.buildActivity(HistoryDetailActivity.class).setup().get();
        RecyclerView events = list(page.getWindow().getDecorView(), R.id.history_recycler_view);
        await(() -> events.getChildCount() > 0);
        assertEquals(texts(card.getChildAt(0)), texts(events.getChildAt(0)));
        events.getChildAt(0).findViewById(R.id.history_item).performClick();
        // An event tap opens WebViewActivity with categoryFlag "history" and a link under the
        // asserted prefix.
        Intent web = started(page, WebViewActivity.class);
        assertEquals("history", web.getStringExtra("categoryFlag"));
        assertTrue(web.getStringExtra("link").startsWith("https://zh.wikipedia.org/wiki/"));
    }

    @Test
    public void headNewsAndTheNewsTableWithVideos() throws Exception {
        HeadNewsFragment fragment = new HeadNewsFragment();
        FragmentActivity activity = host(fragment);
        RecyclerView card = list(fragment.getView(), R.id.news_recyclerview);
        // The card fills from the server; five items are expected.
        await(() -> card.getAdapter().getItemCount() == 5);
        // Items with a picture: big at every fourth position, small elsewhere; without one: text only.
        assertEquals(4, card.getAdapter().getItemViewType(0));
        assertEquals(1, card.getAdapter().getItemViewType(1));
        assertEquals(0, card.getAdapter().getItemViewType(2));
        // The adapter count is ready before rows are laid out, so a second wait is needed before
        // clicking a child.
        await(() -> card.getChildCount() > 0);
        card.getChildAt(0).performClick();
        assertEquals("http://c.m.163.com/news/a/TT01.html", started(activity, WebViewActivity.class).getStringExtra("link"));
        fragment.getView().findViewById(R.id.toNewsTable).performClick();
        started(activity, NewsTableActivity.class);

        // The news table has six tabs, and fragment 0 is the first tab's NewsFragment.
        FragmentActivity table = Robolectric.buildActivity(NewsTableActivity.class).setup().get();
        ViewPager pager = table.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        NewsFragment headlines = (NewsFragment) table.getSupportFragmentManager().getFragments().get(0);
        // The NewsFragment's view is a PullLoadMoreRecyclerView, and its inner RecyclerView holds
        // the items.
        RecyclerView news = ((PullLoadMoreRecyclerView) headlines.getView()).getRecyclerView();
        await(() -> news.getAdapter().getItemCount() == 8);
        // The next page is empty: nothing more, and a refresh starts again from the first page.
        headlines.onLoadMore();
        // Loading more must end with this toast and leave the eight first-page items.
        await(() -> "没有更多了，请稍后刷新吧！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, news.getAdapter().getItemCount());
        // After a refresh and half a second of idling the count is still eight, so the first page
        // replaces the list rather than adding to it.
        headlines.onRefresh();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, news.getAdapter().getItemCount());

        // Selecting page 4 makes the pager create that tab's fragment; idling runs the pending
        // transaction.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerVideoFragment videos = (RecyclerVideoFragment) table.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecyclerVideoFragment).findFirst().get();
        // The video fragment is found by type among the manager's fragments, and its adapter must
        // reach six items.
        await(() -> videos.adapter.getItemCount() == 6);
    }
}
