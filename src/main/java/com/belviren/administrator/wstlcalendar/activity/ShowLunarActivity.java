/*
 * Shows the almanac for one day, taken from the intent's year, month and day extras, and lets the
 * user step one day back or forward with two image buttons or a horizontal swipe. The calendar
 * field holds the chosen day. Each step moves it by one day, formats it as yyyyMMdd and passes
 * that string to loadLunarData, which fetches the almanac on a new thread and fills the text views
 * from the JSON reply. A reply whose date no longer matches the calendar is dropped, so only the
 * latest chosen day is drawn. The views must already be bound when onCreate runs, because it
 * writes to titleDay right after super.onCreate.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.JsonBean;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ShowLunarActivity extends BaseActivity implements GestureDetector.OnGestureListener
        ,View.OnClickListener,View.OnTouchListener,Animation.AnimationListener{
    private TextView titleDay;
    private TextView showLunarDay;
    private TextView showLunarMonth;
    private TextView ganzhi;
    private TextView taishen;
    private TextView pengzhubaiji1;
    private TextView pengzhubaiji2;
    private TextView chongsa;
    private TextView zhiri;
    private TextView jishen;
    private TextView showYi;
    private TextView showJi;

    /**
     * Twelve views, one per two-hour period, filled in the reply handler. They are bound to the
     * odd ids t1, t3 … t23 in initViews.
     */
    private TextView hourText1;
    private TextView hourText2;
    private TextView hourText3;
    private TextView hourText4;
    private TextView hourText5;
    private TextView hourText6;
    private TextView hourText7;
    private TextView hourText8;
    private TextView hourText9;
    private TextView hourText10;
    private TextView hourText11;
    private TextView hourText12;
    private LinearLayout lunarLayout;

    private ImageView yesterdayButton;
    private ImageView tomorrowButton;
    String day;
    String month;
    String year;

    /**
     * Set once in onCreate. calendar is the day on screen: the buttons and swipes shift it, and
     * the reply handler compares each reply's date against it.
     */
    Date date=null;
    Calendar	calendar =null;
    SimpleDateFormat dateFormat = null;
    /**
     * Created in initViews and fed from both onTouch and dispatchTouchEvent. Only onFling acts on
     * what it detects.
     */
    GestureDetector gestureDetector;
    /**
     * Replayed on lunarLayout for every day change. This activity is its listener, so
     * onAnimationEnd runs when it finishes.
     */
    Animation fadeInAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        year=intent.getStringExtra("year");
        month=intent.getStringExtra("month");
        day=intent.getStringExtra("day");
        // Shows the raw extras joined together until a successful reply replaces the title with
        // the gongli text.
        titleDay.setText(year+"年"+month+"月"+day+"日");
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            // The joined string must fit yyyyMMdd, so month and day are expected as two digits
            // each.
            date = dateFormat.parse(year + month + day);
            calendar=Calendar.getInstance();
            calendar.setTime(date);
            // Formatting the parsed date, rather than reusing the joined extras, gives the same
            // form that later steps and the reply check produce. Because the default parse is
            // lenient, a day 30 in month 02 rolls into the next month here.
            loadLunarData(dateFormat.format(calendar.getTime()));
        } catch (Exception e) {
            // On a parse failure calendar stays null and no request is made.
            e.printStackTrace();
        }

    }

    protected void initViews(){
        titleDay=findViewById(R.id.titleDay);
        showLunarDay=findViewById(R.id.showlunarday);
        showLunarMonth=findViewById(R.id.showlunarmonth);
        ganzhi=findViewById(R.id.ganzhi);
        taishen=findViewById(R.id.taishen);
        pengzhubaiji1=findViewById(R.id.pengzhubaiji1);
        pengzhubaiji2=findViewById(R.id.pengzhubaiji2);
        chongsa=findViewById(R.id.chongsa);
        zhiri=findViewById(R.id.zhiri);
        jishen=findViewById(R.id.jishen);
        showYi=findViewById(R.id.showyi);
        showJi=findViewById(R.id.showji);
        hourText1=findViewById(R.id.t1);
        hourText2=findViewById(R.id.t3);
        hourText3=findViewById(R.id.t5);
        hourText4=findViewById(R.id.t7);
        hourText5=findViewById(R.id.t9);
        hourText6=findViewById(R.id.t11);
        hourText7=findViewById(R.id.t13);
        hourText8=findViewById(R.id.t15);
        hourText9=findViewById(R.id.t17);
        hourText10=findViewById(R.id.t19);
        hourText11=findViewById(R.id.t21);
        hourText12=findViewById(R.id.t23);
        lunarLayout=findViewById(R.id.lunarLinearlayout);
        yesterdayButton=findViewById(R.id.imgyesterday);
        tomorrowButton=findViewById(R.id.imgtomorrow);
        // This activity is passed as the gesture listener, so flings reach onFling below.
        gestureDetector=new GestureDetector(this);
        yesterdayButton.setOnClickListener(this);
        tomorrowButton.setOnClickListener(this);
        lunarLayout.setOnTouchListener(this);
        // Being long-clickable lets the layout take the down event, so it keeps receiving the move
        // and up events that complete a fling.
        lunarLayout.setLongClickable(true);
        fadeInAnimation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        fadeInAnimation.setAnimationListener(this);
    }

    /**
     * Runs one GET on a fresh thread, with selectDate set to the given yyyyMMdd string. Each day
     * change starts its own thread, so replies can arrive out of order. The date check in
     * onSuccess is what discards stale ones.
     */
    private void loadLunarData(final String date){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> params=new HashMap<String, String>();
                params.put("selectDate",date);
                HttpUtils.get(ServerUrls.ALMANAC, params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        // serializeNulls and the date pattern only affect how Gson handles the
                        // JsonBean fields. A reply that is not valid JSON throws and is logged by
                        // the catch at the end.
                        Gson gson=new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        try {
                            JsonBean jsonBean=gson.fromJson(data,JsonBean.class);
                            // Views change only when the result code is 0 and the reply is for the
                            // day now chosen. Otherwise the screen keeps showing what it shows.
                            if(jsonBean.getResult()==0 && date.equals(dateFormat.format(calendar.getTime()))){
                                titleDay.setText(jsonBean.getYunshi().getGongli());
                                // Takes only the two characters at index 6 and 7 of the today
                                // string. A string shorter than 8 throws.
                                showLunarDay.setText(jsonBean.getYunshi().getToday().substring(6,8));
                                // Drops the first five characters of nongli and keeps the rest.
                                showLunarMonth.setText(jsonBean.getYunshi().getNongli()
                                            .substring(5,jsonBean.getYunshi().getNongli().length()));
                                ganzhi.setText(jsonBean.getYunshi().getGanzhi());
                                taishen.setText(jsonBean.getYunshi().getTszf());
                                // The pzbj text is split into two lines per view, at 0-4/4-8 and
                                // 8-13/13-17, so it needs at least 17 characters. A shorter string
                                // throws, the catch below logs it, and the views after this
                                // point keep their old text.
                                pengzhubaiji1.setText(jsonBean.getYunshi().getPzbj().substring(0,4)+"\n"
                                            +jsonBean.getYunshi().getPzbj().substring(4,8));
                                pengzhubaiji2.setText(jsonBean.getYunshi().getPzbj().substring(8,13)+"\n"
                                            +jsonBean.getYunshi().getPzbj().substring(13,17));
                                chongsa.setText(jsonBean.getYunshi().getChongsha());
                                zhiri.setText(jsonBean.getYunshi().getZhiri());
                                jishen.setText(jsonBean.getYunshi().getJsyq());
                                showJi.setText(jsonBean.getYunshi().getJi());
                                showYi.setText(jsonBean.getYunshi().getYi());
                                // the fourth character of each two-hour period marks it as unlucky (凶) or lucky
                                for (TextView hourText : new TextView[]{hourText1, hourText2, hourText3, hourText4, hourText5,
                                        hourText6, hourText7, hourText8, hourText9, hourText10, hourText11, hourText12}) {
                                    // Every period is first reset to showlunartext2. Without this,
                                    // a view shown as 吉 on the previous day would keep the
                                    // showlunartext1 colour when it becomes 凶.
                                    hourText.setTextColor(getResources().getColor(R.color.showlunartext2));
                                }
                                // Reads index 3 of t1, so the string needs at least four
                                // characters. Only an exact 凶 counts as unlucky; any other
                                // character there is treated as 吉 and coloured showlunartext1.
                                if(jsonBean.getYunshi().getT1().substring(3,4).equals("凶")){
                                    hourText1.setText("子凶");
                                }else {
                                    hourText1.setText("子吉");
                                    hourText1.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT3().substring(3,4).equals("凶")){
                                    hourText2.setText("丑凶");
                                }else {
                                    hourText2.setText("丑吉");
                                    hourText2.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT5().substring(3,4).equals("凶")){
                                    hourText3.setText("寅凶");
                                }else {
                                    hourText3.setText("寅吉");
                                    hourText3.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT7().substring(3,4).equals("凶")){
                                    hourText4.setText("卯凶");
                                }else {
                                    hourText4.setText("卯吉");
                                    hourText4.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT9().substring(3,4).equals("凶")){
                                    hourText5.setText("辰凶");
                                }else {
                                    hourText5.setText("辰吉");
                                    hourText5.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT11().substring(3,4).equals("凶")){
                                    hourText6.setText("巳凶");
                                }else {
                                    hourText6.setText("巳吉");
                                    hourText6.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT13().substring(3,4).equals("凶")){
                                    hourText7.setText("午凶");
                                }else {
                                    hourText7.setText("午吉");
                                    hourText7.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT15().substring(3,4).equals("凶")){
                                    hourText8.setText("未凶");
                                }else {
                                    hourText8.setText("未吉");
                                    hourText8.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT17().substring(3,4).equals("凶")){
                                    hourText9.setText("申凶");
                                }else {
                                    hourText9.setText("申吉");
                                    hourText9.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT19().substring(3,4).equals("凶")){
                                    hourText10.setText("酉凶");
                                }else {
                                    hourText10.setText("酉吉");
                                    hourText10.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT21().substring(3,4).equals("凶")){
                                    hourText11.setText("戌凶");
                                }else {
                                    hourText11.setText("戌吉");
                                    hourText11.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                                if(jsonBean.getYunshi().getT23().substring(3,4).equals("凶")){
                                    hourText12.setText("亥凶");
                                }else {
                                    hourText12.setText("亥吉");
                                    hourText12.setTextColor(getResources().getColor(R.color.showlunartext1));
                                }
                            }

                        }catch (Exception e){
                            // Any exception in parsing or filling, including a short substring or
                            // a null yunshi, ends the update here. Views set before the failure
                            // keep their new text and the rest keep the old.
                            Log.w("ShowLunarActivity", "显示黄历出错", e);
                        }
                    }

                    @Override
                    public void onFailure(Request call, IOException e) {

                    }
                });
            }
        }).start();

    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen. It must contain every id bound in initViews.
        return R.layout.activity_show_lunar;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        // Returning false from onDown does not stop flings, because the detector still gets the
        // later events through dispatchTouchEvent.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A leftward move of more than 200 px goes to the next day, a rightward one to the
        // previous day. For example, down at x=500 and up at x=250 gives 250 > 200, so the next
        // day is loaded. Any nonzero horizontal speed passes the velocity test.
        if((e1.getX()-e2.getX())>200&&Math.abs(velocityX)>0){
            // Calendar.add carries over month and year ends, so adding one to the last day of a
            // month gives the first day of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            loadLunarData(dateFormat.format(calendar.getTime()));
            lunarLayout.startAnimation(fadeInAnimation);
        }else if(((e2.getX()-e1.getX())>200&&Math.abs(velocityX)>0)){
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            loadLunarData(dateFormat.format(calendar.getTime()));
            lunarLayout.startAnimation(fadeInAnimation);
        }
        // Always reports the fling as not consumed, so touch handling carries on as usual.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public void onClick(View v) {
        // Both buttons repeat the fling steps: shift the calendar by one day, request that day's
        // almanac, and replay the fade-in.
        switch (v.getId()) {
            case R.id.imgtomorrow:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                loadLunarData(dateFormat.format(calendar.getTime()));
                lunarLayout.startAnimation(fadeInAnimation);
                break;
            case R.id.imgyesterday:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                loadLunarData(dateFormat.format(calendar.getTime()));
                lunarLayout.startAnimation(fadeInAnimation);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("touch", "touch");
        // Returns the detector's verdict for touches on lunarLayout. When it is false, the
        // layout's own long-clickable handling still takes the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {

        // Every touch in the window reaches the detector, so swipes over any view can change the
        // day. The call to super keeps normal dispatch, so buttons still get their clicks.
        gestureDetector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the fade-in animation is checked, and it ends with lunarLayout shown.
        if(animation==fadeInAnimation){
            lunarLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
