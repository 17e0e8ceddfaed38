/*
 * Robolectric tests for the program screens, run against the server on port 8086: the categorised
 * list, the editor pages and their pickers, deleting, reminders, friend invitations and
 * rescheduling after boot. Before each test the database is cleared and user 1 is logged in, so
 * tests do not see each other's programs. `insert` writes a program straight through the DAO off
 * the main thread. The `editor` overloads build ProgramEditActivity from an intent carrying either
 * a category code or a whole program. `page` returns the data binding of one editor fragment, and
 * `layout` forces a measure and layout so that list rows exist before the test touches them.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belviren.administrator.wstlcalendar.repository.Background;
import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.broadcast.BootCompleteReceiver;
import com.belviren.administrator.wstlcalendar.databinding.*;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.fragment.*;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.*;

import server.StandInServer;

import static com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Runs before each test, so every test starts with an empty database and user 1 logged in.
     */
    @Before
    public void setUp() throws Exception {
        Background.clearDatabase();
        login("1");
    }

    /**
     * Mode 0 is private mode; a null uid removes the "user" key, which the screens read as logged
     * out.
     */
    private void login(String uid) {
        app.getSharedPreferences("user", 0).edit()
                .putString("user", uid == null ? null : "{\"uid\":\"" + uid + "\"}").commit();
    }


    /**
     * Alternates a looper drain and a 20 ms sleep up to 400 times, so the condition can wait on
     * background work and server replies; the final assert fails the test if the condition never
     * became true.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Reads the row off the main thread; the result is null once the row is gone, which the delete
     * test relies on.
     */
    private Program stored(long id) throws Exception {
        return Background.call(() -> AppDatabse.getInstance().getProgramDao().findById(id));
    }

    /**
     * Warn type 1 is always set, and the id returned by the DAO is stored on the object so later
     * lookups and intents carrying this program point at the saved row.
     */
    private Program insert(ScheduleCategory category, String title, long begin) throws Exception {
        Program program = Program.newInstance();
        program.setType(category.getCode());
        program.setTitle(title);
        program.setBegintime(begin);
        program.setWarnType((byte) 1);
        program.setId(Background.call(() -> AppDatabse.getInstance().getProgramDao().insert(program)));
        return program;
    }

    private ProgramEditActivity editor(ScheduleCategory category) {
        return editor(new Intent(app, ProgramEditActivity.class).putExtra("programTypeCode", category.getCode()));
    }

    private ProgramEditActivity editor(Program program) {
        return editor(new Intent(app, ProgramEditActivity.class).putExtra("program", program));
    }

    /**
     * setup() takes the activity through create, start and resume; draining the looper afterwards
     * lets the pages' posted work finish before the test reads fragments.
     */
    private ProgramEditActivity editor(Intent intent) {
        ProgramEditActivity activity = Robolectric.buildActivity(ProgramEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the binding of the first attached fragment of the given type, or null if there is
     * none.
     */
    private static <T extends ViewDataBinding> T page(ProgramEditActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return DataBindingUtil.getBinding(fragment.getView());
        }
        return null;
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out, so an exact 800×1600 pass
     * is forced first; executePendingBindings then fills in bound values. If the row was not laid
     * out, findViewHolderForAdapterPosition returns null and this throws.
     */
    private static View layout(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        DataBindingUtil.getBinding(item).executePendingBindings();
        return item;
    }

    /** Presses 确定 on the picker shown last (its bar: 取消, title, 确定). */
    private static void confirmPicker() {
        // The button is reached by position (content → first child → first child → child 2), so
        // any change to the picker's view nesting breaks this lookup.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void listByCategoryTabAndCreateOnlyWhenLoggedIn() throws Exception {
        // Two programs in different categories: the default tab lists both, and the tab at
        // BIRTHDAY's ordinal lists only the birthday, so tab indexes follow the enum order.
        insert(BIRTHDAY, "生日", 1000);
        insert(NORMALDAY, "会议", 2000);
        ProgramActivity activity = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_program);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((TabLayout) activity.findViewById(R.id.program_tabLayout)).getTabAt(BIRTHDAY.ordinal()).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // When logged in, the create button opens the editor with the selected tab's category
        // code; after logout the same button opens the login screen.
        activity.findViewById(R.id.program_create).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BIRTHDAY.getCode(), next.getByteExtra("programTypeCode", (byte) 0));
        login(null);
        activity.findViewById(R.id.program_create).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeDeletesTheProgramHereAndOnTheServer() throws Exception {
        // The program is saved through the editor rather than inserted directly, so it gets a pid
        // from the server that the delete can then remove.
        ProgramEditActivity editor = editor(NORMALDAY);
        FragmentProgramNormalDayBinding form = page(editor, ProgramNormalDayFragment.class);
        form.getProgram().setTitle("要删的");
        form.normalDayCommit.performClick();
        waitFor(() -> form.getProgram().getPid() != null);
        long id = form.getProgram().getId();

        ProgramActivity activity = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_program);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A long press on the laid-out row opens a confirm dialog, and its positive button starts
        // the delete.
        layout(list, 0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row goes only once the server has removed its pid.
        waitFor(() -> stored(id) == null);
    }

    @Test
    public void savingStoresPushesAndTheReminderShowsTheProgram() throws Exception {
        // Begin is set 3 s ahead so the reminder fires while the test waits. The test waits for
        // both a local id and a server pid, then checks that the editor closed itself.
        ProgramEditActivity editor = editor(NORMALDAY);
        FragmentProgramNormalDayBinding form = page(editor, ProgramNormalDayFragment.class);
        Program program = form.getProgram();
        program.setTitle("开会");
        program.setBegintime(System.currentTimeMillis() + 3000);
        form.normalDayCommit.performClick();
        waitFor(() -> program.getId() != 0 && stored(program.getId()).getPid() != null);
        assertTrue(editor.isFinishing());

        // The reminder starts AlertDialogActivity with the program's id in the "id" extra.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(program.getId(), alert.getLongExtra("id", 0));

        // The alert screen loads the program by that id in the background, so the test waits for
        // the binding before reading the title; tapping the hint view closes the screen.
        AlertDialogActivity screen = Robolectric.buildActivity(AlertDialogActivity.class, alert).setup().get();
        AlertDialogBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> binding.getProgram() != null);
        assertEquals("开会", binding.getProgram().getTitle());
        binding.scheduleHintView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editingAProgramUpdatesIt() throws Exception {
        // Opening an existing program hides the category tabs, and committing updates the same
        // row, found again by its id.
        Program program = insert(MEMORIALDAY, "旧", 1000);
        ProgramEditActivity editor = editor(program);
        assertEquals(View.GONE, editor.findViewById(R.id.program_edit_tabLayout).getVisibility());
        FragmentProgramMemorialDayBinding form = page(editor, MemorialDayFragment.class);
        form.getProgram().setTitle("新");
        form.programMemorialDayCommit.performClick();
        waitFor(() -> "新".equals(stored(program.getId()).getTitle()));
    }

    @Test
    public void birthdayDateCanBeLunar() {
        // The birthday date picker offers a lunar switch; checking it and pressing finish sets the
        // program's lunar flag.
        FragmentProgramBirthdayBinding form = page(editor(BIRTHDAY), BirthdayFragment.class);
        form.beginTimeSelector.performClick();
        LunarCalendarBakBinding dialog = DataBindingUtil.getBinding(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView());
        dialog.lunarCheck.setChecked(true);
        dialog.finishText.performClick();
        assertTrue(form.getProgram().getLunar());
    }

    @Test
    public void invitedFriendsGetTheProgram() throws Exception {
        // User 1's friend list comes from the server, so the test waits for rows before opening
        // the selector. Checking the first row and submitting should store friend uid "2" and add
        // one label; saving then pushes the title to user 2.
        FragmentProgramNormalDayBinding form = page(editor(NORMALDAY), ProgramNormalDayFragment.class);
        waitFor(() -> form.friendRecyclerView.getAdapter().getItemCount() > 0);
        form.friendSelector.performClick();
        assertEquals(View.VISIBLE, form.friendWrapper.getVisibility());
        ViewGroup row = (ViewGroup) layout(form.friendRecyclerView, 0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) row.getChildAt(i).performClick();
        }
        form.selectSubmit.performClick();
        assertEquals("2", form.getProgram().getFriendUid());
        assertEquals(1, form.friendWrapperLabel.getChildCount());
        form.getProgram().setTitle("聚餐");
        form.normalDayCommit.performClick();
        waitFor(() -> StandInServer.pushes("2").toString().contains("聚餐"));

        // A friend who is no longer in the list is left out of the label.
        Program old = insert(NORMALDAY, "旧友", 1000);
        // The friend uid is changed only on the object passed through the intent; uid 999 is not
        // among the loaded friends, so only user 2 gets a label.
        old.setFriendUid("999,2");
        FragmentProgramNormalDayBinding edit = page(editor(old), ProgramNormalDayFragment.class);
        waitFor(() -> edit.friendWrapperLabel.getChildCount() == 1);
    }

    @Test
    public void bootSchedulesTheSavedRemindersAgain() throws Exception {
        // Begin is 3 s ahead, and the boot broadcast should schedule that reminder again, which
        // then starts the alert with this program's id.
        Program program = insert(NORMALDAY, "开机后", System.currentTimeMillis() + 3000);
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(program.getId(), shadowOf(app).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void editorRules() throws Exception {
        // ALL has no page: the normal-day page opens.
        ProgramEditActivity editor = editor(ALL);
        // Item 2 is the pager position of the normal-day page, the page ALL falls back to.
        assertEquals(2, ((android.support.v4.view.ViewPager) editor.findViewById(R.id.program_edit)).getCurrentItem());
        FragmentProgramNormalDayBinding form = page(editor, ProgramNormalDayFragment.class);
        Program program = form.getProgram();
        // A begin at or after the end moves the end with it.
        program.setEndtime(program.getBegintime() - 60000);
        form.beginTimeSelector.performClick();
        confirmPicker();
        assertEquals(program.getBegintime(), program.getEndtime());

        // Pickers confirmed untouched keep the stored warn and repeat codes.
        Program memorial = insert(MEMORIALDAY, "纪念", 1000);
        // Warn 12 and PERIOD are set after the insert, so they reach the editor only through the
        // program object in the intent.
        memorial.setWarnType((byte) 12);
        memorial.setRepeatType(RepeatType.PERIOD.getCode());
        FragmentProgramMemorialDayBinding memorialForm = page(editor(memorial), MemorialDayFragment.class);
        memorialForm.warnSelector.performClick();
        confirmPicker();
        memorialForm.repeatSelector.performClick();
        confirmPicker();
        assertEquals(12, memorial.getWarnType());
        assertEquals(RepeatType.PERIOD.getCode(), memorial.getRepeatType());
    }
}
