/*
 * Edits a memorial day schedule entry, either one passed to createForProgram or a new one, and
 * saves it through ProgramViewModel. onViewCreated builds four pickers, for begin date, warn type,
 * reminder time and repeat. Each callback writes its choice into the Program held by the data
 * binding. The program is then bound, and the begin date, warn and repeat pickers are preset from
 * it. Pressing commit saves the bound program on a background task and finishes the host activity
 * when the save returns.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.FragmentProgramMemorialDayBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class MemorialDayFragment extends BaseFragment {
    /**
     * Package-private so MemorialDayFragmentInjector can assign it; onViewCreated reads it to
     * build ProgramViewModel.
     */
    ViewModelFactory viewModelFactory;
    private FragmentProgramMemorialDayBinding binding;
    private final boolean enabled = true;
    private TimePickerView startTimePicker;

    private OptionsPickerView warnPicker;
    private List<String> warnOptions;

    private OptionsPickerView repeatPicker;
    private List<String> repeatOptions;
    /**
     * Program to edit, set only by createForProgram; when null, onViewCreated builds a new
     * memorial day entry.
     */
    private Program program;
    private TimePickerView remindTimePicker;
    private ProgramViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_memorial_day, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the year, month and day columns are shown. The chosen date's seconds are zeroed
        // before it is stored as the begin time in milliseconds.
        startTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.SECOND, 0);

            // Callbacks fetch the program from binding, which is set further down in
            // onViewCreated, before any picker can be shown.
            Program program = binding.getProgram();
            program.setBegintime(calendar.getTimeInMillis());
        }).setTitleText("开始时间").setType(new boolean[]{true, true, true, false, false, false}).setOutSideCancelable(true).build();


        warnPicker = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // options1 is the row in warnOptions, whose order fixes which WarnType each row maps
            // to.
            WarnType warnType = WarnType.fromDescription(warnOptions.get(options1));
            Program program = binding.getProgram();
            program.setWarnType(warnType.getCode());
        }).setOutSideCancelable(true).setTitleText("提醒").build();

        warnOptions = new ArrayList<>();
        warnOptions.add(WarnType.NO_WARN.getDescription());
        warnOptions.add(WarnType.BEFORE_1DAY.getDescription());
        warnOptions.add(WarnType.BEFORE_2DAY.getDescription());
        warnOptions.add(WarnType.BEFORE_1WEEK.getDescription());
        warnPicker.setPicker(warnOptions);

        remindTimePicker = new TimePickerBuilder(getContext(), (date1, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);

            // Hour and minute become milliseconds since midnight: 08:15 gives (8*3600 + 15*60) *
            // 1000 = 29,700,000.
            int  t = (h * 60 * 60 + m * 60) * 1000;

            Program program = binding.getProgram();
            program.setWarntime(t);
        }).setTitleText("提醒时间")
                .setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(true).build();

        repeatPicker = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            // Row 0 maps to NO_REPEAT and row 1 to PERIOD, matching the order of repeatOptions.
            RepeatType repeatType = RepeatType.fromDescription(repeatOptions.get(options1));
            Program program = binding.getProgram();
            program.setRepeatType(repeatType.getCode());
        }).setOutSideCancelable(true).setTitleText("重复").build();

        repeatOptions = new ArrayList<>();
        repeatOptions.add(RepeatType.NO_REPEAT.getDescription());
        repeatOptions.add(RepeatType.PERIOD.getDescription());
        repeatPicker.setPicker(repeatOptions);

        binding.beginTimeSelector.setOnClickListener(v -> startTimePicker.show());
        binding.warnSelector.setOnClickListener(v -> warnPicker.show());
        binding.warnTimeSelector.setOnClickListener(v -> remindTimePicker.show());
        binding.repeatSelector.setOnClickListener(v -> repeatPicker.show());

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);

        binding.programMemorialDayCommit.setOnClickListener(v -> {
            Log.d("promgrapBirthdayCommit","onViewCreated: 这里");
            // saveProgram runs off the main thread; onPostExecute runs on the main thread after
            // the save returns and closes the activity.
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

        // The local variable shadows the field. A passed-in program is edited in place; otherwise
        // a new memorial day entry is built.
        Program program;
        if (this.program != null) {
            program = this.program;
        } else {
            program = Program.newInstance();
            program.setType(ScheduleCategory.MEMORIALDAY.getCode());
            // New memorial days are warned one day ahead, while birthdays are warned two days ahead.
            program.setWarnType(WarnType.BEFORE_1DAY.getCode());
            Calendar calendar = Calendar.getInstance();
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            // Reminder time defaults to the current hour and minute, in the same
            // milliseconds-since-midnight form that the reminder picker writes.
            program.setWarntime((h * 60 * 60 + m * 60) * 1000);
        }

        binding.setProgram(program);

        Calendar calendar = Calendar.getInstance();
        // begintime is a millisecond timestamp, so the start picker opens on the stored date.
        calendar.setTime(new Date(program.getBegintime()));
        startTimePicker.setDate(calendar);

        // n becomes the program's warn type index in WarnType.values(), used as the picker row. It
        // lines up with warnOptions only if the enum declares its constants in that order, and it
        // ends at the last index when nothing matches.
        int n = -1;
        for (WarnType warnType : WarnType.values()) {
            ++n;
            if (program.getWarnType() == warnType.getCode()) {
                break;
            }
        }
        // The reminder time picker is not preset here, so it opens at the current time.
        warnPicker.setSelectOptions(n);
        // Only PERIOD moves the repeat picker; every other code leaves it at its default row.
        if (program.getRepeatType() == RepeatType.PERIOD.getCode()) {
            repeatPicker.setSelectOptions(1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_memorial_day;
    }

    /**
     * Creates the fragment for a new memorial day entry.
     */
    public static MemorialDayFragment create() {
        return new MemorialDayFragment();
    }


    /**
     * The program is stored before the view exists, so onViewCreated edits it instead of creating
     * a new one.
     */
    public static MemorialDayFragment createForProgram(Program program) {
        MemorialDayFragment fragment = new MemorialDayFragment();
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
