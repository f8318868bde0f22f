/*
 * Turns four row values into text and visibility on the row's tagged views. Each setter stores its
 * value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * the bits under the lock, derives the note and divider visibilities, and then writes only the
 * views whose bit, or the full-rebind bit, is set. Because the bits accumulate, several setters
 * called before the rebind runs are applied in one pass.
 */
package com.quatelin.mobility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one ada_check_option row. Title and body are plain texts, the note is hidden while it is
 * empty, and the divider below the row shows only when displayBreak is set.
 */
public class AdaCheckOptionBindingImpl extends AdaCheckOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds the child views only by the binding tags on them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public AdaCheckOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 4 are the tagged title, body, note and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdaCheckOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after mapBindings has read it frees the tag for app use; invalidateAll
        // below schedules the first full pass.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind flag and is part of every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 title, 9 body, 2 note and 1 displayBreak. Any other id returns false.
        if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setBody((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (1 == variableId) {
            // The cast unboxes a Boolean, so a null or non-Boolean value throws instead of
            // returning false.
            setDisplayBreak((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Each setter writes its field before setting its bit, so the pass that follows reads the
        // new value; the setters differ only in the bit they set and the id they notify.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBody(@Nullable java.lang.String Body) {
        this.mBody = Body;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setNote(@Nullable java.lang.String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDisplayBreak(boolean DisplayBreak) {
        this.mDisplayBreak = DisplayBreak;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read outside the lock, so a value written after the bits were taken is
        // shown by the next pass, which that write also schedules.
        java.lang.String title = mTitle;
        java.lang.String body = mBody;
        java.lang.String note = mNote;
        boolean displayBreak = mDisplayBreak;
        boolean noteEmpty = false;
        int noteVisibility = 0;
        int displayBreakVisibility = 0;

        // 0x14 is the note bit plus the full-rebind bit. TextUtils.isEmpty treats null and an
        // empty string alike, so for either the note view is GONE, while a note such as Front row
        // makes it VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {

                // read android.text.TextUtils.isEmpty(note)
                noteEmpty = android.text.TextUtils.isEmpty(note);
            if((dirtyFlags & 0x14L) != 0) {
                if(noteEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read android.text.TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE
                noteVisibility = ((noteEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x18 pairs the displayBreak bit with the full-rebind bit. For example,
        // setDisplayBreak(true) sets 0x8, 0x8 & 0x18 is nonzero, and the divider becomes VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(displayBreak) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read displayBreak ? View.VISIBLE : View.GONE
                displayBreakVisibility = ((displayBreak) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Runs only when the title bit or the full-rebind bit is set. After setBody alone the
            // flags are 0x2, 0x2 & 0x11 is zero, and the title text is left as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, body);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The text is set even when the note is hidden, so an empty note leaves an empty view
            // that is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, note);
            this.mboundView3.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A false displayBreak takes the divider out of the layout instead of leaving blank
            // space.
            this.mboundView4.setVisibility(displayBreakVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): body
        flag 2 (0x4L): note
        flag 3 (0x8L): displayBreak
        flag 4 (0x10L): null
        flag 5 (0x20L): android.text.TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): android.text.TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): displayBreak ? View.VISIBLE : View.GONE
        flag 8 (0x100L): displayBreak ? View.VISIBLE : View.GONE
    flag mapping end*/
}
