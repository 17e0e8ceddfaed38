/*
 * Builds the edit screen for a normal-day program. onViewCreated binds either the program given to
 * newInstance or a fresh one, then wires time pickers, repeat and warn option pickers and a friend
 * chooser that all change that bound program in place. Friends come from FriendViewModel and are
 * cached in friendsByUid, so the comma-separated friendUid string on the program can be mapped
 * back to selection flags and avatars. The commit button saves the bound program through
 * ProgramViewModel on an AsyncTask and then finishes the activity. onAttach must inject before
 * onViewCreated runs, because both view models are built with viewModelFactory.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.FriendAdapter;
import com.belviren.administrator.wstlcalendar.databinding.FragmentProgramNormalDayBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class ProgramNormalDayFragment extends BaseFragment {

    private FragmentProgramNormalDayBinding binding;
    private ProgramViewModel programViewModel;
    /**
     * Set only by newInstance(Program) to edit an existing entry; when null, onViewCreated creates
     * a new program instead.
     */
    private Program program;
    private TimePickerView beginTimePicker, endTimePicker;
    private OptionsPickerView repeatPicker, warnPicker;
    /**
     * Labels in the order shown by warnPicker; the picker callback maps the chosen index back to a
     * WarnType through its description.
     */
    private List<String> warnNames;
    /**
     * Labels shown by repeatPicker, built from RepeatType.values() with PERIOD left out, so PERIOD
     * can never be picked here.
     */
    private List<String> repeatNames;
    /**
     * Screen density read in onViewCreated and used to size friend avatars at 25dp; for example,
     * density 2.0 gives 50 pixels.
     */
    float density;
    private FriendViewModel friendViewModel;
    private final boolean enabled = true;
    private FriendAdapter friendAdapter;

    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Friend cache by uid. An entry already present is kept when a later list repeats its uid, so
     * the map holds the first object seen for each uid across list updates.
     */
    Map<String, FriendCustom> friendsByUid = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program_normal_day,
                container, false);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Density is read from the activity's display, so this needs the fragment attached, which
        // is true in onViewCreated.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        density  = metric.density;

        // A new program defaults to the normal-day category with an on-time warning; an edited
        // program keeps its own values.
        Program p = null;
        if (program != null) {
            p = program;
        } else {
            p = Program.newInstance();
            p.setType(ScheduleCategory.NORMALDAY.getCode());
            p.setWarnType(WarnType.ON_TIME.getCode());
        }
        // Every picker and click handler below reads and writes this bound instance through
        // binding.getProgram(), not p or the program field.
        binding.setProgram(p);

        // The screen starts on the program info panel; toggleFriendView swaps it with the friend
        // chooser.
        binding.programInfoWrapper.setVisibility(View.VISIBLE);
        binding.friendWrapper.setVisibility(View.GONE);

        // Seconds and milliseconds are zeroed so stored times fall on whole minutes. If the new
        // begin is at or after the current end, the end is pulled up to equal it and the end
        // picker is moved to match; for example, begin 10:30 with end 10:00 leaves both at 10:30.
        beginTimePicker = new TimePickerBuilder(getContext(), (date, view1) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            binding.getProgram().setBegintime(calendar.getTimeInMillis());
            if (binding.getProgram().getBegintime() >=
                    binding.getProgram().getEndtime()) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(binding.getProgram().getBegintime()));
                endTimePicker.setDate(c);
                binding.getProgram().setEndtime(binding.getProgram().getBegintime());
            }
        }).setTitleText("开始时间")
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .build();

        // An end earlier than begin is rejected: the picker is reset to the stored end time and
        // the program is left unchanged. An end equal to begin is accepted.
        endTimePicker = new TimePickerBuilder(getContext(), (date, view1) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() < binding.getProgram().getBegintime()) {
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(binding.getProgram().getEndtime()));
                endTimePicker.setDate(c);
            } else {
                binding.getProgram().setEndtime(calendar.getTimeInMillis());
            }
        }).setTitleText("结束时间")
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .build();


        // The chosen index is looked up in repeatNames, which is filled below; the lambda only
        // reads it when an option is confirmed, so building the list after the picker is fine.
        repeatPicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            RepeatType rt = RepeatType.fromDescription(repeatNames.get(options1));
            binding.getProgram().setRepeatType(rt.getValue());

        }).setOutSideCancelable(true).setTitleText("重复").build();


        repeatNames = new ArrayList<>();
        for (RepeatType value : RepeatType.values()) {
            if (value != RepeatType.PERIOD) {
                repeatNames.add(value.getDescription());
            }
        }
        repeatPicker.setPicker(repeatNames);


        warnPicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            WarnType wt = WarnType.fromDescription(warnNames.get(options1));
            binding.getProgram().setWarnType(wt.getValue());
        }).setOutSideCancelable(true).setTitleText("提醒").build();

        // Every WarnType is listed, so option indices follow WarnType.values() order.
        warnNames = new ArrayList<>();
        for (WarnType value : WarnType.values()) {
            warnNames.add(value.getDescription());
        }
        warnPicker.setPicker(warnNames);

        // viewModelFactory is null here unless onAttach has already run injection.
        friendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FriendViewModel.class);
        friendAdapter = new FriendAdapter();
        binding.friendRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.friendRecyclerView.setAdapter(friendAdapter);
        // Each emission refreshes the adapter, adds uids not yet cached, and then redraws the
        // avatar row from the program's stored friend uids, marking those friends selected.
        friendViewModel.getFriends().observe(this, list -> {
            if (list != null) {
                friendAdapter.setItems(list);
                for (FriendCustom customFriend : list) {
                    if (!friendsByUid.containsKey(customFriend.getFriendUid())) {
                        friendsByUid.put(customFriend.getFriendUid(), customFriend);
                    }
                }

                // The stored value is a comma-separated uid list; for example, "u1,u2" gives two
                // lookups and at most two avatars.
                String friendUid = binding.getProgram().getFriendUid();
                if (friendUid != null) {
                    // Cleared first so a repeated emission does not stack duplicate avatars.
                    binding.friendWrapperLabel.removeAllViews();
                    for (String s : friendUid.split(",")) {
                        FriendCustom friendCustom = friendsByUid.get(s);
                        // A friend no longer in the list is left out of the label.
                        if (friendCustom == null) {
                            continue;
                        }
                        friendCustom.setSelected(true);

                        // Avatar is 25dp wide and fills the row's height; the image url is the
                        // image server prefix plus the friend's head image path.
                        android.widget.ImageView friendImage = new android.widget.ImageView(getContext());
                        friendImage.setLayoutParams(new ViewGroup.LayoutParams(
                                (int)(25 * density),
                                ViewGroup.LayoutParams.MATCH_PARENT));

                        com.bumptech.glide.Glide.with(getContext())
                                .load(com.belviren.administrator.wstlcalendar.api.ServerUrls.IMAGES + friendCustom.getHeadimgurl())
                                .into(friendImage);
                        binding.friendWrapperLabel.addView(friendImage);
                    }
                }

            }
        });

        binding.beginTimeSelector.setOnClickListener(v -> beginTimePicker.show());
        binding.endTimeSelector.setOnClickListener(v -> endTimePicker.show());
        binding.warnSelector.setOnClickListener(v -> warnPicker.show());
        binding.repeatSelector.setOnClickListener(v -> repeatPicker.show());
        // The friend button only swaps panels; the selection is applied by the submit or cancel
        // buttons below.
        binding.friendSelector.setOnClickListener(this::toggleFriendView);
        // Cancel discards changes made in the chooser: every cached friend is unselected, then
        // only the uids already stored on the program are selected again.
        binding.selectCancel.setOnClickListener(v -> {
            toggleFriendView(v);
            for (FriendCustom friendCustom : friendsByUid.values()) {
                friendCustom.setSelected(false);
            }

            String friendUid = binding.getProgram().getFriendUid();
            if (friendUid != null) {
                for (String s : friendUid.split(",")) {
                    if (friendsByUid.containsKey(s)) {
                        friendsByUid.get(s).setSelected(true);
                    }
                }
            }
        });

        // Submit rebuilds the stored uid list from the adapter's selected items in adapter order
        // and redraws their avatars; for example, selected u1 and u3 give "u1,u3".
        binding.selectSubmit.setOnClickListener(v -> {
            toggleFriendView(v);
            binding.friendWrapperLabel.removeAllViews();
            List<FriendCustom> items = friendAdapter.getItems();
            StringBuffer sb = new StringBuffer();
            boolean isFirst = true;
            for (FriendCustom item : items) {
                if (item.isSelected()) {
                    if (isFirst) {
                        sb.append(item.getFriendUid());
                        isFirst = false;
                    } else {
                        sb.append("," + item.getFriendUid());
                    }

                    android.widget.ImageView friendImage = new android.widget.ImageView(getContext());
                    friendImage.setLayoutParams(new ViewGroup.LayoutParams(
                            (int)(25 * density), ViewGroup.LayoutParams.MATCH_PARENT));

                    com.bumptech.glide.Glide.with(getContext())
                            .load(com.belviren.administrator.wstlcalendar.api.ServerUrls.IMAGES + item.getHeadimgurl())
                            .into(friendImage);
                    binding.friendWrapperLabel.addView(friendImage);
                }
            }

            // No selected friend stores null rather than an empty string, which the null checks on
            // friendUid elsewhere rely on.
            String friendUids = sb.toString();
            if (friendUids != null && !friendUids.isEmpty()) {
                binding.getProgram().setFriendUid(friendUids);
            } else {
                binding.getProgram().setFriendUid(null);
            }
        });


        programViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);
        // saveProgram runs off the main thread in doInBackground; onPostExecute runs back on the
        // main thread, where finishing the activity is allowed.
        binding.normalDayCommit.setOnClickListener(v -> new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                programViewModel.saveProgram(binding.getProgram(), true);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The user may have left the screen while the program was saved.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }.execute());


        // The pickers open on the bound program's stored times, whether new or edited.
        Calendar begin = Calendar.getInstance();
        begin.setTime(new Date(p.getBegintime()));
        beginTimePicker.setDate(begin);

        Calendar end = Calendar.getInstance();
        end.setTime(new Date(p.getEndtime()));
        endTimePicker.setDate(end);

        // m counts values up to and including the first match, so the selected index is m - 1; a
        // match at the second WarnType gives m = 2 and index 1. With no match, the loop runs to
        // the end and the last option is selected.
        int m = 0;
        for (WarnType wt : WarnType.values()) {
            m++;
            if (p.getWarnType() == wt.getValue()) {
                break;
            }
        }
        warnPicker.setSelectOptions(m - 1);

        // Same index search over RepeatType.values(), which includes PERIOD even though
        // repeatNames leaves it out.
        m = 0;
        for (RepeatType rt : RepeatType.values()) {
            m++;
            if (p.getRepeatType() == rt.getValue()) {
                break;
            }
        }
        repeatPicker.setSelectOptions(m - 1);
    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_normal_day;
    }


    /**
     * Creates a fragment for a new program; onViewCreated supplies the defaults.
     */
    public static ProgramNormalDayFragment newInstance() {
        return new ProgramNormalDayFragment();
    }

    /**
     * The given program is stored by reference and bound directly, so edits on this screen change
     * that object.
     */
    public static ProgramNormalDayFragment newInstance(Program program) {
        ProgramNormalDayFragment programNormalDayFragment = new ProgramNormalDayFragment();
        programNormalDayFragment.program = program;
        return programNormalDayFragment;
    }

    /**
     * Injection comes before super.onAttach so viewModelFactory is set before any later lifecycle
     * step uses it.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Swaps which of the two panels is visible, based on the info panel's current visibility.
     */
    public void toggleFriendView(View v) {
        if (binding.programInfoWrapper.getVisibility() == View.VISIBLE) {
            binding.programInfoWrapper.setVisibility(View.GONE);
            binding.friendWrapper.setVisibility(View.VISIBLE);
        } else {
            binding.programInfoWrapper.setVisibility(View.VISIBLE);
            binding.friendWrapper.setVisibility(View.GONE);
        }
    }
}
