/*
 * Tests the sync state that ProgramRepository stores; the repository is built through the app's
 * factories over an emptied database. Per the assertions, a program without a uid is saved as
 * ADD_NOLOGIN and stays so when edited, while one with a uid goes from ADD to UPDATE. removeById
 * drops a row without a pid but keeps one with a pid, marked DELETE, and the list queries leave
 * that row out. Direct calls run on a worker thread through Background; LiveData queries go
 * through Background.await.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.di.AppDatabaseFactory;
import com.belviren.administrator.wstlcalendar.di.ExecutorFactory;
import com.belviren.administrator.wstlcalendar.di.ProgramDaoFactory;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.SyncAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgramRepositoryTest {
    private ProgramRepository repository;

    @Before
    public void setUp() throws Exception {
        Background.clearDatabase();
        // The server is never answered here: its callbacks would come on the main looper, which
        // these sync-state checks do not run.
        ProgramApi api = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ProgramApi.class);
        repository = ProgramRepositoryFactory.create(ProgramDaoFactory.create(AppDatabaseFactory.create()),
                () -> api, ExecutorFactory.create()).get();
    }

    private Program program(String uid, ScheduleCategory category, long begin, long end) {
        Program program = new Program();
        program.setUid(uid);
        program.setType(category.getCode());
        program.setBegintime(begin);
        program.setEndtime(end);
        return program;
    }

    /**
     * Reads the stored sync state off the main thread; a missing row would throw a
     * NullPointerException here, so the removed local row is checked with assertNull instead.
     */
    private byte storedState(long id) throws Exception {
        return Background.call(() -> repository.getProgram(id)).getRstate();
    }

    @Test
    public void saveAndUpdateSetTheSyncState() throws Exception {
        Program local = program(null, ScheduleCategory.NORMALDAY, 1000, 2000);
        Program synced = program("u1", ScheduleCategory.NORMALDAY, 1000, 2000);
        // syncedId must be larger than localId. save also puts the generated id on the object,
        // which the second saves below, removed.getId() and ids() depend on.
        long localId = Background.call(() -> repository.save(local));
        long syncedId = Background.call(() -> repository.save(synced));

        assertTrue(localId > 0 && syncedId > localId);
        assertEquals(SyncAction.ADD_NOLOGIN.getCode(), storedState(localId));
        assertEquals(SyncAction.ADD.getCode(), storedState(syncedId));

        local.setTitle("edited");
        // Saving the same objects again updates their rows rather than adding new ones, as the
        // edited title read back from localId shows.
        Background.call(() -> repository.save(local));
        Background.call(() -> repository.save(synced));
        assertEquals(SyncAction.ADD_NOLOGIN.getCode(), storedState(localId));
        assertEquals("edited", Background.call(() -> repository.getProgram(localId)).getTitle());
        assertEquals(SyncAction.UPDATE.getCode(), storedState(syncedId));
    }

    @Test
    public void removeDeletesAtOnceOnlyWhatTheServerNeverHad() throws Exception {
        Program local = program(null, ScheduleCategory.BIRTHDAY, 1000, 2000);
        Program onServer = program("u1", ScheduleCategory.BIRTHDAY, 1000, 2000);
        onServer.setPid("p1");
        long localId = Background.call(() -> repository.save(local));
        long serverId = Background.call(() -> repository.save(onServer));

        // drain waits for anything these calls left on the shared executor. After it, the row
        // without a pid must be gone and the one with pid p1 kept as DELETE.
        Background.call(() -> repository.removeById(localId));
        Background.call(() -> repository.removeById(serverId));
        Background.drain();

        assertNull(Background.call(() -> repository.getProgram(localId)));
        assertEquals(SyncAction.DELETE.getCode(), storedState(serverId));
    }

    @Test
    public void queriesSkipDeletedProgramsAndExpandAll() throws Exception {
        // Local-only programs, so no server answer can change them while the looper runs.
        Program birthday = program(null, ScheduleCategory.BIRTHDAY, 1000, 2000);
        Program meeting = program(null, ScheduleCategory.NORMALDAY, 5000, 6000);
        Program later = program(null, ScheduleCategory.NORMALDAY, 9000, 9500);
        Program removed = program(null, ScheduleCategory.NORMALDAY, 5500, 5800);
        // With a pid, removed counts as a program the server had, so, like onServer above, its row
        // is expected to stay, marked DELETE; all three queries must leave it out.
        removed.setPid("p2");
        for (Program p : new Program[]{birthday, meeting, later, removed}) {
            Background.call(() -> repository.save(p));
        }
        Background.call(() -> repository.removeById(removed.getId()));

        // For the window 4000 to 7000 only meeting (5000 to 6000) counts: birthday ends at 2000,
        // later starts at 9000, and removed (5500 to 5800) lies inside but is marked deleted.
        assertEquals(ids(meeting), ids(Background.await(repository.getProgramsBetween(4000, 7000))));
        // Order is asserted, latest begin time first: later at 9000, meeting at 5000, birthday at
        // 1000. ALL returns every type, and NORMALDAY drops the birthday.
        assertEquals(ids(later, meeting, birthday),
                ids(Background.await(repository.getProgramsByType(null, ScheduleCategory.ALL.getCode()))));
        assertEquals(ids(later, meeting),
                ids(Background.await(repository.getProgramsByType(null, ScheduleCategory.NORMALDAY.getCode()))));
    }

    private static List<Long> ids(Program... programs) {
        List<Long> ids = new ArrayList<>();
        for (Program p : programs) {
            ids.add(p.getId());
        }
        return ids;
    }

    private static List<Long> ids(List<Program> programs) {
        return ids(programs.toArray(new Program[0]));
    }
}
