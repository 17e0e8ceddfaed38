/*
 * Holds one contact's name and phone and works out, once in the constructor, the index letter the
 * contact sorts and groups under. A Latin letter gives itself in upper case, and a character in
 * the GB2312 level-one range gives the letter whose code range contains it. Everything else gives
 * "#", which compareTo places after every letter.
 */
package com.belviren.administrator.wstlcalendar.Contacts;

import java.nio.charset.Charset;

/**
 * 通讯录里的一个联系人：姓名、电话，按姓名的首字母（汉字取拼音首字母，GB2312 一级汉字）排序，
 * 不是字母的归入 "#"，排在最后。
 */
public class Contact implements Comparable<Contact> {
    /** GB2312 一级汉字里各拼音首字母的起始区位（I、U、V 没有汉字）。 */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String phone;
    private String firstLetter;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
        this.firstLetter = firstLetterOf(name);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(Contact other) {
        // Contacts with the same letter compare equal, so their order within a group is left to
        // whatever sort uses this method.
        if (firstLetter.equals(other.firstLetter)) {
            return 0;
        }
        if ("#".equals(firstLetter)) {
            return 1;
        }
        if ("#".equals(other.firstLetter)) {
            return -1;
        }
        return firstLetter.compareTo(other.firstLetter);
    }

    private static String firstLetterOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // ASCII path: " bob" trims to 'b' and gives "B", while a digit or punctuation mark such as
        // '3' gives "#".
        if (c < 0x80) {
            c = Character.toUpperCase(c);
            return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            // Joins the two bytes high byte first. A code equal to GB_BOUNDS[i] maps to
            // GB_LETTERS.charAt(i), and a code below the first bound or at or past the last bound
            // maps to "#". A character that does not encode to exactly two bytes never reaches
            // this line.
            int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }
}
