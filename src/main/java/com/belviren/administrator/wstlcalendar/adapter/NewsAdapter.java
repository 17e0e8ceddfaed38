/*
 * Shows a news feed in three row styles chosen by getItemViewType: text only when an item has no
 * image, a large image row at each position divisible by four, and a small image row otherwise.
 * addNews appends and redraws, and clearNews empties the list. onCreateViewHolder inflates the
 * layout for the style and wires a tap that opens the item's url in WebViewActivity;
 * onBindViewHolder fills in the views of that same style.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.WebViewActivity;
import com.belviren.administrator.wstlcalendar.domain.Wangyinews;
import com.belviren.administrator.wstlcalendar.tool.TimeAgoUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * Owned by the adapter: addNews copies items in, so loaded pages build up until clearNews is
     * called.
     */
    private List<Wangyinews> newsList = new ArrayList<>();
    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so each new page goes after the items already shown; then
     * every row is redrawn.
     */
    public void addNews(List<Wangyinews> newsList) {
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the adapter, so the view keeps its old rows until the
     * next notify, such as the one addNews sends.
     */
    public void clearNews() {
        this.newsList.clear();
    }

    /**
     * One holder class serves all layouts. findViewById gives null for ids the inflated layout
     * lacks, so only the fields of the matching style may be used.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageOne;
        TextView titleOne;
        TextView sourceOne;
        TextView timeOne;

        TextView titleNo;
        TextView sourceNo;
        TextView timeNo;

        ImageView imageBig;
        TextView titleBig;
        TextView sourceBig;
        TextView timeBig;

        View itemView;
        public NewsViewHolder(View view) {
            super(view);
            itemView = view;
            titleNo = view.findViewById(R.id.item_news_no_title);
            sourceNo = view.findViewById(R.id.item_news_no_source);
            timeNo = view.findViewById(R.id.item_news_no_time);

            imageOne = view.findViewById(R.id.item_news_one_Image);
            titleOne = view.findViewById(R.id.item_news_one_title);
            sourceOne = view.findViewById(R.id.item_news_one_source);
            timeOne = view.findViewById(R.id.item_news_one_time);

            imageBig = view.findViewById(R.id.item_news_bigone_Image);
            titleBig = view.findViewById(R.id.item_news_bigone_title);
            sourceBig = view.findViewById(R.id.item_news_bigone_source);
            timeBig = view.findViewById(R.id.item_news_bigone_time);
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final NewsViewHolder holder;
        View view;
        // viewType comes from getItemViewType: 0 is text only, 4 is the large image row and 1 is
        // the small image row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no, parent, false);
                holder = new NewsViewHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is looked up by the holder's position at tap time, not at
                        // creation, because the holder is reused for other items.
                        int position = holder.getAdapterPosition();
                        Wangyinews wangyinews = newsList.get(position);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String news_url = wangyinews.getUrl();
                        // A null or empty url leaves the tap doing nothing.
                        if (news_url != null && !news_url.equals("")) {
                            intent.putExtra("link", news_url);
                            context.startActivity(intent);
                        }
                    }
                });
                return holder;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_bigone, parent, false);
                holder = new NewsViewHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition();
                        Wangyinews wangyinews = newsList.get(position);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String news_url = wangyinews.getUrl();
                        if (news_url != null && !news_url.equals("")) {
                            intent.putExtra("link", news_url);
                            context.startActivity(intent);
                        }
                    }
                });
                return holder;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_one, parent, false);
                holder = new NewsViewHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = holder.getAdapterPosition();
                        Wangyinews wangyinews = newsList.get(position);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String news_url = wangyinews.getUrl();
                        if (news_url != null && !news_url.equals("")) {
                            intent.putExtra("link", news_url);
                            context.startActivity(intent);
                        }
                    }
                });
                return holder;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_bigone, parent, false);
                holder = new NewsViewHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        String jd_url = "https://mobile.yangkeduo.com/goods.html?goods_id=2636941034&is_spike=0&refer_page_name=mall&refer_page_id=10014_1535003631667_sN4fWOKhE6&refer_page_sn=10039&_x_share_id=8dac97ae200d4037b28224cc6b9a4951%22%3B";
                        intent.putExtra("link",jd_url);
                        context.startActivity(intent);
                    }
                });
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Must agree with the switch in onCreateViewHolder, since each case touches only the views
        // its layout has.
        switch (getItemViewType(position)) {
            case 0:
                Wangyinews wangyinews_no = newsList.get(position);
                holder.titleNo.setText(wangyinews_no.getTitle());
                holder.sourceNo.setText(wangyinews_no.getSource());
                // mtime is turned into relative time text by TimeAgoUtils.
                holder.timeNo.setText(TimeAgoUtils.timeAgo(wangyinews_no.getMtime()));
                break;
            case 4:
                Wangyinews wangyinews_bigone = newsList.get(position);
                holder.titleBig.setText(wangyinews_bigone.getTitle());
                holder.sourceBig.setText(wangyinews_bigone.getSource());
                holder.timeBig.setText(TimeAgoUtils.timeAgo(wangyinews_bigone.getMtime()));
                // Only the two image styles load pictures; the text-only case skips this because
                // its layout has no image view.
                Glide.with(context).load(wangyinews_bigone.getImgsrc()).into(holder.imageBig);
                break;
            case 1:
                Wangyinews wangyinews = newsList.get(position);
                holder.titleOne.setText(wangyinews.getTitle());
                holder.sourceOne.setText(wangyinews.getSource());
                holder.timeOne.setText(TimeAgoUtils.timeAgo(wangyinews.getMtime()));
                Glide.with(context).load(wangyinews.getImgsrc()).into(holder.imageOne);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with images at positions 0, 1 and 4 and none at 2, position 0 gives 4, position
        // 1 gives 1, position 2 gives 0 and position 4 gives 4. The no-image test comes first, so
        // a text item at a multiple of four stays text only.
        String image = newsList.get(position).getImgsrc();
        //新闻中又文字跟图片之分
        if (image == null || image.equals("")){
            return 0;
        }else if (position % 4 == 0) {
            return 4;
        } else {
            return 1;
        }
    }
}
