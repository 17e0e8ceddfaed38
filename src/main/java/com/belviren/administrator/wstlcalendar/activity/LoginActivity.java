/*
 * Login screen offering username and password sign-in, QQ and WeChat sign-in, and links to
 * password recovery and registration. The password path checks that both fields are non-empty,
 * then sends the username and an MD5 of the password to the login endpoint. A result of 1 stores
 * the returned user as JSON in the "user" preferences and opens MainActivity. The QQ path runs
 * through Tencent's SDK: onActivityResult routes the result into QqLoginListener, which stores the
 * token, fetches the profile and posts it with the openid to the QQ login endpoint, where result 0
 * stores the user the same way. The WeChat path only sends an auth request through
 * MyApplication.wxApi, and nothing here handles the reply.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;

import com.alibaba.fastjson.JSON;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.JsonBean;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.Md5Utils;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the trimmed input of the latest password login attempt, together with password below.
     */
    String username;
    String password;
    private ImageView qqLoginButton;

    private ImageView weixinLoginButton;

    private Tencent tencent;
    private QqLoginListener qqLoginListener;
    private UserInfo userInfo;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private Button phoneLoginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    /**
     * Set when QQ authorization completes and sent as openid with the profile; stays null if the
     * response lacks that key.
     */
    String openId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity; the QQ button and QqLoginListener both use this same
        // instance.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected void initViews() {
        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.pwd);
        forgetPasswordView = findViewById(R.id.forgetPassword);
        registerView = findViewById(R.id.toRegister);
        qqLoginButton = findViewById(R.id.qqLogin);
        weixinLoginButton = findViewById(R.id.weixinLogin);
        usernameEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        passwordEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        phoneLoginButton = findViewById(R.id.PhoneNumLogin);

        phoneLoginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);
    }

    // 手机号码登录
    private void login() {
        username = usernameEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        // Input is trimmed first, so whitespace-only input such as "   " becomes "" and is refused
        // here.
        if (username == null || username.equals("")) {
            ToastHelper.show(-2, getApplicationContext(), "账号不能为空");
            return;
        }
        if (password == null || password.equals("")) {
            ToastHelper.show(-2, getApplicationContext(), "密码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        // The password goes out as Md5Utils.md5 of the trimmed text, not as typed.
        params.put("password", Md5Utils.md5(password));
        HttpUtils.get(ServerUrls.LOGIN, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsed with Gson, reading dates in JsonBean with the pattern yyyy-MM-dd
                // HH:mm:ss.
                JsonBean jsonBean = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                        .fromJson(result, JsonBean.class);
                // For this endpoint 1 means success, while 0 and -1 show the server message at
                // different toast levels. Any other code shows nothing; the QQ endpoint below uses
                // 0 for success instead.
                if (jsonBean.getResult() == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                    // The user is stored with fastjson under key "user" in the private "user"
                    // preferences; commit writes before MainActivity starts.
                    editor.putString("user", JSON.toJSONString(jsonBean.getUser()));
                    editor.commit();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (jsonBean.getResult() == 0) {
                    ToastHelper.show(0, getApplicationContext(), jsonBean.getMessage());
                } else if (jsonBean.getResult() == -1) {
                    ToastHelper.show(-1, getApplicationContext(), jsonBean.getMessage());
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastHelper.show(-1, getApplicationContext(), e.getMessage());

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PhoneNumLogin:
                login();
                break;
            case R.id.forgetPassword:
                startActivity(new Intent(getApplicationContext(), RecoverPwdActivity.class));
                break;
            case R.id.qqLogin:
                // A new listener is made on each tap; onActivityResult passes this field to the
                // SDK, so it must be set before the login result returns.
                qqLoginListener = new QqLoginListener();
                tencent.login(this, "all", qqLoginListener);
                break;
            case R.id.toRegister:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.weixinLogin:
                // Without the WeChat app installed, a toast is shown and no request is sent.
                if (!MyApplication.wxApi.isWXAppInstalled()) {
                    ToastHelper.show(-2, getApplicationContext(), "您还未安装微信客户端");
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                MyApplication.wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is forwarded to the Tencent SDK, which parses the result and
        // calls qqLoginListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

            ToastHelper.show(0, getApplicationContext(), "授权成功");
            Log.e("MainActivity", "response received");
            // The SDK delivers the authorization as a JSONObject carrying openid, access_token and
            // expires_in.
            JSONObject obj = (JSONObject) response;

            try {
                // If any of the three keys is missing, the inner catch prints the error, and the
                // profile request below still runs.
                try {
                    openId = obj.getString("openid");
                    String accessToken = obj.getString("access_token");
                    String expires = obj.getString("expires_in");
                    // Setting the openid and token on tencent is what lets getQQToken below build
                    // an authorized UserInfo.
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accessToken, expires);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QQToken qqToken = tencent.getQQToken();
                userInfo = new UserInfo(getApplicationContext(), qqToken);
                userInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(Object info) {
                        Log.e("MainActivity", "登录成功");

                        // The profile callback starts a new thread that builds the parameters and
                        // makes the QQ login request.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> params = new HashMap<>();
                                String nickname, province, city, headimgurl;
                                int sex = 0;
                                try {
                                    nickname = ((JSONObject) info).getString("nickname");
                                    province = ((JSONObject) info).getString("province");
                                    city = ((JSONObject) info).getString("city");
                                    headimgurl = ((JSONObject) info).getString("figureurl_2");
                                    String sexs = ((JSONObject) info).getString("gender");
                                    // Gender maps to a code: empty gives 0, "男" gives 1, "女" gives
                                    // 2, and anything else gives 0.
                                    sex = sexs.equals("") ? 0 : sexs.equals("男") ? 1 : sexs.equals("女") ? 2 : 0;
                                    params.put("openid", openId);
                                    params.put("sex", "" + sex);
                                    params.put("nickname", nickname);
                                    params.put("headimgurl", headimgurl);
                                    params.put("city", city);
                                    params.put("province", province);

                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                HttpUtils.get(ServerUrls.QQ_LOGIN, params, new HttpUtils.HttpCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        JsonBean jsonBean = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                                .fromJson(result, JsonBean.class);
                                        // For this endpoint 0 means success; -1 shows the message
                                        // and closes the login screen, and any other code does
                                        // nothing.
                                        if (jsonBean.getResult() == 0) {
                                            SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                                            editor.putString("user", JSON.toJSONString(jsonBean.getUser()));
                                            editor.commit();
                                            // The Intent is built from the application context but
                                            // started from this activity.
                                            Intent intent = new Intent(MyApplication.getAppContext(), MainActivity.class);
                                            startActivity(intent);
                                            finish();

                                        } else if (jsonBean.getResult() == -1) {
                                            ToastHelper.show(-1, getApplicationContext(), jsonBean.getMessage());
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastHelper.show(-1, getApplicationContext(), e.getMessage());
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e("MainActivity", "登录失败" + uiError.toString());

                    }

                    @Override
                    public void onCancel() {
                        Log.e("MainActivity", "登录取消");

                    }
                });
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onError(UiError uiError) {
            ToastHelper.show(0, getApplicationContext(), "授权失败");

        }

        @Override
        public void onCancel() {
            ToastHelper.show(-2, getApplicationContext(), "授权取消");

        }

    }
}
