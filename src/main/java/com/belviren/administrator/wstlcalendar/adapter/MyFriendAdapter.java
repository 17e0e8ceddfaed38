/*
 * Shows friends with an avatar, a nickname and a mobile number. The list passed to the constructor
 * is kept as is, so the caller's later changes to it show after a notify call. Tapping the
 * nickname or the mobile shows a toast with that value. Binding forces a fixed avatar height and
 * loads the avatar from the image server.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFriendAdapter extends RecyclerView.Adapter<MyFriendAdapter.FriendViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size, so it must not be null.
     */
    private List<FriendCustom> friendList;
    private Context context;

    public MyFriendAdapter(List<FriendCustom> friendList, Context context) {
        this.friendList = friendList;
        this.context = context;

    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView mobile;
        TextView nickname;

        View itemView;

        public FriendViewHolder(View view) {
            super(view);
            itemView = view;

            avatar = view.findViewById(R.id.item_imgs);
            nickname = view.findViewById(R.id.item_key);
            mobile = view.findViewById(R.id.item_value);
        }
    }

    @Override
    public FriendViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center, parent, false);
        final FriendViewHolder holder = new FriendViewHolder(view);

        // Both listeners are set once per holder and look up the friend by the holder's current
        // adapter position at tap time.
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                FriendCustom friend = friendList.get(pos);
                ToastHelper.show(Toast.LENGTH_SHORT, view.getContext(), "您点击了" + friend.getNickname());
            }
        });

        holder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                FriendCustom friend = friendList.get(pos);
                ToastHelper.show(Toast.LENGTH_SHORT, view.getContext(), "您点击了" + friend.getMobile());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        FriendCustom friend = friendList.get(position);
        holder.nickname.setText(friend.getNickname());
        // Prefixing an empty string turns the mobile value into a String before it reaches
        // setText.
        holder.mobile.setText(""+friend.getMobile());

        ViewGroup.LayoutParams params = holder.avatar.getLayoutParams();
        // The avatar's layout params are cast to RelativeLayout's, so the avatar must sit directly
        // inside a RelativeLayout in item_user_center, or this throws ClassCastException.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) params;
        // 200 is in pixels, not dp, so the avatar's shown size changes with screen density.
        p.height = 200;
        holder.avatar.setLayoutParams(p);

        // Backslashes become forward slashes before the path is appended to the image server base,
        // e.g. "head\\1.jpg" becomes "head/1.jpg". A null headimgurl throws here.
        String avtar = friend.getHeadimgurl().replace("\\","/");
        Glide.with(context).load(com.belviren.administrator.wstlcalendar.api.ServerUrls.IMAGES+avtar).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return friendList.size();
    }

}
