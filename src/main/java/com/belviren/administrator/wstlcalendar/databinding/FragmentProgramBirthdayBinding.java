/*
 * Binds a Program to the birthday form's views. setProgram, or a property change reported by the
 * observed Program, sets bits in mDirtyFlags. executeBindings then runs after requestRebind, reads
 * the Program's fields once and refreshes only the views whose masks match the set bits. The
 * message field binds both ways: edits in messageEdit flow back into the Program through the
 * inverse listener. bind checks the view's layout tag before building a binding.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.tool.TextViewFormatter;

/**
 * Binding for the birthday form, like the memorial-day one: it shows a Program's message, date,
 * warning, warning time and repeat, and writes the message text back into it.
 */
public class FragmentProgramBirthdayBinding extends ViewDataBinding {

    /**
     * Maps the views that have no binding expression to their slots in the array from mapBindings,
     * slots 7 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.begintime_selector, 7);
        sViewsWithIds.put(R.id.warn_selector, 8);
        sViewsWithIds.put(R.id.repeat_selector, 9);
        sViewsWithIds.put(R.id.program_birthday_commit, 10);
    }

    @NonNull
    public final RelativeLayout beginTimeSelector;
    @NonNull
    public final RelativeLayout warnSelector;
    @NonNull
    public final RelativeLayout warnTimeSelector;
    @NonNull
    public final RelativeLayout repeatSelector;
    @NonNull
    public final Button programBirthdayCommit;
    @NonNull
    private final EditText messageEdit;
    @NonNull
    private final TextView beginTimeText;
    @NonNull
    private final TextView warnTypeText;
    @NonNull
    private final TextView warnTimeText;
    @NonNull
    private final TextView repeatText;
    /**
     * May be null, and then executeBindings shows a null message and zero for every number.
     */
    @Nullable
    private Program mProgram;
    /**
     * Copies messageEdit's text into the bound Program, if there is one.
     */
    private final InverseBindingListener mMessageInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            Program program = mProgram;
            if (program != null) {
                program.setMessage(TextViewBindingAdapter.getTextString(messageEdit));
            }
        }
    };
    /**
     * 0x1 the program, 0x2 begintime, 0x4 warnType, 0x8 warntime, 0x10 repeatType, 0x20 all.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the count of observed objects, only the Program in slot 0. The 11
     * is the number of views mapBindings collects: 0 to 6 are tagged in the layout, and 7 to 10
     * come from sViewsWithIds.
     */
    public FragmentProgramBirthdayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.messageEdit = (EditText) bindings[1];
        this.messageEdit.setTag(null);
        this.beginTimeText = (TextView) bindings[2];
        this.beginTimeText.setTag(null);
        this.warnTypeText = (TextView) bindings[3];
        this.warnTypeText.setTag(null);
        this.warnTimeSelector = (RelativeLayout) bindings[4];
        this.warnTimeSelector.setTag(null);
        this.warnTimeText = (TextView) bindings[5];
        this.warnTimeText.setTag(null);
        this.repeatText = (TextView) bindings[6];
        this.repeatText.setTag(null);
        this.beginTimeSelector = (RelativeLayout) bindings[7];
        this.warnSelector = (RelativeLayout) bindings[8];
        this.repeatSelector = (RelativeLayout) bindings[9];
        this.programBirthdayCommit = (Button) bindings[10];
        setRootTag(root);
        // Schedules the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit alone is enough, because every mask tested in executeBindings
            // includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the only variable id this binding accepts, and any other id is declined with
        // false.
        if (variableId != 14) {
            return false;
        }
        setProgram((Program) variable);
        return true;
    }

    public void setProgram(@Nullable Program program) {
        // Slot 0 starts observing the new program in place of the old one, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, program);
        this.mProgram = program;
        synchronized (this) {
            // 0x1 alone refreshes every view, because each mask in executeBindings except the
            // listener's includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Program getProgram() {
        return mProgram;
    }

    /**
     * Turns a property id reported by the observed program into its dirty bit: ids 0, 2, 23, 24
     * and 16 give 0x1, 0x2, 0x4, 0x8 and 0x10. Any other id returns false and is ignored.
     * Returning true lets the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        switch (fieldId) {
            case 0:
                flag = 0x1L;
                break;
            case 2:
                flag = 0x2L;
                break;
            case 23:
                flag = 0x4L;
                break;
            case 24:
                flag = 0x8L;
                break;
            case 16:
                flag = 0x10L;
                break;
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and resetting the flags under the lock means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Program program = mProgram;
        String message = null;
        long begintime = 0;
        byte warnType = 0;
        long warntime = 0;
        byte repeatType = 0;
        // Every field is read here even when only one view is dirty, so each branch below sees
        // consistent values.
        if (program != null) {
            message = program.getMessage();
            begintime = program.getBegintime();
            warnType = program.getWarnType();
            warntime = program.getWarntime();
            repeatType = program.getRepeatType();
        }
        // 0x21 means a full refresh or a new program.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(messageEdit, message);
        }
        // The text listener is attached once, on the full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(messageEdit, null, null, null, mMessageInverseListener);
        }
        // 0x23 adds the begintime bit to the program and full-refresh bits.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewFormatter.setDate(beginTimeText, begintime);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewFormatter.setWarnText(warnTypeText, warnType);
            // With no warning set, the warn-time row is hidden.
            warnTimeSelector.setVisibility(warnType == WarnType.NO_WARN.getCode() ? View.GONE : View.VISIBLE);
        }
        // 0x2f covers begintime, warnType and warntime, the three values setWarnTimeText reads.
        // For example, a warntime change alone sets 0x8, and only this mask shares that bit, so
        // only this view refreshes.
        if ((dirtyFlags & 0x2fL) != 0) {
            TextViewFormatter.setWarnTimeText(warnTimeText, warnType, begintime, warntime);
        }
        // 0x31 adds the repeatType bit, 0x10.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewFormatter.setRepeatText(repeatText, repeatType);
        }
    }

    @NonNull
    public static FragmentProgramBirthdayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted, and anything else raises a
        // RuntimeException.
        if (!"layout/fragment_program_birthday_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProgramBirthdayBinding(bindingComponent, view);
    }
}
