/*
 * Checks under Robolectric that the application wires dependencies into its screens. The test
 * builds an activity, adds a fragment to it and constructs an adapter, then reads their private
 * fields by reflection to see what was filled in. The server is started once on port 8086 for the
 * whole class and stopped after it.
 */
package com.belviren.administrator.wstlcalendar;

import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivity;
import com.belviren.administrator.wstlcalendar.adapter.ProgramNotifyAdapter;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** MyApplication hosts the component: activities, their fragments and adapters get injected. */
    @Test
    public void appInjectsActivityFragmentAndAdapter() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        HistoryDetailActivity activity =
                Robolectric.buildActivity(HistoryDetailActivity.class).setup().get();
        Object factory = field(activity, "viewModelFactory");
        assertTrue(factory instanceof ViewModelFactory);

        CalendarFragment fragment = new CalendarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "c").commitNow();
        // This uses assertSame rather than a type check: the fragment must receive the very
        // factory instance its activity got.
        assertSame(factory, field(fragment, "viewModelFactory"));

        // The adapter is built with a plain constructor, so non-null fields show that it injects
        // itself rather than being filled in by a caller.
        ProgramNotifyAdapter adapter = new ProgramNotifyAdapter();
        assertNotNull(field(adapter, "notifyService"));
        assertNotNull(field(adapter, "executor"));
    }
}
