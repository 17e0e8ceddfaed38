/*
 * Runs a two-step sign-up screen whose state is kept in the phone, password and confirm fields.
 * Step one validates the phone format and a matching password of at least six characters, then
 * asks CHECK_PHONE whether the number is free. If it is, the first layout is swapped for the
 * second. In step two, the send-code button starts a 30-second countdown and requests an SMS for
 * the stored phone. The check button verifies the typed code and, on success, calls register.
 * register creates the account, saves the returned user as JSON in shared preferences and opens
 * the main screen. A global-layout listener scrolls the root view so the step-one form stays above
 * the soft keyboard.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Request;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.JsonBean;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.Md5Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText codeInput;
    private TextView loginLink;
    private Button checkPhoneButton;
    private Button checkCodeButton;
    private Button sendCodeButton;
    private ImageView stepImage;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private LinearLayout rootLayout;

    /**
     * Filled by checkStepOne from the trimmed inputs and reused by the SMS, verification and
     * register calls in step two, so step one must succeed before those values are meaningful.
     */
    String phoneNumber;
    String password;
    String confirmPassword;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status and navigation bars are only requested on API 19 and above, where
        // these window flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Registers the keyboard listener for the step-one form; it keeps following that layout
        // even after step two is shown.
        adjustForKeyboard(rootLayout, stepOneLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    protected void initViews(){
        phoneInput = findViewById(R.id.phoneNumber);
        passwordInput = findViewById(R.id.regPassword);
        confirmInput = findViewById(R.id.reregPassword);
        codeInput = findViewById(R.id.vcode);
        loginLink = findViewById(R.id.toLoginPage);
        stepImage = findViewById(R.id.ImageViewRegister2);
        stepOneLayout = findViewById(R.id.register1);
        stepTwoLayout = findViewById(R.id.register2);
        rootLayout = findViewById(R.id.register_root_view);
        phoneInput.setBackgroundResource(R.drawable.et_underline_unselected);
        passwordInput.setBackgroundResource(R.drawable.et_underline_unselected);
        confirmInput.setBackgroundResource(R.drawable.et_underline_unselected);
        codeInput.setBackgroundResource(R.drawable.et_underline_unselected);
        checkPhoneButton = findViewById(R.id.checkPhone);
        checkCodeButton = findViewById(R.id.checkCode);
        sendCodeButton = findViewById(R.id.sendvcode);
        checkPhoneButton.setOnClickListener(this);
        checkCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.checkPhone:
                checkStepOne();
                break;
            case R.id.checkCode:
                verifyCode();
                break;
            case R.id.sendvcode:
                // The countdown starts at click time, before and independent of the SMS request's
                // outcome, and disables the button for 30 s; e.g. 12000 ms left shows 12.
                countDownTimer = new CountDownTimer(30000,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("重新获取");
                    }
                }.start();
                sendVerifyCode();
                break;
            case R.id.toLoginPage:
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Uses the phone stored by checkStepOne; a zero result shows a prompt, any other result shows
     * nothing.
     */
    private void sendVerifyCode(){
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("templateCode", "SMS_127166676");
        HttpUtils.get(ServerUrls.SEND_SMS, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                JsonBean jsonBean = gson.fromJson(body, JsonBean.class);
                if(jsonBean.getResult() == 0){
                    ToastHelper.show(0,getApplicationContext(),"请查收验证码");
                }
            }

            @Override
            public void onFailure(Request call, IOException e) {
                ToastHelper.show(-1,getApplicationContext(),"验证失败");
            }
        });
    }

    /**
     * Runs only after the SMS code is accepted; the phone doubles as the username and the password
     * goes through Md5Utils.md5.
     */
    private void register(){
        Map<String, String> params = new HashMap<>();
        params.put("username", phoneNumber);
        params.put("password", Md5Utils.md5(password));
        HttpUtils.get(ServerUrls.REGISTER, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                JsonBean jsonBean = gson.fromJson(body, JsonBean.class);
                // On success the returned user object is serialized with fastjson and written
                // under key "user" in the private "user" preferences. commit writes synchronously,
                // so the data is stored before MainActivity is started and this screen finishes.
                if(jsonBean.getResult() == 0){
                    ToastHelper.show(0,getApplicationContext(),"注册成功");

                    String json = JSON.toJSONString(jsonBean.getUser());
                    SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("user",json);
                    edit.commit();

                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    ToastHelper.show(-1,getApplicationContext(),"注册失败");
                }
            }

            @Override
            public void onFailure(Request call, IOException e) {
                ToastHelper.show(-1,getApplicationContext(),e.getMessage());
            }
        });
    }

    /**
     * The trimmed code must be exactly 6 characters before any request; a server rejection shows a
     * fixed wrong-code message and does not register.
     */
    private void verifyCode(){
        String verifyCode = codeInput.getText().toString().trim();
        if(verifyCode != null && !verifyCode.equals("") && verifyCode.length() == 6){
            Map<String, String> params = new HashMap<>();
            params.put("phoneNumber", phoneNumber);
            params.put("code", verifyCode);
            HttpUtils.get(ServerUrls.VERIFY_SMS, params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String body) {
                    Gson gson = new GsonBuilder()
                            .serializeNulls()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    JsonBean jsonBean = gson.fromJson(body, JsonBean.class);
                    if(jsonBean.getResult() == 0){
                        register();
                    }else{
                        ToastHelper.show(-1, getApplicationContext(), "验证码错误");
                    }
                }

                @Override
                public void onFailure(Request call, IOException e) {
                    ToastHelper.show(-1,getApplicationContext(),e.getMessage());
                }
            });
        }else{
            ToastHelper.show(-1, getApplicationContext(), "验证码不规范");
        }
    }

    /**
     * Same rule as the recovery screen: 11 digits, first 1, second 3 to 9, e.g. "15912345678"
     * passes; a null argument would throw, so callers check it first.
     */
    public static boolean isPhoneNumber(String str) {
        // 11-digit mobile number starting with 1
        Pattern pattern = Pattern
                .compile("^((1[3-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Only the length is checked, at least 6 characters, so "abcdef" passes; null is not handled
     * here.
     */
    public static boolean isPasswordValid(String str){
        return str.length() >= 6;
    }

    /**
     * The checks run in a fixed order: phone format, password length, confirm length, then exact
     * equality. The first failure shows its own toast and stops, so "abc12" reports the password
     * rule before any mismatch is checked. The network call is made only when every local check
     * passes.
     */
    private void checkStepOne(){
        phoneNumber = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = confirmInput.getText().toString().trim();
        if(phoneNumber != null
                && !phoneNumber.equals("")
                && isPhoneNumber(phoneNumber)){
            if(password != null
                    && !password.equals("")
                    && isPasswordValid(password)){
                if(confirmPassword != null
                        && !confirmPassword.equals("")
                        && isPasswordValid(confirmPassword)){
                    if(!password.equals(confirmPassword)){
                        ToastHelper.show(-2,getApplicationContext(),"两次密码不一致");
                    }else{
                        Map<String, String> params = new HashMap<>();
                        params.put("phoneNum", phoneNumber);
                        HttpUtils.get(ServerUrls.CHECK_PHONE, params, new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String body) {
                                Gson gson = new GsonBuilder()
                                        .serializeNulls()
                                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                        .create();
                                JsonBean jsonBean = gson.fromJson(body, JsonBean.class);
                                // For registration, 0 means the number has no account yet, so the
                                // form advances to step two and the step indicator image changes;
                                // any other result means it is taken.
                                if(jsonBean.getResult() == 0){
                                    stepOneLayout.setVisibility(View.GONE);
                                    stepTwoLayout.setVisibility(View.VISIBLE);
                                    stepImage.setImageResource(R.drawable.reg2_03);
                                }else{
                                    ToastHelper.show(-2,getApplicationContext(),"账号已存在");
                                }
                            }

                            @Override
                            public void onFailure(Request call, IOException e) {
                                ToastHelper.show(-1,getApplicationContext(),e.getMessage());
                            }
                        });
                    }
                }else{
                    ToastHelper.show(-2,getApplicationContext(),"确认密码不能少于6位");
                }
            }else{
                ToastHelper.show(-2,getApplicationContext(),"密码不能少于6位");
            }
        }else{
            ToastHelper.show(-2,getApplicationContext(),"手机号码不规范");
        }
    }


    // Scrolls root so that showView stays above the soft keyboard
    private void adjustForKeyboard(final View root, final View showView){
        // On every layout pass the keyboard height is estimated as the root view's height minus
        // the bottom of the visible window frame. With a 1920 px view and a visible bottom at
        // 1100, that gives 820 px.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                root.getWindowVisibleDisplayFrame(rect);

                int screenHeight = root.getRootView().getHeight();

                int keypadHeight = screenHeight - rect.bottom;

                boolean isKeyboardShowing = false;
                // A 100 px floor separates a real keyboard from small insets such as a navigation
                // bar, which would otherwise count as an open keyboard.
                if (keypadHeight > 100) {
                    isKeyboardShowing = true;
                }

                if (isKeyboardShowing) {
                    int[] position = new int[2];
                    showView.getLocationInWindow(position);
                    // Scrolls by how far the form's bottom sits below the visible area plus a 40
                    // px margin. With the form at y = 900, height 400 and a visible bottom of
                    // 1100, that is 900 + 400 − 1100 + 40 = 240 px.
                    int dis = position[1] + showView.getHeight() - rect.bottom + 40;
                    root.scrollTo(0,dis);

                } else {
                    // When the keyboard closes, the scroll returns to the top so the layout sits
                    // in its normal place.
                    root.scrollTo(0,0);
                }
            }
        });
    }

}
