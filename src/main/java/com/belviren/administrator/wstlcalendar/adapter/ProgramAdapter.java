/*
 * Adapter for Program rows that adds click and long-click handling to the shared binding base. A
 * tap opens ProgramEditActivity with the Program as an extra. A long press asks for confirmation,
 * then calls presenter.cancelAlarm with the program's id on a background AsyncTask.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.ScheduleManager;
import com.belviren.administrator.wstlcalendar.activity.ProgramEditActivity;
import com.belviren.administrator.wstlcalendar.databinding.ProgramRecyclerviewItemBinding;
import com.belviren.administrator.wstlcalendar.domain.Program;

public class ProgramAdapter extends BaseBindingAdapter {
    private ScheduleManager presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }


    /**
     * Must be set before a deletion is confirmed, since the background task calls presenter
     * directly.
     */
    public void setPresenter(ScheduleManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.program_recyclerview_item;
    }

    /**
     * 绑定program实体
     * @param holder
     * @param position
     */
    public void bindItem(final BindingViewHolder holder, final int position) {
        ProgramRecyclerviewItemBinding programBinding = (ProgramRecyclerviewItemBinding) holder.getBinding();
        // The listeners use the position captured at bind time and read the item when they fire.
        programBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ProgramEditActivity.class);
                // The Program is passed as an intent extra, so it must be a type Intent.putExtra
                // accepts.
                intent.putExtra("program", (Program) items.get(position));
                v.getContext().startActivity(intent);
            }
        });
        programBinding.root.setOnLongClickListener(v -> {
            new MaterialDialog.Builder(v.getContext())
                    .title("删除行程")
                    .negativeText("取消")
                    .positiveText("删除")
                    .onPositive((dialog, which) -> new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            Program program = (Program) items.get(position);
                            presenter.cancelAlarm(program.getId());
                            return null;
                        }
                    }.execute())
                    .show();
            // Returning true marks the long press as handled, so the plain click does not fire
            // too.
            return true;
        });
        programBinding.setProgram((Program) items.get(position));
    }


}
