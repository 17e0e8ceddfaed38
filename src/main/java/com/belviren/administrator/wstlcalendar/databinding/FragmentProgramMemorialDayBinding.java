/*
 * Keeps the fragment_program_memorial_day form in sync with one observable Program. That covers
 * the message box, the begin-time, warn-type, warn-time and repeat texts, and the warn-time row's
 * visibility. setProgram(), or a property change on the registered Program, sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings() takes and clears those bits under the lock
 * and reads only the getters those bits need. It then refreshes only the views whose masks match,
 * formatting through TextViewFormatter. Typing in the message box flows back through
 * mMessageInverseListener into Program.setMessage().
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.tool.TextViewFormatter;

public class FragmentProgramMemorialDayBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout beginTimeSelector;
    @NonNull
    public final ImageView beginTimeSelectorIcon;
    @NonNull
    private final LinearLayout mRoot;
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
    @NonNull
    public final Button programMemorialDayCommit;
    @NonNull
    public final RelativeLayout repeatSelector;
    @NonNull
    public final ImageView repeatSelectorIcon;
    @NonNull
    public final RelativeLayout warnSelector;
    @NonNull
    public final ImageView warnSelectorIcon;
    @NonNull
    public final RelativeLayout warnTimeSelector;
    @NonNull
    public final ImageView warnTimeSelectorIcon;
    @Nullable
    private Program mProgram;
    /**
     * Attached to messageEdit during a full pass; copies the box's current text into the bound
     * Program, and drops the edit while no Program is set.
     */
    private android.databinding.InverseBindingListener mMessageInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of program.message
            String message = android.databinding.adapters.TextViewBindingAdapter.getTextString(messageEdit);
            Program program = mProgram;

            boolean programNotNull = false;

            programNotNull = (program) != (null);
            if (programNotNull) {

                program.setMessage(message);
            }
        }
    };
    /**
     * Bit meanings: 0x1 means the Program was replaced or all its properties changed. 0x2 to 0x10
     * each stand for one property from onProgramChange(), and 0x20 means a full refresh. The
     * starting -1 marks everything dirty until invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ids listed here are views with no binding expression, found by id; slots 1 to 6 hold
        // tagged bound views and slot 0 the root.
        sViewsWithIds.put(R.id.begintime_selector, 7);
        sViewsWithIds.put(R.id.begintime_selector_icon, 8);
        sViewsWithIds.put(R.id.warn_selector, 9);
        sViewsWithIds.put(R.id.warn_selector_icon, 10);
        sViewsWithIds.put(R.id.warntime_selector_icon, 11);
        sViewsWithIds.put(R.id.repeat_selector, 12);
        sViewsWithIds.put(R.id.repeat_selector_icon, 13);
        sViewsWithIds.put(R.id.program_memorialDay_commit, 14);
    }

    public FragmentProgramMemorialDayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, used by the Program registered at local field
        // 0.
        super(bindingComponent, root, 1);
        // 15 slots: the root at 0, six bound views at 1 to 6, and the eight id-mapped views at 7
        // to 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.beginTimeSelector = (RelativeLayout) bindings[7];
        this.beginTimeSelectorIcon = (ImageView) bindings[8];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageEdit = (EditText) bindings[1];
        this.messageEdit.setTag(null);
        this.beginTimeText = (TextView) bindings[2];
        this.beginTimeText.setTag(null);
        this.warnTypeText = (TextView) bindings[3];
        this.warnTypeText.setTag(null);
        this.warnTimeText = (TextView) bindings[5];
        this.warnTimeText.setTag(null);
        this.repeatText = (TextView) bindings[6];
        this.repeatText.setTag(null);
        this.programMemorialDayCommit = (Button) bindings[14];
        this.repeatSelector = (RelativeLayout) bindings[12];
        this.repeatSelectorIcon = (ImageView) bindings[13];
        this.warnSelector = (RelativeLayout) bindings[9];
        this.warnSelectorIcon = (ImageView) bindings[10];
        // The warn-time row is a bound view at slot 4 because its visibility is driven by the warn
        // type, while its icon is only found by id.
        this.warnTimeSelector = (RelativeLayout) bindings[4];
        this.warnTimeSelector.setTag(null);
        this.warnTimeSelectorIcon = (ImageView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the "everything" bit. Setting it alone still fires every update, because
            // each mask tested in executeBindings() includes 0x20.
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
        // Only id 14 is the program variable; a non-Program value under that id fails the cast
        // with ClassCastException.
        if (variableId != 14) {
            return false;
        }
        setProgram((Program) variable);
        return true;
    }

    public void setProgram(@Nullable Program Program) {
        // Registers the new Program as local field 0 so its property changes reach onFieldChange() and
        // onProgramChange.
        updateRegistration(0, Program);
        this.mProgram = Program;
        synchronized (this) {
            // 0x1 is in every mask except the watcher-only 0x20, so a new Program refreshes all
            // displayed values without re-attaching the watcher.
            mDirtyFlags |= 0x1L;
        }
        // Raises id 14, the same id setVariable() accepts, so observers of this binding hear about
        // the swap.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Program getProgram() {
        return mProgram;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgramChange((Program) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a Program property id to one dirty bit and returns true so a rebind is scheduled; id 0
     * means all properties and reuses 0x1. Example: fieldId 23 sets 0x4. In executeBindings() 0x4
     * passes the 0x2f and 0x25 masks, so the warn-type text, warn-time row visibility and
     * warn-time text refresh. Begin time (0x23), message (0x21) and repeat (0x31) stay untouched.
     * Unlisted ids return false and change nothing.
     */
    private boolean onProgramChange(Program Program, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock, so a change arriving mid-pass sets
        // fresh bits and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand in when Program is null or a value is not read. Each view update below
        // uses the same mask as the read that feeds it, or a narrower one, so an unread default
        // never overwrites a view while a Program is set.
        byte programRepeatType = 0;
        java.lang.String programMessage = null;
        boolean programWarnTypeIsNoWarn = false;
        long programBegintime = 0;
        com.belviren.administrator.wstlcalendar.domain.Program program = mProgram;
        byte programWarnType = 0;
        long programWarntime = 0;
        int warnTimeSelectorAndroidVisibility = 0;

        // 0x3f covers all six bits, so a pass with none of them set skips every read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (program != null) {
                        // read program.repeatType
                        programRepeatType = program.getRepeatType();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    if (program != null) {
                        // read program.message
                        programMessage = program.getMessage();
                    }
            }
            if ((dirtyFlags & 0x2fL) != 0) {

                    if (program != null) {
                        // read program.begintime
                        programBegintime = program.getBegintime();
                        // read program.warnType
                        programWarnType = program.getWarnType();
                        // read program.warntime
                        programWarntime = program.getWarntime();
                    }

                if((dirtyFlags & 0x25L) != 0) {
                    // read program.warnType == WarnType.NO_WARN
                    programWarnTypeIsNoWarn = (programWarnType) == (WarnType.NO_WARN.getCode());
                    if(programWarnTypeIsNoWarn) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }

                        // When the warn type equals the no-warning code, the warn-time row is
                        // removed from layout with GONE; any other code, including the default 0
                        // for a null Program compared the same way, shows it.
                        warnTimeSelectorAndroidVisibility = programWarnTypeIsNoWarn ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageEdit, programMessage);
        }
        // The watcher is attached only on a full refresh, that is the first pass and any later
        // invalidateAll(), never on a Program change.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEdit, null, null, null, mMessageInverseListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewFormatter.setDate(this.beginTimeText, programBegintime);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewFormatter.setWarnText(this.warnTypeText, programWarnType);
            this.warnTimeSelector.setVisibility(warnTimeSelectorAndroidVisibility);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // Warn-time text depends on three values, so its mask joins bits 0x2, 0x4 and 0x8 with
            // 0x1 and 0x20.
            TextViewFormatter.setWarnTimeText(this.warnTimeText, programWarnType, programBegintime, programWarntime);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Repeat text refreshes on 0x10 (property id 16) as well as on a new Program or a full
            // pass.
            TextViewFormatter.setRepeatText(this.repeatText, programRepeatType);
        }
    }

    @NonNull
    public static FragmentProgramMemorialDayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_program_memorial_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProgramMemorialDayBinding(bindingComponent, view);
    }
}
