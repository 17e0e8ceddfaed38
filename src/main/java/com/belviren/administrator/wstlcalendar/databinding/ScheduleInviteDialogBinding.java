/*
 * Fills an invitation dialog from one ProgramInput: nickname, address and message text plus begin
 * and end times. setProgramInput stores the input, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits, and since both bits fall
 * inside its only mask 0x3, every pass rewrites all five text views together. The input has no
 * change listener, so edits made inside a ProgramInput that is already set appear only after
 * setProgramInput or invalidateAll is called again.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramInput;

public class ScheduleInviteDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No views are looked up by id; all six slots come from tags in the layout, which the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    /**
     * A plain reference with no listener; the views change only when a pass runs after
     * setProgramInput or invalidateAll.
     */
    @Nullable
    private ProgramInput programInput;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nicknameView;
    @NonNull
    private final TextView beginTimeView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView messageView;

    /**
     * Public, unlike the other text views, yet executeBindings still writes the end time into it.
     */
    @NonNull
    public final TextView endTimeView;

    /**
     * mapBindings fills six slots: root 0, nickname 1, begin time 2, end time 3, address 4,
     * message 5.
     */
    public ScheduleInviteDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (TextView) bindings[1];
        this.nicknameView.setTag(null);
        this.beginTimeView = (TextView) bindings[2];
        this.beginTimeView.setTag(null);
        this.addressView = (TextView) bindings[4];
        this.addressView.setTag(null);
        this.messageView = (TextView) bindings[5];
        this.messageView.setTag(null);
        this.endTimeView = (TextView) bindings[3];
        this.endTimeView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 14 is handled; the cast below throws ClassCastException for an object
        // that is not a ProgramInput.
        if (variableId != 14) {
            return false;
        }
        setProgramInput((ProgramInput) variable);
        return true;
    }

    /**
     * notifyPropertyChanged(14) informs listeners of this binding; unlike
     * AlertDialogBinding.setProgram, no updateRegistration call ties the input's own changes to a
     * rebind.
     */
    public void setProgramInput(@Nullable ProgramInput programInput) {
        this.programInput = programInput;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String programMessage = null;
        long programBegintime = 0L;
        ProgramInput programInputField = this.programInput;
        long programEndtime = 0L;
        java.lang.String programNickname = null;
        java.lang.String programAddress = null;
        boolean programMessageIsNull = false;
        boolean programNicknameIsNull = false;
        boolean programAddressIsNull = false;
        java.lang.String nicknameValue = null;
        java.lang.String messageValue = null;
        java.lang.String addressValue = null;

        // With a null input every string stays null and both times stay 0L, so the dialog shows
        // the three placeholder strings and the formatter's output for time 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (programInputField != null) {
                programMessage = programInputField.getMessage();
                programBegintime = programInputField.getBegintime();
                programEndtime = programInputField.getEndtime();
                programNickname = programInputField.getNickname();
                programAddress = programInputField.getAddress();
            }
            programMessageIsNull = programMessage == null;
            programNicknameIsNull = programNickname == null;
            programAddressIsNull = programAddress == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (programMessageIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (programNicknameIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (programAddressIsNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Each null string falls back to its own resource. Example: an input with a nickname and a
        // null address shows that nickname, the R.string.address placeholder and, if the message
        // is also null, the R.string.message placeholder.
        if ((dirtyFlags & 0x3L) != 0) {
            nicknameValue = programNicknameIsNull ? this.nicknameView.getResources().getString(R.string.nickname) : programNickname;
            messageValue = programMessageIsNull ? this.messageView.getResources().getString(R.string.message) : programMessage;
            addressValue = programAddressIsNull ? this.addressView.getResources().getString(R.string.address) : programAddress;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nicknameValue);
            com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDateTime(this.beginTimeView, programBegintime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, addressValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageValue);
            com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDateTime(this.endTimeView, programEndtime);
        }
    }

    /**
     * Throws RuntimeException unless the root tag marks the schedule_invite_dialog layout.
     */
    @NonNull

    public static ScheduleInviteDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/schedule_invite_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScheduleInviteDialogBinding(bindingComponent, view);
    }
}
