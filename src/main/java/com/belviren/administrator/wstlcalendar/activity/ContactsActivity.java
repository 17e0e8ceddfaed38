/*
 * Lists the device's phone contacts in sorted order and lets the user send a friend request to one
 * of them. The side bar jumps to the first contact whose first letter matches the tapped tag.
 * Tapping a row asks for confirmation, then sends that contact's phone number through
 * FriendViewModel. onCreate requests READ_CONTACTS when it is missing and then builds the list at
 * once. A granted permission result finds the views again, rebuilds the list and fetches the view
 * model again. setupContactList fills the shared contacts field through readContacts, sorts it and
 * hands it to ContactsAdapter, and both the side bar and the click listener index into that same
 * list.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.belviren.administrator.wstlcalendar.Contacts.Contact;
import com.belviren.administrator.wstlcalendar.Contacts.ContactsAdapter;
import com.belviren.administrator.wstlcalendar.Contacts.SideBar;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class ContactsActivity extends BaseActivity {

    private ListView contactListView;
    private SideBar sideBar;
    /**
     * Replaced by a new list on every setupContactList call; the adapter, the side bar callback
     * and the click handler all read it by position, so its sorted order is the order shown.
     */
    private ArrayList<Contact> contacts;

    @Inject
    ViewModelFactory viewModelFactory;
    private FriendViewModel friendViewModel;
    /**
     * Held as a field but opened and closed only inside readContacts.
     */
    Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the @Inject viewModelFactory is filled before the view model is
        // requested below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The request does not wait for an answer: setupContactList still runs straight after, and
        // without the permission the contacts query fails inside readContacts, where the failure
        // is caught, so the list starts empty.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
        setupContactList();
        friendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FriendViewModel.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as a denial; only the first entry is checked
                // because only one permission was requested.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                } else {
                    // Rebuilding here reloads the contacts now that the query is allowed,
                    // replacing the empty list shown before.
                    initViews();
                    setupContactList();
                    friendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FriendViewModel.class);
                }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * The callback scans contacts from the start and scrolls to the first entry whose first letter
     * equals the tag, ignoring case; for example tag "b" selects the first contact whose letter is
     * "B", and a tag with no match leaves the list where it is.
     */
    protected void initViews() {
        contactListView = findViewById(R.id.listViewtxl);
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int position, String tag) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (tag.equalsIgnoreCase(contacts.get(i).getFirstLetter())) {
                        contactListView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    private void setupContactList() {
        contacts = new ArrayList<>();
        readContacts();
        // Sorting uses Contact's natural ordering and has to happen before the adapter and
        // listeners get the list, because the click handler maps the row position straight into
        // contacts.
        Collections.sort(contacts);
        ContactsAdapter adapter = new ContactsAdapter(getApplicationContext(), contacts);
        contactListView.setAdapter(adapter);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter built on this same sorted list, so it picks
                // the contact shown in the tapped row.
                Contact contact = contacts.get(position);
                String content = "好友：" + contact.getName() + "\n电话：" + contact.getPhone();
                // On confirm, an AsyncTask sends the phone number off the main thread and hands
                // the returned code back on the main thread to handleResult.
                new MaterialDialog.Builder(ContactsActivity.this)
                        .title("添加好友")
                        .content(content)
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> new AsyncTask<String, Object, Integer>() {
                            @Override
                            protected Integer doInBackground(String... phones) {
                                return addFriend(phones);
                            }

                            @Override
                            protected void onPostExecute(Integer result) {
                                handleResult(result);
                            }

                            protected Integer addFriend(String... phones) {
                                // Only phones[0] is read; execute below passes exactly one number,
                                // the tapped contact's phone.
                                return friendViewModel.addFriend(phones[0]);
                            }

                            // Code 0 shows a sent toast, -1 a system error toast, and 10000 a
                            // dialog saying the user does not exist; any other code shows nothing.
                            // The dialog is built on ActivityUtils' top activity rather than on
                            // this one.
                            protected void handleResult(Integer result) {
                                int flag = result;
                                Activity activity = ActivityUtils.getTopActivity();
                                if (flag == 0) {
                                    ToastHelper.show(0, getApplicationContext(), "已发送好友邀请");
                                } else if (flag == -1) {
                                    ToastHelper.show(-2, getApplicationContext(), "系统异常");
                                } else if (flag == 10000) {
                                    new MaterialDialog.Builder(activity)
                                            .content("系统不存在该用户")
                                            .positiveText("确定")
                                            .show();
                                }
                            }
                        }.execute(contact.getPhone())).show();
            }
        });
    }

    private void readContacts() {
        try {
            // The query is over phone rows, so a contact with several numbers appears once per
            // number.
            cursor = getApplicationContext().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            null, null, null);
            //遍历cursor对象，就可以得到联系人的姓名+电话号码
            while (cursor.moveToNext()) {
                //获取联系人姓名
                String displayName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                //获取联系人电话号码
                String phoneNumber = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contacts.add(new Contact(displayName, phoneNumber));
            }
        } catch (Exception e) {
            // Any failure, including a refused query, is only printed; rows read before it stay in
            // the list.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether the loop ends normally or throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
