/*
 * Binds Ad items into discover rows. Each row gets its Ad through data binding and an image loaded
 * with Glide from the app's resource base address plus the ad's image path. A tap on the image
 * opens the ad's url in WebViewActivity.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.WebViewActivity;
import com.belviren.administrator.wstlcalendar.databinding.DiscoverItemBinding;
import com.belviren.administrator.wstlcalendar.domain.Ad;

public class DiscoverAdapter extends BaseBindingAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public int getLayoutId(){
        return R.layout.discover_recyclerview_item;
    }

    public void bindItem(@NonNull BindingViewHolder holder, int position){
        DiscoverItemBinding binding = (DiscoverItemBinding) holder.getBinding();

        Ad ad = (Ad) getItems().get(position);
        binding.setAd(ad);

        // The full image address is resUrl followed directly by imgurl with nothing in between, so
        // a separator has to come from one of them, e.g. a base ending in a slash plus "ad1.png".
        String base_url = binding.getRoot().getContext().getString(R.string.resUrl);
        // Center-crop fills the image view and cuts off whatever overflows, so images of other
        // aspect ratios still cover the whole area.
        RequestOptions options = RequestOptions.centerCropTransform();
        Glide.with(binding.getRoot().getContext())
                .load(base_url + ad.getImgurl())
                .apply(options)
                .into(binding.adImage);

        Log.d("discoverUrl", "onBindViewHolder: " + base_url+ad.getImgurl());

        binding.adImage.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("link", ad.getUrl());
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        // Applies the bound Ad now rather than on the next frame, so a recycled row doesn't
        // briefly show the previous ad's text.
        binding.executePendingBindings();
    }
}
