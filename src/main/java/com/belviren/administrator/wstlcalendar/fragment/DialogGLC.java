/*
 * Dialog that lets the user pick a date in Gregorian or lunar form and pushes it to an NCalendar
 * supplied by the caller. An IndicatorView switches the GregorianLunarCalendarView between its two
 * modes. The get-data button shows the picked date in both forms as a toast, moves the NCalendar
 * to that date and closes the dialog. The today button moves the NCalendar to today and closes it.
 * In onCreate the window is sized to 90% of the screen width, capped at 480 dp.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.carbs.android.indicatorview.library.IndicatorView;

import com.necer.ncalendar.calendar.NCalendar;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.belviren.administrator.wstlcalendar.library.view.GregorianLunarCalendarView;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;

import java.util.Calendar;

public class DialogGLC extends Dialog implements View.OnClickListener, IndicatorView.OnIndicatorChangedListener {

    private GregorianLunarCalendarView calendarView;
    private Button todayButton;
    private Button getDataButton;
    private IndicatorView indicatorView;
    private Context context;
    /**
     * Calendar that receives the selected date; it is supplied by the constructor and never
     * replaced.
     */
    NCalendar calendar;
    public DialogGLC(Context context, NCalendar calendar) {
        super(context, R.style.dialog);
        this.context = context;
        this.calendar = calendar;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_glc);
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_glc, null);
        setupWindow();
        calendarView = findViewById(R.id.calendar_view);
        indicatorView = findViewById(R.id.indicator_view);
        indicatorView.setOnIndicatorChangedListener(this);
        todayButton = findViewById(R.id.button_gettoday);
        todayButton.setOnClickListener(this);
        //点击获取数据的按钮
        getDataButton = findViewById(R.id.button_get_data);
        getDataButton.setOnClickListener(this);
    }

    /**
     * calendarView is assigned in onCreate, so this must not be called before the dialog has been
     * created.
     */
    public void refresh(){
        calendarView.refresh();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_get_data:
                Calendar picked = calendarView.getCalendarData().getCalendar();

                // The lunar fields are custom fields read from the calendar that
                // GregorianLunarCalendarView returns; MONTH is zero-based, hence the +1.
                String str = "Gregorian : " + picked.get(Calendar.YEAR) + "-"
                        + (picked.get(Calendar.MONTH) + 1) + "-" + picked.get(Calendar.DAY_OF_MONTH)
                        + "\nLunar     : " + picked.get(CalendarData.LUNAR_YEAR) + "-"
                        + (picked.get(CalendarData.LUNAR_MONTH)) + "-" + picked.get(CalendarData.LUNAR_DAY);
                ToastHelper.show(Toast.LENGTH_SHORT,MyApplication.getAppContext(),str);
                String month;
                if((picked.get(Calendar.MONTH) + 1)<10){
                    month = "0"+(picked.get(Calendar.MONTH) + 1);
                }else {
                    month = ""+(picked.get(Calendar.MONTH) + 1);
                }
                // The date string is year-month-day with a one-based month and no zero padding, so
                // month index 2 and day 5 end in "-3-5".
                calendar.setDate(picked.get(Calendar.YEAR) + "-"
                        + (picked.get(Calendar.MONTH) + 1) + "-" + picked.get(Calendar.DAY_OF_MONTH));
                dismiss();
                break;
            case R.id.button_gettoday:
                // NCalendar moves to today on its own; the date picked in the dialog is not read.
                calendar.toToday();
                dismiss();
                break;
        }
    }

    @Override
    public void onIndicatorChanged(int indicator, int formDirection) {
        // formDirection 0 selects Gregorian and 1 lunar; any other value leaves the mode
        // unchanged.
        if (formDirection == 0) {
            toGregorianMode();
        } else if (formDirection == 1) {
            toLunarMode();
        }
    }

    private void toGregorianMode() {
        calendarView.toGregorianMode();
    }

    private void toLunarMode() {
        calendarView.toLunarMode();
    }
    /**
     * 设置窗口属性
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Removing the decor padding lets the content span the full width computed below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A 1080 px screen at density 3 gives 972 px, under the 1440 px cap. A 2560 px screen at
        // density 2 gives 2304 px, which is cut to 960 px.
        attr.width = (int) (0.9 * getScreenWidth(getContext()));
        if (attr.width > dpToPx(getContext(), 480.0f)) {
            attr.width = dpToPx(getContext(), 480.0f);
        }
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
    }
    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * dp --> px
     *
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which becomes 23 px.
        return (int)(dp * scale + 0.5f);
    }
}
