/*
 * Exercises the schedule view model, the sync worker, reminder timing and friend requests against
 * the real repository and the server on port 8086. setUp stores a user with uid 3, empties the
 * database and builds the repository and view model through their factories. Storage calls go
 * through Background.call because those view model methods must run off the main thread. idleUntil
 * pumps the main looper so LiveData updates are delivered.
 */
package com.belviren.administrator.wstlcalendar;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belviren.administrator.wstlcalendar.repository.Background;
import com.belviren.administrator.wstlcalendar.activity.AlertDialogActivity;
import com.belviren.administrator.wstlcalendar.api.NewsApi;
import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.di.AppDatabaseFactory;
import com.belviren.administrator.wstlcalendar.di.ExecutorFactory;
import com.belviren.administrator.wstlcalendar.di.FriendDaoFactory;
import com.belviren.administrator.wstlcalendar.di.RetrofitProvider;
import com.belviren.administrator.wstlcalendar.di.ProgramDaoFactory;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.SyncAction;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.repository.FriendRepositoryFactory;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepositoryFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModelFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import retrofit2.Retrofit;
import server.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewModelWorkTest {
    private Application app;
    private ProgramRepository repository;
    private ProgramViewModel viewModel;

    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit, not apply, so the user is written before anything reads it during setup.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user", "{\"uid\":\"3\"}").commit();
        Background.clearDatabase();
        Retrofit retrofit = RetrofitProvider.provideRetrofit(app);
        ProgramApi api = retrofit.create(ProgramApi.class);
        ProgramRepositoryFactory repositories = ProgramRepositoryFactory.create(
                ProgramDaoFactory.create(AppDatabaseFactory.create()), () -> api, ExecutorFactory.create());
        repository = repositories.get();
        // The view model and the ScheduleManager receive the same repository instance through
        // lambda providers.
        viewModel = ProgramViewModelFactory.create(() -> repository, ScheduleManagerFactory.create(() -> repository)).get();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 200 rounds of 25 ms, about 5 s. It does not fail on timeout, so every
        // caller asserts afterwards.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Program program(String title, long begin, WarnType warn) {
        Program program = Program.newInstance();
        program.setTitle(title);
        program.setType(ScheduleCategory.NORMALDAY.getCode());
        program.setBegintime(begin);
        program.setWarnType(warn.getCode());
        return program;
    }

    @Test
    public void savedProgramIsListedPushedAndRemindedThroughAlertDialog() throws Exception {
        // The program begins 1.5 s from now with an on-time reminder, close enough for the alarm
        // to fire within the awaitIdle wait below.
        Program program = program("meeting", System.currentTimeMillis() + 1500, WarnType.ON_TIME);
        long id = Background.call(() -> viewModel.saveProgram(program, true));

        viewModel.getType().setValue(ScheduleCategory.ALL);
        LiveData<List<Program>> listed = viewModel.getProgramsByType();
        // An observer is needed because the switchMap result starts no query until it is active.
        listed.observeForever(programs -> { });
        idleUntil(() -> listed.getValue() != null && !listed.getValue().isEmpty());
        assertEquals("meeting", listed.getValue().get(0).getTitle());
        // The test takes a non-null pid as proof that the program was pushed; the pid appears
        // asynchronously, so it is polled.
        idleUntil(() -> Background.call(() -> repository.getProgram(id)).getPid() != null);
        assertNotNull(Background.call(() -> repository.getProgram(id)).getPid());

        assertTrue(WorkManager.getInstance().awaitIdle(5000));
        // The shadow application records this start, so the reminder activity is launched from a
        // non-activity context, where Android requires FLAG_ACTIVITY_NEW_TASK, as checked below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(),
                intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("id", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void syncPushesUnsyncedProgramsForTheUser() throws Exception {
        // Rows are inserted through the DAO directly, so no save logic touches the sync states set
        // here.
        ProgramDao dao = ProgramDaoFactory.providesProgramDao(AppDatabse.getInstance());
        Program local = program("local", 1000, WarnType.NO_WARN);
        // This row has no owner and the not-logged-in add state; the worker is expected to claim
        // it for uid 3 and mark it normal.
        local.setUid(null);
        local.setRstate(SyncAction.ADD_NOLOGIN.getCode());
        Program deleted = program("deleted", 1000, WarnType.NO_WARN);
        deleted.setRstate(SyncAction.DELETE.getCode());
        long localId = Background.call(() -> dao.insert(local));
        long deletedId = Background.call(() -> dao.insert(deleted));

        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(SyncScheduleWork.class)
                .setInputData(new Data.Builder().putString("uid", "3").build()).build());
        // After the worker runs, the row marked for deletion must be gone locally, not just
        // flagged.
        assertTrue(WorkManager.getInstance().awaitIdle(10000));
        Program synced = Background.call(() -> repository.getProgram(localId));
        assertEquals(SyncAction.NORMAL.getCode(), synced.getRstate());
        assertEquals("3", synced.getUid());
        assertNotNull(synced.getPid());
        assertNull(Background.call(() -> repository.getProgram(deletedId)));
    }

    @Test
    public void deletingCancelsTheReminderAndNoWarnSchedulesNone() throws Exception {
        long soon = System.currentTimeMillis() + 1000;
        // remind is true here as well, so only the NO_WARN type keeps this program from being
        // scheduled.
        long quiet = Background.call(() -> viewModel.saveProgram(program("quiet", soon, WarnType.NO_WARN), true));
        long deleted = Background.call(() -> viewModel.saveProgram(program("deleted", soon, WarnType.ON_TIME), true));
        Background.call(() -> { viewModel.cancelReminder(deleted); return null; });

        assertTrue(WorkManager.getInstance().awaitIdle(100));
        // 1.5 s is longer than the 1 s lead time, so a reminder that had not been cancelled would
        // already have fired.
        Thread.sleep(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Removal of the cancelled program is polled rather than checked once.
        idleUntil(() -> Background.call(() -> repository.getProgram(deleted)) == null);
        assertNull(Background.call(() -> repository.getProgram(deleted)));
        assertNotNull(Background.call(() -> repository.getProgram(quiet)));
    }

    @Test
    public void reminderTimesFollowWarnTypeAndRepeat() {
        Calendar at = Calendar.getInstance();
        // Local time in the default time zone; every expectation is built with the same Calendar,
        // so it follows the same zone.
        at.set(2030, Calendar.MARCH, 10, 14, 30, 0);
        at.set(Calendar.MILLISECOND, 0);
        long begin = at.getTimeInMillis();
        // now lies one week before begin, so each first reminder here is still ahead.
        long now = begin - 7 * 24 * 3600_000L;
        Program program = program("p", begin, WarnType.BEFORE_15MIN);
        // 15 minutes is 900,000 ms, so the reminder falls at 14:15 on 2030-03-10.
        assertEquals(begin - 15 * 60_000L, ScheduleManager.nextWarnTime(program, now));
        // With now equal to begin, the 14:15 reminder is already past and no repeat is set, so -1
        // stands for no reminder.
        assertEquals(-1, ScheduleManager.nextWarnTime(program, begin));

        program.setWarnType(WarnType.BEFORE_1DAY.getCode());
        // 9 × 3,600,000 = 32,400,000 ms, used as a time of day, so the one-day-ahead reminder
        // lands at 09:00 on 2030-03-09.
        program.setWarntime(9 * 3600_000L);
        at.set(2030, Calendar.MARCH, 9, 9, 0, 0);
        assertEquals(at.getTimeInMillis(), ScheduleManager.nextWarnTime(program, now));

        program.setWarnType(WarnType.ON_TIME.getCode());
        program.setRepeatType(RepeatType.EVERY_WEEK.getCode());
        at.set(2030, Calendar.MARCH, 24, 14, 30, 0);
        // now is 2030-03-18 14:30, so the weekly repeat on 03-17 has passed and the next one is
        // 03-24, two weeks after begin.
        assertEquals(at.getTimeInMillis(), ScheduleManager.nextWarnTime(program, begin + 8 * 24 * 3600_000L));

        program.setWarnType(WarnType.NO_WARN.getCode());
        assertEquals(-1, ScheduleManager.nextWarnTime(program, now));

        // 2030-03-10 is lunar 2030-02-07; a year on, lunar 2031-02-07 is 2031-02-27 (not 2031-03-10).
        program.setWarnType(WarnType.ON_TIME.getCode());
        program.setRepeatType(RepeatType.PERIOD.getCode());
        program.setLunar(true);
        at.set(2031, Calendar.FEBRUARY, 27, 14, 30, 0);
        // now equals begin, so the start date itself counts as past and the next yearly date is
        // returned.
        assertEquals(at.getTimeInMillis(), ScheduleManager.nextWarnTime(program, begin));
    }

    @Test
    public void addFriendRequestsOnlyKnownUsers() throws Exception {
        NewsApi api = RetrofitProvider.provideRetrofit(app).create(NewsApi.class);
        com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel friends = FriendViewModelFactory.create(
                FriendRepositoryFactory.create(FriendDaoFactory.create(AppDatabaseFactory.create()), () -> api,
                        ExecutorFactory.create())).get();
        // Pushes to user 2 are counted first, so only a push made by this test satisfies the wait.
        int before = StandInServer.pushes("2").size();
        // A number the server does not know yields 10000; 13800000002 yields 0 and, as the wait
        // below shows, a push to user 2.
        assertEquals(10000, (int) Background.call(() -> friends.addFriend("19912345678")));
        assertEquals(0, (int) Background.call(() -> friends.addFriend("13800000002")));
        idleUntil(() -> StandInServer.pushes("2").size() > before);
        // get(before) is the first push after the count was taken, and it must carry ADDFRIEND.
        assertTrue(StandInServer.pushes("2").get(before).contains("ADDFRIEND"));
    }
}
