/*
 * Lists contacts as rows of name and phone, showing the letter header only on the row where a new
 * first letter begins. The list must already be sorted by letter so that each letter group is
 * contiguous.
 */
package com.belviren.administrator.wstlcalendar.Contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;

import java.util.ArrayList;

/**
 * 通讯录列表：每行姓名和电话；一组首字母的第一行上面显示该字母。
 */
public class ContactsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Contact> contacts;

    public ContactsAdapter(Context context, ArrayList<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back with the values of its last use, so every field below is set
        // on each call, including the header's visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        }
        Contact contact = contacts.get(position);
        TextView letter = convertView.findViewById(R.id.contact_letter);
        // A header shows when the letter differs from the row above: for letters A, A, B it
        // appears on rows 0 and 2.
        boolean first = position == 0
                || !contact.getFirstLetter().equals(contacts.get(position - 1).getFirstLetter());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(contact.getFirstLetter());
        ((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.getName());
        ((TextView) convertView.findViewById(R.id.contact_phone)).setText(contact.getPhone());
        return convertView;
    }
}
