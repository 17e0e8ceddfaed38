/*
 * Wires three rows of the fragment_framework layout to activities. The account row checks the
 * current user id when tapped and opens either login or that user's info; the friends and contacts
 * rows open their activities directly. Nothing is loaded up front, and every decision is made
 * inside a click handler.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.ContactsActivity;
import com.belviren.administrator.wstlcalendar.activity.LoginActivity;
import com.belviren.administrator.wstlcalendar.activity.MyFriendActivity;
import com.belviren.administrator.wstlcalendar.activity.UserInfoActivity;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;

/**
 * Framework tab: the account (login, or the user's info when logged in), friends and contacts.
 */
public class FrameworkFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_framework;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.framework_account).setOnClickListener(v -> {
            // The id is read on each tap, not once, so logging in or out elsewhere changes where
            // the next tap goes. Null means no one is logged in.
            String uid = CalendarUser.getCurrentUserId();
            if (uid == null) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                // UserInfoActivity gets the id under the extra key "uid".
                startActivity(new Intent(getContext(), UserInfoActivity.class).putExtra("uid", uid));
            }
        });
        view.findViewById(R.id.framework_friends).setOnClickListener(v ->
                startActivity(new Intent(getContext(), MyFriendActivity.class)));
        view.findViewById(R.id.framework_contacts).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ContactsActivity.class)));
    }
}
