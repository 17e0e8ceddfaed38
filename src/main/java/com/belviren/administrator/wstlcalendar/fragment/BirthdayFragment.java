/*
 * Edits a birthday schedule entry, either one passed to createForProgram or a new one, and saves
 * it through ProgramViewModel. onViewCreated builds a lunar/Gregorian date dialog and three
 * pickers for warn type, reminder time and repeat. Each callback writes its choice straight into
 * the Program held by the data binding. Once they are built, the program is bound and each picker
 * is preset from it. Pressing commit saves the bound program on a background task and finishes the
 * host activity once the save returns.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.FragmentProgramBirthdayBinding;
import com.belviren.administrator.wstlcalendar.databinding.LunarCalendarBakBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.belviren.administrator.wstlcalendar.library.view.GregorianLunarCalendarView;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class BirthdayFragment extends BaseFragment {
    /**
     * Package-private so BirthdayFragmentInjector can assign it; onViewCreated reads it to build
     * ProgramViewModel.
     */
    ViewModelFactory viewModelFactory;
    private FragmentProgramBirthdayBinding binding;
    private final boolean enabled = true;

    private OptionsPickerView warnPicker;
    private List<String> warnOptions;

    private OptionsPickerView repeatPicker;
    private List<String> repeatOptions;
    /**
     * Program to edit, set only by createForProgram; when null, onViewCreated builds a new
     * birthday entry.
     */
    private Program program;
    private TimePickerView remindTimePicker;
    private ProgramViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_birthday, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Program program;
        if (this.program != null) {
            program = this.program;
        } else {
            // New entries get the birthday category, a two-day-ahead warning and the current hour
            // and minute as reminder time.
            program = Program.newInstance();
            program.setType(ScheduleCategory.BIRTHDAY.getCode());
            program.setWarnType(WarnType.BEFORE_2DAY.getCode());
            Calendar calendar = Calendar.getInstance();
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            // Warn time is milliseconds since midnight: at 14:30 it is (14*3600 + 30*60) * 1000 =
            // 52,200,000, and 23:59 gives at most 86,340,000, well inside int range.
            program.setWarntime((h * 60 * 60 + m * 60) * 1000);
        }

        MaterialDialog lunarCalendarDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.lunar_calendar_bak, false)
                .build();

        // The dialog and its binding are created once per view creation and reused by every click
        // on the begin time selector.
        LunarCalendarBakBinding lunarCalendarBinding = DataBindingUtil.bind(lunarCalendarDialog.getCustomView());

        GregorianLunarCalendarView calendarView = lunarCalendarBinding.calendarView;


        CalendarData calendarData = new CalendarData();
        calendarData.setTimeInMillis(program.getBegintime());
        // The calendar view starts at the program's begin time, and its mode argument is the
        // negation of the program's lunar flag.
        calendarView.init(calendarData, !program.getLunar());


        lunarCalendarBinding.lunarCheck.setChecked(program.getLunar());
        // Toggling the check box only switches the view's display mode; nothing is written to the
        // program until finish is pressed.
        lunarCalendarBinding.lunarCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                calendarView.toLunarMode();
            } else {
                calendarView.toGregorianMode();
            }
        });

        // Handlers read the program through binding rather than the local variable;
        // binding.setProgram runs at the end of onViewCreated, before any click can arrive.
        lunarCalendarBinding.finishText.setOnClickListener(v -> {
            Program program1 = binding.getProgram();
            program1.setLunar(lunarCalendarBinding.lunarCheck.isChecked());

            // Only year, month and day are copied from the picked date, so the stored begin time
            // keeps the time of day at which finish was pressed.
            Calendar selectedDate = Calendar.getInstance();
            Calendar calendar = calendarView.getCalendarData().getCalendar();
            selectedDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            selectedDate.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            selectedDate.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

            program1.setBegintime(selectedDate.getTimeInMillis());


            lunarCalendarDialog.dismiss();
        });

        // Cancel discards edits made in the dialog by restoring the check box, display mode and
        // selected date from the bound program.
        lunarCalendarBinding.cancelText.setOnClickListener(v -> {
            Program program1 = binding.getProgram();
            lunarCalendarBinding.lunarCheck.setChecked(program1.getLunar());
            if (program1.getLunar()) {
                calendarView.toLunarMode();
            } else {
                calendarView.toGregorianMode();
            }

            CalendarData calendarData1 = new CalendarData();
            calendarData1.setTimeInMillis(program1.getBegintime());
            calendarView.init(calendarData1, !program1.getLunar());

            lunarCalendarDialog.dismiss();
        });

        warnPicker = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // options1 is the row in warnOptions; its description is mapped back to a WarnType to
            // get the code that is stored.
            WarnType warnType = WarnType.fromDescription(warnOptions.get(options1));

            Program program1 = binding.getProgram();
            program1.setWarnType(warnType.getCode());
        }).setOutSideCancelable(true).setTitleText("提醒").build();

        warnOptions = new ArrayList<>();
        warnOptions.add(WarnType.NO_WARN.getDescription());
        warnOptions.add(WarnType.BEFORE_1DAY.getDescription());
        warnOptions.add(WarnType.BEFORE_2DAY.getDescription());
        warnOptions.add(WarnType.BEFORE_1WEEK.getDescription());

        warnPicker.setPicker(warnOptions);


//提醒时间
        remindTimePicker = new TimePickerBuilder(getContext(), (date1, v) -> {
            // Only the hour and minute columns are shown, per the setType flags, and only those
            // two are kept, as milliseconds since midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);

            int  t = (h * 60 * 60 + m * 60) * 1000;

            Program program1 = binding.getProgram();
            program1.setWarntime(t);
        }).setTitleText("提醒时间")
                .setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(true).build();

        repeatPicker = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // Row 0 maps to NO_REPEAT and row 1 to PERIOD, matching the order of repeatOptions.
            RepeatType repeatType = RepeatType.fromDescription(repeatOptions.get(options1));
            Program program1 = binding.getProgram();
            program1.setRepeatType(repeatType.getCode());
        }).setOutSideCancelable(true).setTitleText("重复").build();

        repeatOptions = new ArrayList<>();
        repeatOptions.add(RepeatType.NO_REPEAT.getDescription());
        repeatOptions.add(RepeatType.PERIOD.getDescription());
        repeatPicker.setPicker(repeatOptions);


        binding.beginTimeSelector.setOnClickListener(v -> lunarCalendarDialog.show());
        binding.warnSelector.setOnClickListener(v -> warnPicker.show());
        binding.warnTimeSelector.setOnClickListener(v -> remindTimePicker.show());
        binding.repeatSelector.setOnClickListener(v -> repeatPicker.show());

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);

        binding.programBirthdayCommit.setOnClickListener(v -> {

            // saveProgram runs on a background thread; onPostExecute runs on the main thread and
            // closes the activity only after the save returns.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    viewModel.saveProgram(binding.getProgram(), true);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    getActivity().finish();
                }
            }.execute();

        });

        binding.setProgram(program);


        // n becomes the index of the program's warn type in WarnType.values() and is used as the
        // picker row. The preset therefore matches warnOptions only when the enum declares its
        // constants in that same order. With no match, n ends at the last index.
        int n = -1;
        for (WarnType warnType : WarnType.values()) {
            ++n;
            if (program.getWarnType() == warnType.getCode()) {
                break;
            }
        }
        warnPicker.setSelectOptions(n);




        // Repeat codes other than PERIOD and NO_REPEAT leave the picker at its default row.
        if (program.getRepeatType() == RepeatType.PERIOD.getCode()) {
            repeatPicker.setSelectOptions(1);
        } else if (program.getRepeatType() == RepeatType.NO_REPEAT.getCode()) {
            repeatPicker.setSelectOptions(0);
        }

        // Rebuilds the reminder as a time today by adding warntime to midnight, so 52,200,000 ms
        // makes the picker show 14:30.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 00);
        time.set(Calendar.MINUTE, 00);
        time.set(Calendar.MILLISECOND, 0);
        time.setTimeInMillis(time.getTimeInMillis() + program.getWarntime());
        remindTimePicker.setDate(time);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_birthday;

    }

    /**
     * Creates the fragment for a new birthday entry.
     */
    public static BirthdayFragment create() {
        return new BirthdayFragment();
    }


    /**
     * The program is stored before the view exists, so onViewCreated edits it instead of creating
     * a new one.
     */
    public static BirthdayFragment createForProgram(Program program) {
        BirthdayFragment fragment = new BirthdayFragment();
        fragment.program = program;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before onViewCreated
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
