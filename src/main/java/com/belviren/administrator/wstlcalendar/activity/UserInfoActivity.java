/*
 * Shows and edits the signed-in user's profile. It reads the user JSON cached in the "user" shared
 * preferences, fills the nickname, phone, signature and address views, and loads the avatar from a
 * saved local file or by HTTP download. Tapping nickname or signature opens an input dialog,
 * tapping the address opens a province/city/county selector, and tapping the avatar opens an album
 * picker with request code 999. Each edit is sent to the server off the main thread; when the
 * server accepts it, the returned user object replaces the cached JSON so the next load shows the
 * new values. onCreate never binds views itself, so initViews must have run before onCreate
 * reaches avatarView or the text views.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.JsonBean;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.BitmapUtils;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils.HttpCallback;
import com.belviren.administrator.wstlcalendar.tool.NetworkUtils;
import com.yanzhenjie.album.Album;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, OnAddressSelectedListener {
    /**
     * Holds the album picker's result list; only its first entry is read, since the picker is
     * opened with selectCount(1).
     */
    private ArrayList<String> selectedPaths;
    private CircleImageView avatarView;     //头像
    private TextView nicknameText; //昵称
    private TextView addressText;  //地址
    private TextView phoneText;    //手机号
    private TextView geqianText;   //个性签名
    private ImageView backButton;  //后退按钮
    private RelativeLayout nicknameLayout;     //昵称布局
    private RelativeLayout addressLayout;      //地址布局
    private RelativeLayout geqianLayout;       //个性签名布局
    FrameLayout frameLayout;                   //弹出框布局
    /**
     * The raw picked file; imagePath then holds the compressed copy of it that is shown, uploaded
     * and saved.
     */
    private String selectedPath;
    private CalendarUser user;                 //日历用户
    /**
     * Taken from the "uid" intent extra and sent only with the avatar upload; the text updates use
     * CalendarUser.getCurrentUserId() instead.
     */
    String userId;                             //用户id
    String imagePath;                          //用户图片路径
    /**
     * 获取布局的ID
     */
    @Override
    protected int getLayoutId() {

        return R.layout.activity_user_info;
    }
    /**
     * 初始化布局
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //获得传值过来的用户ID
        userId = getIntent().getStringExtra("uid");
        // The "user" preferences file is a shared cache: "imgPath" keeps the local path of the
        // last uploaded avatar and "user" keeps the server's user JSON, and the update callbacks
        // below rewrite both.
        SharedPreferences sharedPreferences = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        //获得用户头像图片
        imagePath = sharedPreferences.getString("imgPath", "");

        // Without a network connection nothing is filled in, not even the avatar file or the user
        // JSON that are already stored on the device.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
            // An empty "imgPath", the default when nothing was saved, skips the local file and
            // leaves the avatar to the download in loadUserInfo.
            if (!imagePath.equals("")) {
                File file = new File(imagePath);
                if (!file.exists()) {
                    loadUserInfo();
                }else{
                    //加载图片显示到界面头像信息
                    imageBitmap = BitmapFactory.decodeFile(imagePath);
                    avatarView.setImageBitmap(imageBitmap);
                }
            }
            //加载用户信息
            loadUserInfo();
        }
    }

    //加载用户信息
    private void loadUserInfo() {

        // 根据本地存储的用户信息，对界面进行显示

        SharedPreferences sharedPreferences = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        //获得用户对象
        String json = sharedPreferences.getString("user", "");
        //转换后的用户实例（对象）
        user = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, CalendarUser.class);

        // Gson returns null for empty JSON, so when no user is cached every view keeps its layout
        // default.
        if (user != null) {
            //设置昵称
            nicknameText.setText(user.getNickname());
            //如果手机号为空
            if (user.getMobile() == null) {
                // A missing mobile shows the "not bound" label; otherwise the "" + prefix turns
                // the value into text whatever its type.
                phoneText.setText("未绑定");
            } else {
                //设置手机号
                phoneText.setText(""+user.getMobile());
            }
            //如果个性签名用户没有签
            if (user.getGeqian() == null) {
                geqianText.setText("写下你的个性签名吧！");
            } else {
                //如果个性签名user有
                geqianText.setText(user.getGeqian());
            }
            // A null city, country or province becomes an empty string so the address never shows
            // the word "null".
            String cou_info = "";
            // 处理可能为空的国家信息
            if (user.getCountry() != null){
                // Worked example: city "X", country null and province "Y" give the address line "X
                // Y", with two spaces where the country would stand.
                cou_info = user.getCountry();
            }
            //设置地址
            addressText.setText((user.getCity() == null ? "" : user.getCity()) + " " + cou_info + " "
                    + (user.getProvince() == null ? "" : user.getProvince()));

            //如果存放头像的路径不为空（有头像）
            if (user.getHeadimgurl() != null && !user.getHeadimgurl().equals("")) {
                // 加载到界面
                new Thread(new Runnable() {

                    // The download runs on a plain thread because execute() blocks; only the
                    // setImageBitmap step is posted back to the main thread.
                    @Override
                    public void run() {

                        //判断是否是第三方渠道登录（微信QQ登录）
                        String url = null;
                        // indexOf(...) > 0 is used instead of >= 0, so a URL that begins with the
                        // host text is treated as a relative path and gets the ServerUrls.IMAGES prefix.
                        if(user.getHeadimgurl().indexOf("thirdwx.qlogo.cn")>0){  //微信登录
                            // Third-party avatars are already full URLs and are requested exactly
                            // as stored.
                            url = user.getHeadimgurl();
                        }else if(user.getHeadimgurl().indexOf("qzapp.qlogo.cn")>0){ //QQ登录
                            url = user.getHeadimgurl();
                        }else{
                            //日历APP登录
                            url = ServerUrls.IMAGES + user.getHeadimgurl();
                        }

                        // A new OkHttpClient is built for this single request.
                        Request request = new Request.Builder().url(url).build();
                        OkHttpClient client = new OkHttpClient();
                        Response response = null;
                        try {
                            // An IOException leaves response null, so the download is abandoned
                            // after the stack trace is printed.
                            response = client.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //请求失败时没有图片可显示
                        if (response == null) {
                            return;
                        }
                        //实例化图片
                        final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        // An HTTP error status still yields a response whose body is decoded;
                        // bytes that are not an image give a null bitmap, which leaves the avatar
                        // empty.
                        response.close();

                        // Views may be changed only on the main thread, so the decoded bitmap is
                        // handed over through runOnUiThread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                //设置图片
                                avatarView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    //初始化布局
    protected void initViews() {

        //封装头像
        avatarView = findViewById(R.id.userimginfo);
        //地址信息
        addressText = findViewById(R.id.info_address);
        phoneText = findViewById(R.id.info_phonenum);
        geqianText = findViewById(R.id.info_geqian);
        //返回按钮
        backButton = findViewById(R.id.back);
        // Holds the inline address selector; it is visible only while an address is being chosen
        // and is hidden again in onAddressSelected.
        frameLayout = findViewById(R.id.frameLayout);
        //设置点击事件
        avatarView.setOnClickListener(this);
        // Every clickable view uses this activity as its listener, so all taps arrive in the one
        // onClick below, which tells them apart by view id.
        backButton.setOnClickListener(this);
        nicknameText = findViewById(R.id.info_nickname);
        nicknameLayout = findViewById(R.id.usernicknameinfo);
        geqianLayout = findViewById(R.id.usergeqianinfo);
        addressLayout = findViewById(R.id.address_relativeLayout);
        //设置点击事件
        nicknameLayout.setOnClickListener(this);
        geqianLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Two selectors appear at once: an AddressSelector view placed in frameLayout and a
            // BottomDialog. Both report to onAddressSelected, which dismisses the dialog and hides
            // the frame.
            case R.id.address_relativeLayout:
                // 修改收获地址
                // 显示选择输入框
                frameLayout.setVisibility(View.VISIBLE);
                //创建省市县选择器
                AddressSelector addressSelector = new AddressSelector(this);
                //设置监听器
                addressSelector.setOnAddressSelectedListener(this);
                assert frameLayout != null;
                //加载布局，换下前一次的选择器
                frameLayout.removeAllViews();
                frameLayout.addView(addressSelector.getView());

                // Kept in a field because onAddressSelected dismisses it, so this assignment must
                // happen before any selection can arrive.
                bottomDialog = new BottomDialog(UserInfoActivity.this);
                bottomDialog.setOnAddressSelectedListener(UserInfoActivity.this);
                // The check stops a dialog from being shown on an activity that is already
                // closing.
                if (!UserInfoActivity.this.isFinishing()) {
                    bottomDialog.show();
                }
                break;

            case R.id.back:
                // 返回
                UserInfoActivity.this.finish();
                break;
            case R.id.usergeqianinfo:
                //编辑EditText
                final EditText editText = new EditText(this);
                editText.setLinkTextColor(this.getResources().getColor(R.color.galacolor));
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("修改个性签名");
                alertDialog.setMessage("说出你的心里话吧！");
                // 设置EditText到自定义布局
                alertDialog.setView(editText);
                // 设置可取消
                alertDialog.setCancelable(true);
                //点击弹出框更改时
                alertDialog.setPositiveButton("更改", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which){

                        // Trimming means input made only of spaces counts as empty and is rejected
                        // before any request is sent.
                        final String text = editText.getText().toString().trim();
                        //如果个性签名为空
                        if (text.equals("")) {
                            ToastHelper.show(-2,
                                    getApplicationContext(), "个性签名不能为空哦！");
                        } else {
                            //提交个性签名
                            new Thread(new Runnable() {

                                @Override
                                public void run() {

                                    // The request carries only uid and the changed field, here
                                    // "geqian"; the nickname and address edits post to the same
                                    // UPDATE_USER endpoint with their own keys.
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("uid", CalendarUser.getCurrentUserId());
                                    params.put("geqian", text);
                                    //post请求
                                    HttpUtils.post(ServerUrls.UPDATE_USER, params, new HttpCallback() {

                                        @Override
                                        public void onSuccess(String data) {
                                            //把json字符串转换成对应的实体类
                                            JsonBean beanData = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(data, JsonBean.class);
                                            //如果返回的结果等于0
                                            if (beanData.getResult() == 0) {
                                                // Result 0 means the update was accepted; the user
                                                // object returned by the server then replaces the
                                                // cached "user" JSON, so a later loadUserInfo shows
                                                // the new signature.
                                                ToastHelper.show(0, getApplicationContext(), "修改个性签名成功");
                                                //把字符串设置到文本框上
                                                geqianText.setText(text);
                                                SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                //保存新的用户数据
                                                editor.putString("user", com.alibaba.fastjson.JSON.toJSONString(beanData.getUser()));
                                                // commit writes to disk synchronously and returns
                                                // whether it worked; that return value is ignored.
                                                editor.commit();
                                            } else {
                                                ToastHelper.show(-1, getApplicationContext(), beanData.getMessage());
                                            }
                                        }

                                        // Network failures are dropped: no toast is shown and the
                                        // signature keeps its old text.
                                        @Override
                                        public void onFailure(Request request, IOException e) {

                                        }

                                    });
                                }
                            }).start();
                        }
                    }
                });
                alertDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                            }
                        });
                //页面未结束时
                if (!this.isFinishing()) {
                    //显示dialog
                    alertDialog.show();
                }
                break;

            // Request code 999 must match the check in onActivityResult; with selectCount(1) the
            // picker hands back one path.
            case R.id.userimginfo:
                // 当点击修改头像时，弹出相册，获取新头像的路径

                    Album.album(this)
                            .selectCount(1)
                            .columnCount(2)
                            .camera(true)
                            .start(999);
                break;

            case R.id.usernicknameinfo:
                // 修改昵称
                final EditText editText_nick = new EditText(this);
                editText_nick.setLinkTextColor(this.getResources().getColor(R.color.galacolor));
                AlertDialog.Builder alertDialog_nick = new AlertDialog.Builder(this);
                alertDialog_nick.setTitle("修改昵称");
                alertDialog_nick.setMessage("好名字可以让你的朋友更容易记住你。");
                // 设置EditText到自定义布局
                alertDialog_nick.setView(editText_nick);
                // 设置可取消
                alertDialog_nick.setCancelable(true);
                alertDialog_nick.setPositiveButton("更改", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final String text = editText_nick.getText().toString().trim();
                        //如果昵称为空
                        if (text.equals("")) {
                            //消息气泡提示
                            ToastHelper.show(-2,
                                    getApplicationContext(), "昵称不能为空哦！");
                        } else {
                            //否则提交数据
                            new Thread(new Runnable() {

                                @Override
                                public void run() {

                                    // Only uid and the new "nickname" are sent; other profile
                                    // fields are left as they are on the server.
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("uid", CalendarUser.getCurrentUserId());
                                    params.put("nickname", text);
                                    HttpUtils.post(ServerUrls.UPDATE_USER, params, new HttpCallback() {

                                        @Override
                                        public void onSuccess(String data) {

                                            JsonBean beanData = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(data, JsonBean.class);
                                            // On result 0 the returned user replaces the cached
                                            // JSON, the same as in the signature update.
                                            if (beanData.getResult() == 0) {
                                                //消息气泡提示
                                                ToastHelper.show(0, getApplicationContext(), "修改昵称成功");
                                                //修改昵称成功后显示在文本框上
                                                nicknameText.setText(text);
                                                SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.putString("user", com.alibaba.fastjson.JSON.toJSONString(beanData.getUser()));
                                                editor.commit();
                                            } else {
                                                //失败提示
                                                ToastHelper.show(-1, getApplicationContext(), beanData.getMessage());
                                            }
                                        }

                                        // Network failures are dropped here too, and the nickname
                                        // label keeps its old text.
                                        @Override
                                        public void onFailure(Request request, IOException e) {

                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
                alertDialog_nick.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            //如果点击取消
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();    //移除弹框

                            }
                        });
                if (!this.isFinishing()) {
                    alertDialog_nick.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Last decoded avatar, from either the cached file in onCreate or a newly picked image, kept
     * in a field so the runnable below can read it.
     */
    private Bitmap imageBitmap;

    //接收相册数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only album results with RESULT_OK are handled; if the picker is cancelled nothing
        // changes.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            //获得图片路径并转换成String类型（数组）
            selectedPaths = Album.parseResult(data);
            // Only the first path is used, which matches the single selection the picker allows.
            selectedPath = selectedPaths.get(0);
            //获取处理后的图片路径
            imagePath = BitmapUtils.compressImageFile(selectedPath);
            // The compressed file, not the original pick, is what gets displayed, uploaded and
            // remembered under "imgPath".
            Log.i("data", "imgPath-------" + imagePath);
            //解码图片并显示
            imageBitmap = BitmapFactory.decodeFile(imagePath);

            // onActivityResult already runs on the main thread, so runOnUiThread runs this
            // runnable straight away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //把图片信息设置到头像信息中
                    avatarView.setImageBitmap(imageBitmap);
                }
            });

            //更换图片
            File file = new File(imagePath);
            // The upload is a multipart form with the image under "file" and the intent's userId
            // under "uid", sent on OkHttp's own thread with a 10-second read timeout.
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (file != null) {
                //创建文件实体类
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                // The file's own name is sent as the part's filename.
                builder.addFormDataPart("file", file.getName(), body)
                        .addFormDataPart("uid", userId);
            }
            //创建一个请求
            Request request = new Request.Builder()
                    .url(ServerUrls.UPLOAD_AVATAR)
                    .post(builder.build())
                    .build();
            //异步发送请求
            okHttpClient.newBuilder().readTimeout(10000L, TimeUnit.MILLISECONDS).build()
                    .newCall(request)
                    .enqueue(new Callback() {
                        // Upload failures are dropped: the new avatar stays on screen, but neither
                        // "imgPath" nor "user" is updated.
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {

                            // The body is read fully as a string before it is parsed.
                            String json = response.body().string();
                            JsonBean beanData = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, JsonBean.class);
                            // Success here is result 1, whereas the text updates check for 0; only
                            // on 1 are the returned user JSON and the compressed path cached
                            // together, so a later onCreate can show the avatar from the local
                            // file.
                            if (beanData.getResult() == 1) {
                                SharedPreferences sharedPreferences = getSharedPreferences("user",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("user", com.alibaba.fastjson.JSON.toJSONString(beanData.getUser()));
                                editor.putString("imgPath",imagePath);
                                editor.commit();
                            }
                        }
                    });

        }
    }

    /**
     * Set in onClick when the address row is tapped; onAddressSelected dismisses it.
     */
    BottomDialog bottomDialog;

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {


        //显示市县区省初始化
        final String cou = county == null ? "" : county.name;
        // A missing level becomes an empty string, so neither the request nor the label ever holds
        // null; the street level is not used.
        final String cit = city == null ? "" : city.name;
        final String pro = province == null ? "" : province.name;
        // The dialog is dismissed before the request starts, so it closes even if the update later
        // fails.
        bottomDialog.dismiss();

        new Thread(new Runnable() {

            @Override
            public void run() {

                // The selected county is sent under the "country" key, the same field that
                // loadUserInfo reads through getCountry.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("uid", CalendarUser.getCurrentUserId());
                params.put("city", cit);
                params.put("country", cou);
                params.put("province", pro);
                HttpUtils.post(ServerUrls.UPDATE_USER, params, new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {

                        JsonBean beanData = new com.google.gson.GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(data, JsonBean.class);
                        if (beanData.getResult() == 0) {
                            // The label joins the names with no separators: city "A", county "B"
                            // and province "C" give "ABC", while loadUserInfo builds "A B C" with
                            // spaces.
                            ToastHelper.show(0, getApplicationContext(), "修改地址成功");
                            //拼接字符串信息并显示在文本框上
                            addressText.setText(cit + cou + pro);
                            SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            editor.putString("user", com.alibaba.fastjson.JSON.toJSONString(beanData.getUser()));
                            editor.commit();
                        } else {
                            ToastHelper.show(-1, getApplicationContext(), beanData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                });
            }
        }).start();
        // 去掉选择框
        this.frameLayout.setVisibility(View.GONE);
    }
}
