/*
 * Fills an alert dialog layout from two inputs: a ScheduleType that picks whether the button row
 * or the schedule hint shows, and an observed Program whose title, address, message and begin and
 * end times fill the text views. Setters and the Program's change callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one step and rewrites only the view groups whose bits are set. Bit 0x1 is a new
 * program, 0x2 a new schedule, 0x4 and 0x8 a changed begin or end time, and 0x10 a full refresh.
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
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ProgramType;
import com.belviren.administrator.wstlcalendar.enums.ScheduleType;

public class AlertDialogBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings looks for every view in this one layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the refuse and accept view ids to slots 13 and 14 so mapBindings finds these two by id;
     * the other slots come from tags in the layout, which the constructor clears after reading.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_refuse, 13);
        sViewsWithIds.put(R.id.schedule_accept, 14);
    }

    /**
     * Starts as all bits set so a pass before the constructor finishes still counts as pending;
     * invalidateAll then narrows it.
     */
    private long mDirtyFlags = -1;
    /**
     * Not observed: a new schedule reaches the views only through setSchedule, which marks bit
     * 0x2.
     */
    @Nullable
    private ScheduleType schedule;
    /**
     * Observed through local field slot 0, registered in setProgram, so property changes inside it
     * reach onChangeProgram.
     */
    @Nullable
    private Program program;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView messageView;
    @NonNull
    private final LinearLayout buttonLayout;
    @NonNull
    private final TextView beginTimeView;
    @NonNull
    private final TextView endTimeView;
    @NonNull
    private final LinearLayout messageLayout;
    @NonNull
    private final TextView beginTimeLabel;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout titleLayout;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final LinearLayout addressLayout;

    /**
     * Public and never written by executeBindings; unlike the bound views, this one and
     * refuseButton keep their layout tags.
     */
    @NonNull
    public final TextView acceptButton;
    @NonNull
    public final TextView refuseButton;
    @NonNull
    public final TextView scheduleHintView;

    /**
     * Passes 1 as the count of observed fields, the Program slot; mapBindings fills 15 slots,
     * indices 0 to 14, and each view the bindings write to has its tag cleared after lookup.
     */
    public AlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.messageView = (TextView) bindings[10];
        this.messageView.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[11];
        this.buttonLayout.setTag(null);
        this.beginTimeView = (TextView) bindings[2];
        this.beginTimeView.setTag(null);
        this.endTimeView = (TextView) bindings[3];
        this.endTimeView.setTag(null);
        this.messageLayout = (LinearLayout) bindings[4];
        this.messageLayout.setTag(null);
        this.beginTimeLabel = (TextView) bindings[5];
        this.beginTimeLabel.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.titleLayout = (LinearLayout) bindings[7];
        this.titleLayout.setTag(null);
        this.addressView = (TextView) bindings[8];
        this.addressView.setTag(null);
        this.addressLayout = (LinearLayout) bindings[9];
        this.addressLayout.setTag(null);
        this.acceptButton = (TextView) bindings[14];
        this.refuseButton = (TextView) bindings[13];
        this.scheduleHintView = (TextView) bindings[12];
        this.scheduleHintView.setTag(null);
        setRootTag(root);
        // Sets only bit 0x10 and requests the first pass, so all view groups are written once even
        // before any variable is set.
        this.invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x10, a bit inside every mask executeBindings tests
     * (0x11, 0x12, 0x15, 0x19), so the next pass rewrites everything from the current schedule and
     * program.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    /**
     * True from a setter or change callback until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Routes variable id 4 to setSchedule and 14 to setProgram; the casts throw ClassCastException
     * for a wrong type, and any other id returns false to report that this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 4) {
            setSchedule((ScheduleType) variable);
        } else if (variableId == 14) {
            setProgram((Program) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x2 limits the next pass to the button row and the schedule hint;
     * notifyPropertyChanged(4) tells listeners on this binding that variable 4 changed.
     */
    public void setSchedule(@Nullable ScheduleType schedule) {
        this.schedule = schedule;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * updateRegistration moves the slot 0 listener to the new Program so its later field changes
     * arrive in onFieldChange; bit 0x1 then makes the next pass refresh the text, the layout
     * visibility and both times.
     */
    public void setProgram(@Nullable Program program) {
        updateRegistration(0, program);
        this.program = program;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Program getProgram() {
        return program;
    }

    /**
     * Slot 0, the Program, is the only observed field; returning true reports that the change
     * marked something dirty, which makes the binding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgram((Program) object, fieldId);
            default:
                return false;
        }
    }

    // 0 marks every program binding dirty, 2 the begin time and 6 the end time bindings
    private boolean onChangeProgram(Program programField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other field id leaves the flags untouched and returns false, so no pass follows.
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags in one locked step, so a bit set while the views are being
     * written is kept for the next pass; each block below runs only if its mask meets the
     * snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleType scheduleField = this.schedule;
        boolean programTitleIsNull = false;
        long programBegintime = 0L;
        Program programField = this.program;
        boolean programMessageIsNull = false;
        long programEndtime = 0L;
        int scheduleHintVisibility;
        int buttonLayoutVisibility;
        // Mask 0x12 is a new schedule or a full refresh. Example: INVITE_SCHEDULE makes the button
        // row VISIBLE and the hint GONE, ONTIME_SCHEDULE the reverse, and null or any other type
        // hides both. The zeros in the else branch are never applied, since the views are set only
        // under the same mask.
        if ((dirtyFlags & 0x12L) != 0) {
            boolean isInviteSchedule = scheduleField == ScheduleType.INVITE_SCHEDULE;
            boolean isOntimeSchedule = scheduleField == ScheduleType.ONTIME_SCHEDULE;
            if ((dirtyFlags & 0x12L) != 0) {
                if (isInviteSchedule) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (isOntimeSchedule) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            scheduleHintVisibility = isOntimeSchedule ? View.VISIBLE : View.GONE;
            buttonLayoutVisibility = isInviteSchedule ? View.VISIBLE : View.GONE;
        } else {
            buttonLayoutVisibility = 0;
            scheduleHintVisibility = 0;
        }
        int messageLayoutVisibility;
        int normalDayVisibility;
        java.lang.String programMessage;
        java.lang.String programAddress;
        java.lang.String programTitle;
        boolean programAddressIsNull;
        // Mask 0x1d is any program bit or a full refresh; text and visibility are computed only
        // under 0x11, because a pure time change (0x4 or 0x8) needs just the times.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                java.lang.Byte programType;
                if (programField != null) {
                    programMessage = programField.getMessage();
                    programType = programField.getType();
                    programTitle = programField.getTitle();
                    programAddress = programField.getAddress();
                } else {
                    programAddress = null;
                    programTitle = null;
                    programType = null;
                    programMessage = null;
                }
                programMessageIsNull = programMessage == null;
                // safeUnbox turns a null type, which includes the null-program case, into 0, so
                // that case is compared against the NORMALDAY code as 0.
                byte programTypeValue = android.databinding.DynamicUtil.safeUnbox(programType);
                programTitleIsNull = programTitle == null;
                programAddressIsNull = programAddress == null;
                if ((dirtyFlags & 0x11L) != 0) {
                    if (programMessageIsNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (programTitleIsNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (programAddressIsNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: a type equal to ProgramType.NORMALDAY's code shows the content, title
                // and address layouts and hides the message layout; any other code does the
                // opposite.
                boolean flagNormalType = programTypeValue == ProgramType.NORMALDAY.getCode();
                if ((dirtyFlags & 0x11L) != 0) {
                    if (flagNormalType) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                normalDayVisibility = flagNormalType ? View.VISIBLE : View.GONE;
                messageLayoutVisibility = flagNormalType ? View.GONE : View.VISIBLE;
            } else {
                programAddressIsNull = false;
                normalDayVisibility = 0;
                messageLayoutVisibility = 0;
                programMessage = null;
                programAddress = null;
                programTitleIsNull = false;
                programTitle = null;
                programMessageIsNull = false;
            }
            // Mask 0x15 is a new program, a begin time change or a full refresh. Example: field id
            // 2 sets only 0x4, which meets 0x1d and 0x15 but not 0x11, so only the begin time is
            // re-read and only beginTimeView and beginTimeLabel are rewritten. A null program
            // leaves the time at 0.
            if ((dirtyFlags & 0x15L) != 0) {
                if (programField != null) {
                    programBegintime = programField.getBegintime();
                }
            }
            // The end time follows the same pattern under mask 0x19, reached by field id 6 through
            // bit 0x8.
            if ((dirtyFlags & 0x19L) != 0) {
                if (programField != null) {
                    programEndtime = programField.getEndtime();
                }
            }
        } else {
            programAddress = null;
            programAddressIsNull = false;
            programMessage = null;
            normalDayVisibility = 0;
            programTitle = null;
            messageLayoutVisibility = 0;
        }
        // A null title, message or address is shown as the matching string resource, so a null
        // program shows all three placeholders.
        if ((dirtyFlags & 0x11L) != 0) {
            if (programTitleIsNull) {
                programTitle = this.titleView.getResources().getString(R.string.title);
            }
            if (programMessageIsNull) {
                programMessage = this.messageView.getResources().getString(R.string.message);
            }
            if (programAddressIsNull) {
                programAddress = this.addressView.getResources().getString(R.string.address);
            }
        } else {
            programAddress = null;
            programMessage = null;
            programTitle = null;
        }

        // contentLayout, titleLayout and addressLayout share one visibility and messageLayout
        // takes the opposite one, so after a program pass exactly one of the two groups is
        // visible.
        if ((dirtyFlags & 0x11L) != 0) {
            this.contentLayout.setVisibility(normalDayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, programMessage);
            this.messageLayout.setVisibility(messageLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, programTitle);
            this.titleLayout.setVisibility(normalDayVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, programAddress);
            this.addressLayout.setVisibility(normalDayVisibility);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.buttonLayout.setVisibility(buttonLayoutVisibility);
            this.scheduleHintView.setVisibility(scheduleHintVisibility);
        }

        // Both views take the same begintime: beginTimeView through setTime and beginTimeLabel
        // through setDate.
        if ((dirtyFlags & 0x15L) != 0) {
            com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setTime(this.beginTimeView, programBegintime);
            com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setDate(this.beginTimeLabel, programBegintime);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            com.belviren.administrator.wstlcalendar.tool.TextViewFormatter.setTime(this.endTimeView, programEndtime);
        }
    }

    /**
     * Accepts only a root whose tag equals the activity_alert_dialog layout string below and
     * otherwise throws RuntimeException showing the tag found, so a view from another layout is
     * not bound as this one.
     */
    @NonNull

    public static AlertDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_alert_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogBinding(bindingComponent, view);
    }
}
