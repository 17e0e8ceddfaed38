/*
 * Reads every phone entry of the device contacts into Contact objects, sorts them and shows them
 * in a ListView indexed by a SideBar. Picking a letter on the SideBar scrolls to the first contact
 * whose first letter matches. Tapping a row sends that contact's phone to
 * FriendViewModel.addFriend on a background task and shows a toast with the result. The list is
 * read once, in onCreateView, and the adapter, the SideBar callback and the click listener all
 * share it.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belviren.administrator.wstlcalendar.Contacts.Contact;
import com.belviren.administrator.wstlcalendar.Contacts.ContactsAdapter;
import com.belviren.administrator.wstlcalendar.Contacts.SideBar;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel;

import java.util.ArrayList;
import java.util.Collections;

import dagger.android.support.AndroidSupportInjection;

/**
 * The phone's contacts by first letter with the letter index; tapping one sends it a friend
 * request through FriendViewModel.
 */
public class ContactsFragment extends BaseFragment {
    /** Set by injection in onAttach. */
    ViewModelFactory viewModelFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach because onCreateView needs viewModelFactory to
        // build FriendViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FriendViewModel friendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FriendViewModel.class);
        ArrayList<Contact> contacts = new ArrayList<>();
        // Try-with-resources closes the cursor. A null cursor ends the loop at once and leaves the
        // list empty. Each row of the phone table is one number, so a person with two numbers
        // gives two entries.
        try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new Contact(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
            }
        } catch (SecurityException e) {
            // Without the contacts permission the query throws SecurityException; the user gets a
            // toast and the page shows an empty list instead of crashing.
            ToastHelper.show(-2, getContext(), "无法获取到联系人信息，没有响应的权限");
        }
        // The SideBar search below stops at the first index whose letter matches, so it lands on
        // the start of a letter's group only when this sorted order keeps those contacts together.
        Collections.sort(contacts);
        ListView listView = view.findViewById(R.id.listViewtxl);
        listView.setAdapter(new ContactsAdapter(getContext(), contacts));
        ((SideBar) view.findViewById(R.id.side_bar)).setOnStrSelectCallBack((position, tag) -> {
            for (int i = 0; i < contacts.size(); i++) {
                // The match ignores case, so a tag "a" matches a first letter "A". When no contact
                // has that letter, the loop ends without scrolling.
                if (tag.equalsIgnoreCase(contacts.get(i).getFirstLetter())) {
                    listView.setSelection(i);
                    return;
                }
            }
        });
        // The application context is kept because the toast appears after the background call,
        // when the fragment may be detached and getContext() would return null.
        Context app = getContext().getApplicationContext();
        listView.setOnItemClickListener((parent, v, position, id) -> new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... phones) {
                // addFriend returns its result directly, so it runs on the AsyncTask's worker
                // thread rather than on the main thread.
                return friendViewModel.addFriend(phones[0]);
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Result 0 shows the first message with level 0. 10000 and any other code show
                // their own messages with level -2.
                ToastHelper.show(result == 0 ? 0 : -2, app, result == 0 ? "已发送好友邀请" : result == 10000 ? "系统不存在该用户" : "系统异常");
            }
        }.execute(contacts.get(position).getPhone()));
        return view;
    }
}
