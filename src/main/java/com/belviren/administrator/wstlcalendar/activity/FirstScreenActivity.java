/*
 * Shows a splash screen with an optional advertisement, then opens MainActivity. adTimer runs for
 * two seconds, ticking once a second. On each tick it reads the first locally stored Ad through
 * LitePal and asks AdViewModel for fresh ads, replacing the store with the first one returned.
 * When adTimer ends with an ad in hand, the image is loaded and a five-second skipTimer counts
 * down on timeTextView before moving on; with no ad it moves on at once. Tapping the countdown
 * skips ahead, and tapping the image opens the ad's app-market page or link. Coming back to the
 * screen after that goes straight to MainActivity.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Ad;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.h.AppUtils;
import com.belviren.administrator.wstlcalendar.h.ImageUrlUtils;
import com.belviren.administrator.wstlcalendar.viewmodel.AdViewModel;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import org.litepal.crud.DataSupport;

/**
 * 启动闪屏页
 */

public class FirstScreenActivity extends BaseActivity implements View.OnClickListener {
    ImageView imageView;
    TextView timeTextView;
    CountDownTimer adTimer;
    CountDownTimer skipTimer;
    @Inject
    ViewModelFactory viewModelFactory;
    private AdViewModel adViewModel;
    Ad ad = null;
    /**
     * False only until the first onResume; any later onResume means the user came back, for
     * example from the ad's link.
     */
    Boolean hasResumed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        imageView = findViewById(R.id.image);
        timeTextView = findViewById(R.id.timeTextview);
        timeTextView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        adViewModel = ViewModelProviders.of(this, viewModelFactory).get(AdViewModel.class);

        // Every tick reads the cache and starts a new loadAds call with its own observer, so the
        // network request can run more than once per launch.
        adTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                List<Ad> ads = DataSupport.findAll(Ad.class);
                if (ads != null && ads.size() > 0) {
                    // Only the first stored ad is used. A fetch that lands after the last read is
                    // saved, but it is shown only on a later launch.
                    ad = ads.get(0);
                }
                adViewModel.loadAds(2, 1, 1)
                        .observe(FirstScreenActivity.this, adBeans -> {
                            if (adBeans != null && adBeans.size() > 0) {
                                // Deleting everything before saving keeps at most one Ad in the
                                // store.
                                DataSupport.deleteAll(Ad.class);
                                adBeans.get(0).save();
                            }
                        });
            }

            @Override
            public void onFinish() {
                if (ad != null) {
                    com.bumptech.glide.Glide.with(FirstScreenActivity.this)
                            .load(ImageUrlUtils.fixImageUrl(ad.getImgurl()))
                            .into(imageView);
                    timeTextView.setVisibility(View.VISIBLE);
                    // Counts down from five seconds; the label shows whole seconds left by integer
                    // division, so 4300 ms left shows 4.
                    skipTimer = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            timeTextView.setText((millisUntilFinished / 1000) + "\t跳过");
                        }

                        @Override
                        public void onFinish() {
                            startActivity(new Intent(FirstScreenActivity.this, MainActivity.class));
                            finish();
                        }
                    }.start();
                } else {
                    startActivity(new Intent(FirstScreenActivity.this, MainActivity.class));
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_screen;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            // The main screen opens now, so the timers must not open it a second time.
            adTimer.cancel();
            if (skipTimer != null) {
                skipTimer.cancel();
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        hasResumed = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timeTextview:
                // skipTimer exists only once an ad is showing, so tapping the label earlier does
                // nothing.
                if (skipTimer != null) {
                    skipTimer.cancel();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.image:
                // Taps do nothing until the ad is showing. This activity is not finished here, so
                // returning to it takes the onResume path to MainActivity.
                if (skipTimer != null && ad != null) {
                    skipTimer.cancel();
                    // A non-blank package name takes priority over the web link.
                    if (ad.getPackagename() != null && !ad.getPackagename().trim().equals("")) {
                        AppUtils.openAppMarket(FirstScreenActivity.this, ad.getPackagename());
                    } else {
                        Intent intent = new Intent(FirstScreenActivity.this, WebViewActivity.class);
                        intent.putExtra("link", ad.getUrl());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
