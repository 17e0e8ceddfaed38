/*
 * Translates between the app's layout resources, the tags on inflated root views and their binding
 * classes. getDataBinder turns an inflated root plus its layout id into that layout's binding.
 * getLayoutId turns a root tag such as "layout/fragment1_0" back into the layout id.
 * convertBrIdToString turns a bindable property id into its name through BR_NAMES. The two
 * switches list the same 28 layouts, so any tag that getLayoutId recognises also has a binding
 * class in getDataBinder. Unknown input gives null or 0 rather than an exception, and the class
 * keeps no state beyond its static tables.
 */
package android.databinding;

import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.*;

/**
 * This app's data binding mapper, as the data binding compiler generates it: DataBindingUtil
 * asks it for the binding of an inflated layout, and for the layout of a root tag
 * ("layout/<name>_0").
 */
class DataBinderMapper {
    /** The app's minSdkVersion: bindings keep themselves in their root's keyed tag. */
    static final int TARGET_MIN_SDK = 19;

    /** Property names by the ids the bindings notify (BR). */
    private static final String[] BR_NAMES = {"_all", "ad", "begintime", "cast", "schedule", null,
            "endtime", "friendCustom", "friendUid", "history", "friend", "weather", null,
            "notifyType", "program", "read", "repeatType", null, "selected", "title", null,
            "viewModel", null, "warnType", "warntime"};

    /**
     * Holds no state, so every lookup works only from its arguments and the static tables, and one
     * instance can serve any number of calls.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for one inflated root by dispatching on the layout id to that layout's
     * binding class, whose static bind attaches the binding to the given view along with the
     * passed component. For example, R.layout.fragment_weather gives a FragmentWeatherBinding. The
     * view must be the root inflated from that same layout, since the id alone picks the class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // These case labels compile only because the app's R.layout fields are compile-time
        // constants. Each layout may appear only once, since a duplicate label would not compile.
        switch (layoutId) {
            case R.layout.activity_alert_dialog:
                return AlertDialogBinding.bind(view, bindingComponent);
            case R.layout.activity_history:
                return HistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_history_detail:
                return HistoryDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_notify:
                return NotifyBinding.bind(view, bindingComponent);
            case R.layout.activity_program:
                return ProgramActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_program_edit:
                return ProgramEditActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_weather:
                return WeatherBinding.bind(view, bindingComponent);
            case R.layout.discover_recyclerview_item:
                return DiscoverItemBinding.bind(view, bindingComponent);
            case R.layout.event_recyclerview_item:
                return EventItemBinding.bind(view, bindingComponent);
            case R.layout.fragment1:
                return Fragment1Binding.bind(view, bindingComponent);
            case R.layout.fragment_friend:
                return FragmentFriendBinding.bind(view, bindingComponent);
            case R.layout.fragment_history:
                return FragmentHistoryBinding.bind(view, bindingComponent);
            case R.layout.fragment_newshead:
                return FragmentNewsheadBinding.bind(view, bindingComponent);
            case R.layout.fragment_program_birthday:
                return FragmentProgramBirthdayBinding.bind(view, bindingComponent);
            case R.layout.fragment_program_memorial_day:
                return FragmentProgramMemorialDayBinding.bind(view, bindingComponent);
            case R.layout.fragment_program_normal_day:
                return FragmentProgramNormalDayBinding.bind(view, bindingComponent);
            case R.layout.fragment_soup:
                return FragmentSoupBinding.bind(view, bindingComponent);
            case R.layout.fragment_weather:
                return FragmentWeatherBinding.bind(view, bindingComponent);
            case R.layout.friend_recyclerview_item:
                return FriendRecyclerviewItemBinding.bind(view, bindingComponent);
            case R.layout.history_recyclerview_item:
                return HistoryRecyclerviewItemBinding.bind(view, bindingComponent);
            case R.layout.lunar_calendar:
                return LunarCalendarBinding.bind(view, bindingComponent);
            case R.layout.lunar_calendar_bak:
                return LunarCalendarBakBinding.bind(view, bindingComponent);
            case R.layout.program_recyclerview_item:
                return ProgramRecyclerviewItemBinding.bind(view, bindingComponent);
            case R.layout.recyclerview_notify_friend:
                return RecyclerviewNotifyFriendBinding.bind(view, bindingComponent);
            case R.layout.recyclerview_notify_program:
                return RecyclerviewNotifyProgramBinding.bind(view, bindingComponent);
            case R.layout.schedule_dialog:
                return ScheduleDialogBinding.bind(view, bindingComponent);
            case R.layout.schedule_invite_dialog:
                return ScheduleInviteDialogBinding.bind(view, bindingComponent);
            case R.layout.weather_recyclerview_item:
                return WeatherItemBinding.bind(view, bindingComponent);
        }
        // An id not listed falls through to null instead of throwing, and that includes the 0 that
        // getLayoutId returns for an unknown tag.
        return null;
    }

    /** No layout of this app is a merge of several roots. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null whatever the views or layout id, so a caller binding several roots at once
        // gets no binding.
        return null;
    }

    /**
     * Only the exact form "layout/<name>_0" matches: "layout/fragment1_0" gives
     * R.layout.fragment1, while any other suffix or spelling gives 0. A layout added here must
     * also be added to the view-based getDataBinder, and the reverse.
     */
    int getLayoutId(String tag) {
        // This guard is needed because a switch on a null String throws NullPointerException; a
        // root with no tag therefore maps to 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_alert_dialog_0":
                return R.layout.activity_alert_dialog;
            case "layout/activity_history_0":
                return R.layout.activity_history;
            case "layout/activity_history_detail_0":
                return R.layout.activity_history_detail;
            case "layout/activity_notify_0":
                return R.layout.activity_notify;
            case "layout/activity_program_0":
                return R.layout.activity_program;
            case "layout/activity_program_edit_0":
                return R.layout.activity_program_edit;
            case "layout/activity_weather_0":
                return R.layout.activity_weather;
            case "layout/discover_recyclerview_item_0":
                return R.layout.discover_recyclerview_item;
            case "layout/event_recyclerview_item_0":
                return R.layout.event_recyclerview_item;
            case "layout/fragment1_0":
                return R.layout.fragment1;
            case "layout/fragment_friend_0":
                return R.layout.fragment_friend;
            case "layout/fragment_history_0":
                return R.layout.fragment_history;
            case "layout/fragment_newshead_0":
                return R.layout.fragment_newshead;
            case "layout/fragment_program_birthday_0":
                return R.layout.fragment_program_birthday;
            case "layout/fragment_program_memorial_day_0":
                return R.layout.fragment_program_memorial_day;
            case "layout/fragment_program_normal_day_0":
                return R.layout.fragment_program_normal_day;
            case "layout/fragment_soup_0":
                return R.layout.fragment_soup;
            case "layout/fragment_weather_0":
                return R.layout.fragment_weather;
            case "layout/friend_recyclerview_item_0":
                return R.layout.friend_recyclerview_item;
            case "layout/history_recyclerview_item_0":
                return R.layout.history_recyclerview_item;
            case "layout/lunar_calendar_0":
                return R.layout.lunar_calendar;
            case "layout/lunar_calendar_bak_0":
                return R.layout.lunar_calendar_bak;
            case "layout/program_recyclerview_item_0":
                return R.layout.program_recyclerview_item;
            case "layout/recyclerview_notify_friend_0":
                return R.layout.recyclerview_notify_friend;
            case "layout/recyclerview_notify_program_0":
                return R.layout.recyclerview_notify_program;
            case "layout/schedule_dialog_0":
                return R.layout.schedule_dialog;
            case "layout/schedule_invite_dialog_0":
                return R.layout.schedule_invite_dialog;
            case "layout/weather_recyclerview_item_0":
                return R.layout.weather_recyclerview_item;
        }
        // 0 is never a valid resource id, so it marks an unknown tag.
        return 0;
    }

    /**
     * Uses the id as an index into BR_NAMES: 4 gives "schedule" and 24 gives "warntime". Ids that
     * land on a null slot (5, 12, 17, 20, 22) give null.
     */
    String convertBrIdToString(int id) {
        // The range check comes first, so an id below 0 or above 24 returns null instead of
        // throwing ArrayIndexOutOfBoundsException.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
