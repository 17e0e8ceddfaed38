/*
 * Drives a three-step password recovery over HTTP: a phone check, an SMS code check and a password
 * update. Pressing the send-code button stores the trimmed phone text. sendVerifyCode then asks
 * the server whether that phone belongs to an account. If so, it keeps the returned uid, locks the
 * phone field, starts a 30-second resend countdown and requests an SMS. When that request
 * succeeds, the new-password field and reset button become visible. Pressing reset checks the
 * code's format, verifies it with the server and only then calls resetPassword. That sends the uid
 * and the hashed password and returns to the login screen on success.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import okhttp3.Request;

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

public class RecoverPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText newPwdInput;
    private EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    private Button resetButton;
    private ImageView backButton;

    /**
     * Set in onClick just before sendVerifyCode and later reused by verifyAndReset; once the
     * account is found the phone field is disabled, so the verified number cannot drift from the
     * one the code was sent to.
     */
    String phoneNumber;
    String verifyCode;
    String newPassword;
    /**
     * Filled only from a successful CHECK_PHONE response; resetPassword sends it as the account to
     * update, so the reset must come after that lookup.
     */
    String userId;
    /**
     * Kept in a field so onDestroy can cancel it; a fresh timer replaces it on each successful
     * phone check.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recover_pwd;
    }

    /**
     * Looks up the inputs and buttons, gives the three inputs the unselected underline background,
     * and routes all three button clicks to onClick, which dispatches on the view id.
     */
    protected void initViews(){
        newPwdInput = findViewById(R.id.recover_newPwd);
        phoneInput = findViewById(R.id.recover_phonenum);
        codeInput = findViewById(R.id.recover_code);
        newPwdInput.setBackgroundResource(R.drawable.et_underline_unselected);
        phoneInput.setBackgroundResource(R.drawable.et_underline_unselected);
        codeInput.setBackgroundResource(R.drawable.et_underline_unselected);
        backButton = findViewById(R.id.backLogin);
        sendCodeButton = findViewById(R.id.recover_sendvcode);
        resetButton = findViewById(R.id.reover_Pwd);
        sendCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop updating the send-code button after the activity
        // is gone; null when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reached only after the server accepts the SMS code; the password is sent through
     * Md5Utils.md5 rather than as typed, keyed by the uid from the earlier phone check.
     */
    private void resetPassword(){
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("password", Md5Utils.md5(newPassword));
        HttpUtils.get(ServerUrls.UPDATE_USER, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                JsonBean jsonBean = gson.fromJson(body, JsonBean.class);
                // Result 0 means the update took effect; finishing after starting LoginActivity
                // keeps the back button from returning to this screen.
                if(jsonBean.getResult() == 0){
                    ToastHelper.show(0,getApplicationContext(),"修改密码成功");

                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    ToastHelper.show(-1,getApplicationContext(),"修改密码失败");
                }
            }

            @Override
            public void onFailure(Request call, IOException e) {
                ToastHelper.show(-1,getApplicationContext(),e.getMessage());
            }
        });
    }

    /**
     * Both inputs are trimmed and read fresh on each press. The code must be exactly 6 characters
     * and the password at least 6, so "12345" is rejected locally with no request. Only the code
     * is checked remotely here; the password is sent later by resetPassword.
     */
    private void verifyAndReset(){
        verifyCode = codeInput.getText().toString().trim();
        newPassword = newPwdInput.getText().toString().trim();
        if(verifyCode != null && !verifyCode.equals("") && verifyCode.length() == 6){
            if(newPassword != null && !newPassword.equals("") && newPassword.length() >= 6){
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
                        // Any non-zero result shows the server's own message instead of a fixed
                        // text.
                        if(jsonBean.getResult() == 0){
                            resetPassword();
                        }else{
                            ToastHelper.show(-1,getApplicationContext(),jsonBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Request call, IOException e) {
                        ToastHelper.show(-1,getApplicationContext(),"发送验证码失败");
                    }
                });
            }else{
                ToastHelper.show(-2, getApplicationContext(), "新密码不规范");
            }
        }else{
            ToastHelper.show(-2, getApplicationContext(), "验证码不规范");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recover_sendvcode:
                // The phone number is captured at click time, so sendVerifyCode and the later SMS
                // calls use what the field held at that moment.
                phoneNumber = phoneInput.getText().toString().trim();
                sendVerifyCode();
                break;
            case R.id.reover_Pwd:
                verifyAndReset();
                break;
            case R.id.backLogin:
                finish();
                break;
        }
    }

    /**
     * Accepts exactly 11 digits whose first digit is 1 and second is 3 to 9, so "13812345678"
     * matches and "12812345678" does not; callers rule out null first because matcher would throw
     * on it.
     */
    public static boolean isPhoneNumber(String str) {
        // 11-digit mobile number starting with 1
        Pattern pattern = Pattern
                .compile("^((1[3-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Checks the phone format locally, then asks CHECK_PHONE about it; the SMS is requested only
     * from inside that response, so no code goes to a number with no account.
     */
    private void sendVerifyCode(){
        if(phoneNumber != null
                && !phoneNumber.equals("")
                && isPhoneNumber(phoneNumber)){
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
                    // For this lookup, -1 is the answer that carries a user (the phone is
                    // registered), the reverse of the sign-up flow where 0 means the number is
                    // free.
                    if(jsonBean.getResult() == -1){
                        phoneInput.setEnabled(false);
                        userId = jsonBean.getUser().getUid();
                        // Ticks every second for 30 s; integer division makes the label show whole
                        // seconds, e.g. 29500 ms left shows 29, and onFinish re-enables the button
                        // for a resend.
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

                        sendSmsTemplate();
                    }else{
                        ToastHelper.show(-2,getApplicationContext(),"账号未注册");
                    }
                }

                @Override
                public void onFailure(Request call, IOException e) {
                    ToastHelper.show(-1,getApplicationContext(),e.getMessage());
                }
            });
        }else{
            ToastHelper.show(-1,getApplicationContext(),"手机号码不规范");
        }
    }

    /**
     * Sends the fixed SMS template for the stored phone; a zero result is the only path that makes
     * the reset button and new-password field visible.
     */
    private void sendSmsTemplate(){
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
                // A non-zero result with a successful HTTP call shows nothing and leaves the reset
                // controls hidden.
                if(jsonBean.getResult() == 0){
                    ToastHelper.show(0,getApplicationContext(),"请查收验证码");
                    resetButton.setVisibility(View.VISIBLE);
                    newPwdInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Request call, IOException e) {
                ToastHelper.show(-1,getApplicationContext(),"验证失败");
            }
        });
    }
}
