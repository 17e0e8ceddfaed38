/*
 * Shows a rotating image banner of ads loaded through AdViewModel, and opens an ad's link in
 * WebViewActivity when its slide is tapped. onAttach injects before the view is built,
 * onCreateView sets up the banner and observes the ad list, and the lifecycle callbacks start and
 * stop the automatic rotation. The urls list is shared by the observer, which fills it, and the
 * click listener, which reads it by slide position.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.WebViewActivity;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.domain.Ad;
import com.belviren.administrator.wstlcalendar.viewmodel.AdViewModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class AdFragment extends BaseFragment {
    /**
     * Must be set before onCreateView runs, because it is handed to ViewModelProviders there.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Link for each banner slide, kept at the same index as the image list given to the banner.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad;
    }

    private Banner banner;
    private AdViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, null);
        banner = view.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置内置样式
        banner.setBannerStyle(7);
        banner.isAutoPlay(true);
        // Each slide stays on screen for 2000 ms before the banner advances.
        banner.setDelayTime(2000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // position indexes urls, which the observer fills in the same order as the banner
                // images.
                intent.putExtra("link", urls.get(position));
                getContext().startActivity(intent);
            }
        });

        String baseIconUrl = getContext().getString(R.string.resUrl);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AdViewModel.class);
        LiveData<List<Ad>> ads = viewModel.loadAds(0,null,null);
        // Null or empty results are ignored, so the banner keeps whatever it showed before. Each
        // non-empty list replaces urls and the images together, and each image URL is the resUrl
        // string followed by the ad's imgurl.
        ads.observe(this, data -> {
            if (data != null && data.size() > 0) {
                urls.clear();
                List<String> imgs = new ArrayList<>();
                for(Ad ad : data){
                    urls.add(ad.getUrl());
                    imgs.add(baseIconUrl+ad.getImgurl());
                }
                banner.setImages(imgs);
                banner.start();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before onCreateView
        // asks for the view model.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // banner is assigned in onCreateView, which runs before onResume.
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束轮播
        banner.stopAutoPlay();
    }


    /**
     * Loads each banner entry with Glide after turning the path object into its string form.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //加载图片
            com.bumptech.glide.Glide.with(context).load(String.valueOf(path)).into(imageView);
        }
    }

}
