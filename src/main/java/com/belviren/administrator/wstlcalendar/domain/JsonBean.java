/*
 * Holds one server reply: a status code, a message and two payload objects, user and yunshi. A
 * payload stays null unless the reply fills it. The nested Yunshi carries one day's almanac as
 * plain strings.
 */
package com.belviren.administrator.wstlcalendar.domain;

/**
 * 用户接口与黄历接口的应答：result、message，以及 user 或 yunshi。
 */
public class JsonBean {
    /**
     * A primitive int, so a reply without result reads as 0.
     */
    private int result;
    private String message;
    private CalendarUser user;
    private Yunshi yunshi;

    public int getResult() { return result; }
    public String getMessage() { return message; }
    public CalendarUser getUser() { return user; }
    public Yunshi getYunshi() { return yunshi; }

    /**
     * 一天的黄历：公历、农历、干支、宜忌等；t1…t23 是各时辰的吉凶（如 "子时 吉 …"）。
     */
    public static class Yunshi {
        /**
         * Every almanac value, including the dates, is a String, so nothing is parsed or checked
         * here.
         */
        private String gongli, today, nongli, ganzhi, tszf, pzbj, chongsha, zhiri, jsyq, ji, yi;
        /**
         * There are twelve period fields, odd numbers only from t1 to t23, with no even-numbered
         * field or getter; code that picks a period must map it to one of these odd names.
         */
        private String t1, t3, t5, t7, t9, t11, t13, t15, t17, t19, t21, t23;

        public String getGongli() { return gongli; }
        public String getToday() { return today; }
        public String getNongli() { return nongli; }
        public String getGanzhi() { return ganzhi; }
        public String getTszf() { return tszf; }
        public String getPzbj() { return pzbj; }
        public String getChongsha() { return chongsha; }
        public String getZhiri() { return zhiri; }
        public String getJsyq() { return jsyq; }
        public String getJi() { return ji; }
        public String getYi() { return yi; }
        public String getT1() { return t1; }
        public String getT3() { return t3; }
        public String getT5() { return t5; }
        public String getT7() { return t7; }
        public String getT9() { return t9; }
        public String getT11() { return t11; }
        public String getT13() { return t13; }
        public String getT15() { return t15; }
        public String getT17() { return t17; }
        public String getT19() { return t19; }
        public String getT21() { return t21; }
        public String getT23() { return t23; }
    }
}
