/*
 * Inflates three data-binding layouts with DataBindingUtil: a program list row, the normal-day
 * program form and the schedule dialog. Each test sets a model, then reads child views by index.
 * executePendingBindings is called after each model change because bindings are applied lazily.
 * The form test also shows two-way binding: text typed into the title field is written back into
 * the Program.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.domain.Schedule;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Inflates with AppTheme so theme attributes used by the layouts resolve under Robolectric.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Builds a NORMALDAY Program with the given title and a begin time at 09:30. The expected
     * "yyyy-MM-dd HH:mm" strings below are derived from this time. Seconds and milliseconds keep
     * the current clock values, but the minute-level format hides them.
     */
    private static Program schedule(String title) {
        Program program = Program.newInstance();
        program.setType(ScheduleCategory.NORMALDAY.getCode());
        program.setTitle(title);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 9, 30);
        program.setBegintime(calendar.getTimeInMillis());
        return program;
    }

    @Test
    public void listRowShowsTheProgramOfItsCategory() {
        ProgramRecyclerviewItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.program_recyclerview_item, null, false);
        binding.setProgram(schedule("Team meeting"));
        binding.executePendingBindings();

        // Children 0 and 2 of the row root are the birthday and schedule rows; for a NORMALDAY
        // program only the schedule row is shown.
        ViewGroup birthdayRow = (ViewGroup) binding.root.getChildAt(0);
        ViewGroup scheduleRow = (ViewGroup) binding.root.getChildAt(2);
        assertEquals(View.GONE, birthdayRow.getVisibility());
        assertEquals(View.VISIBLE, scheduleRow.getVisibility());
        assertEquals("2024-03-05 09:30", ((TextView) scheduleRow.getChildAt(0)).getText().toString());
        assertEquals("Team meeting", ((TextView) scheduleRow.getChildAt(2)).getText().toString());
    }

    @Test
    public void formWritesTypedTextIntoTheProgramAndShowsItsChanges() {
        FragmentProgramNormalDayBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_normal_day, null, false);
        // The title starts as null, so the typed text is the only value it can get.
        Program program = schedule(null);
        binding.setProgram(program);
        binding.executePendingBindings();

        EditText titleEdit = (EditText) binding.insertProgramLinearLayout.getChildAt(0);
        // No executePendingBindings call is needed here; the EditText's change reaches program at
        // once through two-way binding.
        titleEdit.setText("Dentist");
        assertEquals("Dentist", program.getTitle());

        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 6, 14, 0);
        // The model is changed directly, and the new begin time only appears in the selector after
        // the next executePendingBindings.
        program.setBegintime(calendar.getTimeInMillis());
        binding.executePendingBindings();
        TextView beginTimeText = (TextView) binding.beginTimeSelector.getChildAt(0);
        assertEquals("2024-03-06 14:00", beginTimeText.getText().toString());
    }

    @Test
    public void scheduleDialogShowsTheScheduleItIsGiven() {
        ScheduleDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.schedule_dialog, null, false);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 9, 30);
        // Gson fills only address, message and begintime, and every other Schedule field keeps its
        // default.
        binding.setSchedule(new Gson().fromJson("{\"address\":\"会议室\",\"message\":\"带电脑\",\"begintime\":"
                + calendar.getTimeInMillis() + "}", Schedule.class));
        binding.executePendingBindings();

        ViewGroup root = (ViewGroup) binding.getRoot();
        // Root children 0, 2 and 3 hold the formatted time, the address and the message; child 1
        // is not checked.
        assertEquals("2024-03-05 09:30", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("会议室", ((TextView) root.getChildAt(2)).getText().toString());
        assertEquals("带电脑", ((TextView) root.getChildAt(3)).getText().toString());
    }
}
