/*
 * Keeps the fragment_program_normal_day form in sync with one observable Program. That covers the
 * title, address and message boxes, the begin and end times, the warn and repeat texts, and which
 * of two friend views shows. setProgram() and property changes on the registered Program set bits
 * in mDirtyFlags and queue a rebind. executeBindings() swaps the flags out under the lock, reads
 * only the getters the set bits need, and updates the matching views. Three inverse listeners
 * carry typing back into the Program's setters. Views without expressions are exposed as public
 * fields.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.belviren.administrator.wstlcalendar.tool.TextViewFormatter;

public class FragmentProgramNormalDayBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout beginTimeSelector;
    @NonNull
    public final ImageView beginTimeSelectorIcon;
    @NonNull
    public final LinearLayout btnBox;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final RelativeLayout endTimeSelector;
    @NonNull
    public final ImageView endTimeSelectorIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout friendWrapperLabel;
    @NonNull
    public final TextView friendLabel;
    @NonNull
    public final RecyclerView friendRecyclerView;
    @NonNull
    public final RelativeLayout friendSelector;
    @NonNull
    public final TextView friendSelectorText;
    @NonNull
    public final LinearLayout insertProgramLinearLayout;
    @NonNull
    public final ImageView insertFriend;
    @NonNull
    private final EditText titleEdit;
    @NonNull
    private final TextView beginTimeText;
    @NonNull
    private final TextView warnText;
    @NonNull
    private final EditText addressEdit;
    @NonNull
    private final EditText messageEdit;
    @NonNull
    public final RelativeLayout friendWrapper;
    @NonNull
    public final LinearLayout programInfoWrapper;
    @NonNull
    public final Button normalDayCommit;
    @NonNull
    public final TextView repeatText;
    @NonNull
    public final RelativeLayout repeatSelector;
    @NonNull
    public final ImageView repeatSelectorIcon;
    @NonNull
    public final Button selectCancel;
    @NonNull
    public final Button selectSubmit;
    @NonNull
    public final RelativeLayout warnSelector;
    @NonNull
    public final ImageView warnSelectorIcon;
    @Nullable
    private Program mProgram;
    /**
     * Runs after each text change in titleEdit once the full pass has attached it; copies the text
     * into Program.setTitle(), or drops it while no Program is bound.
     */
    private android.databinding.InverseBindingListener mTitleInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of program.title
            String title = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            Program program = mProgram;

            boolean programNotNull = false;

            programNotNull = (program) != (null);
            if (programNotNull) {

                program.setTitle(title);
            }
        }
    };
    /**
     * Same pattern for addressEdit, writing into Program.setAddress().
     */
    private android.databinding.InverseBindingListener mAddressInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of program.address
            String address = android.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            Program program = mProgram;

            boolean programNotNull = false;

            programNotNull = (program) != (null);
            if (programNotNull) {

                program.setAddress(address);
            }
        }
    };
    /**
     * Same pattern for messageEdit, writing into Program.setMessage().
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
     * Bits: 0x1 means the Program was replaced or all its properties changed. 0x2 to 0x20 stand
     * one each for the property ids handled in onProgramChange(), and 0x40 means a full refresh.
     * Starts at -1 so all bits read dirty until the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 10 to 28 hold views found by id with no expression; slots 1 to 9 are tagged bound
        // views and slot 0 is the root.
        sViewsWithIds.put(R.id.program_info_wrapper, 10);
        sViewsWithIds.put(R.id.insertProgramLinearLayout, 11);
        sViewsWithIds.put(R.id.begintime_selector, 12);
        sViewsWithIds.put(R.id.begintime_selector_icon, 13);
        sViewsWithIds.put(R.id.endtime_selector, 14);
        sViewsWithIds.put(R.id.endtime_selector_icon, 15);
        sViewsWithIds.put(R.id.warn_selector, 16);
        sViewsWithIds.put(R.id.warn_selector_icon, 17);
        sViewsWithIds.put(R.id.repeat_selector, 18);
        sViewsWithIds.put(R.id.repeat_selector_icon, 19);
        sViewsWithIds.put(R.id.friend_selector, 20);
        sViewsWithIds.put(R.id.friend_label, 21);
        sViewsWithIds.put(R.id.insertfriend, 22);
        sViewsWithIds.put(R.id.program_normalDay_commit, 23);
        sViewsWithIds.put(R.id.program_friend_wrapper, 24);
        sViewsWithIds.put(R.id.friend_recyclerView, 25);
        sViewsWithIds.put(R.id.btn_box, 26);
        sViewsWithIds.put(R.id.select_cancel, 27);
        sViewsWithIds.put(R.id.select_submit, 28);
    }

    public FragmentProgramNormalDayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, for the Program at local field 0.
        super(bindingComponent, root, 1);
        // 29 slots cover indices 0 to 28; an id mapped to 29 would need this count raised or it
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.beginTimeSelector = (RelativeLayout) bindings[12];
        this.beginTimeSelectorIcon = (ImageView) bindings[13];
        this.btnBox = (LinearLayout) bindings[26];
        this.endTimeText = (TextView) bindings[3];
        this.endTimeText.setTag(null);
        this.endTimeSelector = (RelativeLayout) bindings[14];
        this.endTimeSelectorIcon = (ImageView) bindings[15];
        this.friendWrapperLabel = (LinearLayout) bindings[7];
        this.friendWrapperLabel.setTag(null);
        this.friendLabel = (TextView) bindings[21];
        this.friendRecyclerView = (RecyclerView) bindings[25];
        this.friendSelector = (RelativeLayout) bindings[20];
        this.friendSelectorText = (TextView) bindings[6];
        this.friendSelectorText.setTag(null);
        this.insertProgramLinearLayout = (LinearLayout) bindings[11];
        this.insertFriend = (ImageView) bindings[22];
        // rootLayout is the root at slot 0; its layout tag is cleared so only the binding recorded
        // by setRootTag() remains on it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleEdit = (EditText) bindings[1];
        this.titleEdit.setTag(null);
        this.beginTimeText = (TextView) bindings[2];
        this.beginTimeText.setTag(null);
        this.warnText = (TextView) bindings[4];
        this.warnText.setTag(null);
        this.addressEdit = (EditText) bindings[8];
        this.addressEdit.setTag(null);
        this.messageEdit = (EditText) bindings[9];
        this.messageEdit.setTag(null);
        this.friendWrapper = (RelativeLayout) bindings[24];
        this.programInfoWrapper = (LinearLayout) bindings[10];
        this.normalDayCommit = (Button) bindings[23];
        this.repeatText = (TextView) bindings[5];
        this.repeatText.setTag(null);
        this.repeatSelector = (RelativeLayout) bindings[18];
        this.repeatSelectorIcon = (ImageView) bindings[19];
        this.selectCancel = (Button) bindings[27];
        this.selectSubmit = (Button) bindings[28];
        this.warnSelector = (RelativeLayout) bindings[16];
        this.warnSelectorIcon = (ImageView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask in executeBindings() includes it, so the first pass
            // updates all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit, including the watcher-only 0x40, is set.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 is the only variable id; any other returns false so the caller knows it was not bound
        // here.
        if (variableId != 14) {
            return false;
        }
        setProgram((Program) variable);
        return true;
    }

    public void setProgram(@Nullable Program Program) {
        // Re-registers local field 0 to the new Program so its property changes reach
        // onFieldChange().
        updateRegistration(0, Program);
        this.mProgram = Program;
        synchronized (this) {
            // 0x1 sits in every data mask (all but the watcher-only 0x40), so all displayed fields
            // refresh for the new Program.
            mDirtyFlags |= 0x1L;
        }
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
     * Translates a property id into its dirty bit and returns true to request a rebind; id 0,
     * meaning every property, reuses 0x1. For example, fieldId 8 sets 0x20, which passes only the
     * 0x61 mask. Only friendUid is then re-read, and the two friend views swap visibility. Title,
     * address and message have no bit of their own here. Any id not listed returns false and
     * changes nothing.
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
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed together under the lock, so a change during the pass sets new
        // bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when Program is null or a read is skipped. Every view
        // update's mask lies inside the mask of the read feeding it, so a default only reaches a
        // view when Program is null.
        byte programRepeatType = 0;
        int friendWrapperLabelAndroidVisibility = 0;
        java.lang.String programMessage = null;
        java.lang.String programTitle = null;
        long programEndtime = 0;
        java.lang.String programFriendUid = null;
        boolean programFriendUidIsNull = false;
        long programBegintime = 0;
        com.belviren.administrator.wstlcalendar.domain.Program program = mProgram;
        byte programWarnType = 0;
        int friendSelectorTextAndroidVisibility = 0;
        java.lang.String programAddress = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x5b joins 0x1, 0x2, 0x8, 0x10 and 0x40, the union of the begin-time, warn and
            // repeat text masks below, since those three share these getters.
            if ((dirtyFlags & 0x5bL) != 0) {

                    if (program != null) {
                        // read program.repeatType
                        programRepeatType = program.getRepeatType();
                        // read program.begintime
                        programBegintime = program.getBegintime();
                        // read program.warnType
                        programWarnType = program.getWarnType();
                    }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                    if (program != null) {
                        // read program.message
                        programMessage = program.getMessage();
                        // read program.title
                        programTitle = program.getTitle();
                        // read program.address
                        programAddress = program.getAddress();
                    }
            }
            // friendUid is read under 0x61 (new Program, property id 8, or full pass); a null
            // Program leaves it null, which counts as having no friend.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (program != null) {
                        // read program.friendUid
                        programFriendUid = program.getFriendUid();
                    }


                    // read program.friendUid == null
                    programFriendUidIsNull = (programFriendUid) == (null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(programFriendUidIsNull) {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x200L;
                    }
                }
                    // program.friendUid == null ? View.INVISIBLE : View.VISIBLE
                    friendWrapperLabelAndroidVisibility = programFriendUidIsNull ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                    // program.friendUid == null ? View.VISIBLE : View.INVISIBLE
                    friendSelectorTextAndroidVisibility = programFriendUidIsNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // End time depends only on 0x4, set by property id 6, besides a new Program or a full
            // pass.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (program != null) {
                        // read program.endtime
                        programEndtime = program.getEndtime();
                    }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewFormatter.setDateTime(this.endTimeText, programEndtime);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With a null friendUid the label row is INVISIBLE and the selector text VISIBLE; a
            // set uid swaps them. INVISIBLE keeps each view's space, so surrounding layout does
            // not shift when they trade places.
            this.friendWrapperLabel.setVisibility(friendWrapperLabelAndroidVisibility);
            this.friendSelectorText.setVisibility(friendSelectorTextAndroidVisibility);
        }
        // Title, address and message reload only for a new Program, property id 0 or a full pass.
        // Edits written through the inverse listeners are therefore not pushed back into the boxes
        // unless id 0 is raised.
        if ((dirtyFlags & 0x41L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, programTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, programAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageEdit, programMessage);
        }
        // Watchers are attached only on a full refresh (0x40), which the constructor's
        // invalidateAll() guarantees, so typing is forwarded from the first pass on.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, mTitleInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, mAddressInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEdit, null, null, null, mMessageInverseListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewFormatter.setDateTime(this.beginTimeText, programBegintime);
        }
        // Warn text combines warn type and begin time, so it refreshes on 0x2 or 0x8 as well as
        // 0x1 and 0x40.
        if ((dirtyFlags & 0x4bL) != 0) {

            TextViewFormatter.setWarnAndTimeText(this.warnText, programWarnType, programBegintime);
        }
        if ((dirtyFlags & 0x5bL) != 0) {

            // Repeat text uses repeat type, warn type and begin time, so its mask is the whole
            // 0x5b read mask.
            TextViewFormatter.setRepeatAndWarnText(this.repeatText, programRepeatType, programWarnType, programBegintime);
        }
    }

    @NonNull
    public static FragmentProgramNormalDayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this layout's tag string, including a null tag, throws
        // RuntimeException before any binding is built.
        if (!"layout/fragment_program_normal_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProgramNormalDayBinding(bindingComponent, view);
    }
}
