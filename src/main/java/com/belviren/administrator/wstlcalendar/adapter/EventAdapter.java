/*
 * Lists Program entries as event rows, each showing a title and a start time. setContext and
 * setProgramViewModel have to be called before any row is tapped, since both handlers use what
 * they set. A tap loads the Program by id on a background task and opens ProgramEditActivity with
 * it. A long press asks for confirmation, then calls cancelReminder for that item's id on a
 * background task.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.ProgramEditActivity;
import com.belviren.administrator.wstlcalendar.databinding.EventItemBinding;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventAdapter extends BaseBindingAdapter {

    private ProgramViewModel programViewModel;

    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProgramViewModel(ProgramViewModel programViewModel) {
        this.programViewModel = programViewModel;
    }

    @Override
    public int getLayoutId(){
        return R.layout.event_recyclerview_item;
    }

    /**
     * The binding's description variable gets the title, and its title variable gets the formatted
     * start time.
     */
    public void bindItem(@NonNull BindingViewHolder holder,final int position){
        EventItemBinding binding = (EventItemBinding) holder.getBinding();
        final Program item= (Program) getItems().get(position);
        // A missing or empty title shows as 没有标题, so a reused row drops the title it had.
        if (item.getTitle() == null || "".equals(item.getTitle())) {
            item.setTitle("没有标题");
        }
        // The title text view is also set directly, with a two-line limit and an ellipsis at the
        // end, so long titles are cut after the second line.
        binding.setDescription(item.getTitle());
        binding.titleText.setMaxLines(2);
        binding.titleText.setText(item.getTitle());
        binding.titleText.setEllipsize(TextUtils.TruncateAt.END);
        // HH:mm gives 24-hour time in the device's default time zone, e.g. a begin time at quarter
        // past two in the afternoon shows as "14:15". getBegintime is read as milliseconds since
        // the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // A begin time of 0 counts as unset, so the row shows no time.
        if(item.getBegintime()!=0){
            binding.setTitle(sdf.format(new Date(item.getBegintime())));
        } else {
            binding.setTitle(null);
        }

        // Returning true marks the long press as handled, so the plain click listener doesn't also
        // fire.
        binding.mRootLayout.setOnLongClickListener(view -> {
            new MaterialDialog.Builder(context)
                    .title("删除行程")
                    .negativeText("取消")
                    .positiveText("删除")
                    .onPositive((dialog,which)-> {
                        // cancelReminder runs off the main thread, and nothing in this handler
                        // removes the row from the adapter's items.
                        new AsyncTask<Void,Void,Void>(){
                            @Override
                            protected Void doInBackground(Void... voids) {
                                programViewModel.cancelReminder(item.getId());
                                return null;
                            }
                        }.execute();
                    })
                    .show();
            return true;
        });

        binding.mRootLayout.setOnClickListener(view ->{
            new AsyncTask<Void,Void,Void>(){
                @Override
                protected Void doInBackground(Void... voids) {
                    // The Program is fetched by id through the view model rather than passing the
                    // bound item, and the editor is started from the same background task once the
                    // fetch returns.
                    final Program program = programViewModel.getProgram(item.getId());
                    Intent intent = new Intent(context,ProgramEditActivity.class);
                    intent.putExtra("program",program);
                    context.startActivity(intent);
                    return null;
                }
            }.execute();
        });
    }
}
