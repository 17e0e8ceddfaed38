/*
 * Wires three views of the fragment_workbench layout to ProgramActivity, ProgramEditActivity and
 * NotifyActivity. Each tap starts its activity with no extras, and nothing is loaded when the view
 * is created.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.NotifyActivity;
import com.belviren.administrator.wstlcalendar.activity.ProgramActivity;
import com.belviren.administrator.wstlcalendar.activity.ProgramEditActivity;

/**
 * Workbench tab: the programs, a new program and the notifications.
 */
public class WorkbenchFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Intents are built from getContext() at tap time, while the fragment is attached, because
        // only then is there a context to start an activity from.
        view.findViewById(R.id.workbench_programs).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ProgramActivity.class)));
        view.findViewById(R.id.workbench_new_program).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ProgramEditActivity.class)));
        view.findViewById(R.id.workbench_notify).setOnClickListener(v ->
                startActivity(new Intent(getContext(), NotifyActivity.class)));
    }
}
