/*
 * Keeps the alert dialog's title, content and two button labels in step with the vm's four
 * LiveData fields, and sends the two button clicks back to the vm. Changes arrive through
 * onFieldChange or setVm, which only set bits in mDirtyFlags. executeBindings later takes and
 * clears those bits and updates only the views whose masks they hit. The binding itself is the
 * click target: its two OnClickListener callbacks carry source ids 1 and 2, which
 * _internalCallbackOnClick turns into negative() or positive() on the current vm. After
 * construction, every access to mDirtyFlags locks on this.
 */
package com.fenretor.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.fenretor.base.BR;
import com.fenretor.base.R;

/**
 * Binds a BaseDialogVM to the alert dialog. Dirty bits 0x1 to 0x8 are the four LiveData fields in
 * slot order (title, content, negative, positive). 0x10 is the vm variable and 0x20 a full
 * refresh. Each view update tests its own field bit plus 0x30, so title uses 0x31.
 */
public class DialogAlertBindingImpl extends DialogAlertBinding implements com.fenretor.base.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing extra to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding tag. The value is the view's slot in the bindings array,
     * after the tagged views in slots 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardDialog, 5);
    }

    /**
     * Starts all-ones so hasPendingBindings is true until the constructor's invalidateAll narrows
     * it to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * Both are built once in the constructor, and each full refresh attaches these same instances
     * again.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array size: five tagged views plus the id-only card in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order from mapBindings is 0 root ConstraintLayout, 1 title, 2 content, 3 negative
     * button, 4 positive button and 5 card. The casts follow the superclass parameter order, which
     * is why slots 3 and 4 come first.
     */
    private DialogAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching the LiveData registration slots 0 to 3 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4, (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (com.google.android.material.card.MaterialCardView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        // The tags were only needed by mapBindings to find these views.
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.dialogRoot.setTag(null);
        this.tvDialogContent.setTag(null);
        this.tvDialogTitle.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on that view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenretor.base.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.fenretor.base.generated.callback.OnClickListener(this, 2);
        // This call comes last, after the callbacks exist, because the first executeBindings with
        // 0x20 set attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 alone is enough, because every update mask below includes it.
            mDirtyFlags = 0x20L;
        }
        // Called outside the lock, and it only asks for executeBindings to run rather than running
        // it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the bits, and any setVm
            // call or field change makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A value that is not a BaseDialogVM throws ClassCastException here. An unknown id
            // returns false.
            setVm((com.fenretor.base.BaseDialogVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenretor.base.BaseDialogVM Vm) {
        // The field is written outside the lock, and executeBindings reads it only after taking
        // its snapshot of the flags.
        this.mVm = Vm;
        synchronized (this) {
            // Every field mask also contains 0x10, so a new vm re-reads all four LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot marks
        // nothing and returns false.
        switch (localFieldId) {
            case 0 :
                // The slots match the updateLiveDataRegistration calls: 0 is title, 1 content, 2
                // negative and 3 positive.
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNegative((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPositive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only BR._all counts as a change, here and in the three handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // This only sets the title bit; no view changes until executeBindings runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmNegative(androidx.lifecycle.MutableLiveData<java.lang.String> VmNegative, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPositive(androidx.lifecycle.MutableLiveData<java.lang.String> VmPositive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the vm or its LiveData is null, and the matching view then shows no
        // text.
        java.lang.String vmTitleGet = null;
        java.lang.String vmContentGet = null;
        java.lang.String vmNegativeGet = null;
        java.lang.String vmPositiveGet = null;
        // mVm is read once, so all four fields in this pass come from the same vm even if setVm
        // runs in the meantime.
        com.fenretor.base.BaseDialogVM Vm = mVm;

        // 0x3f covers every bit. With no bits set, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a title change alone gives dirtyFlags 0x1. 0x1 & 0x31 is nonzero, so the
            // title is read again. 0x1 against 0x32, 0x34 and 0x38 is 0, so the other three fields
            // and their views are left alone.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<String> vmTitle = null;
                if (Vm != null) {
                    vmTitle = Vm.getTitle();
                }
                // Re-registering each pass moves the observer to the current vm's LiveData.
                updateLiveDataRegistration(0, vmTitle);
                // getValue is null until the LiveData is first set, and the title view then shows
                // no text.
                if (vmTitle != null) {
                    vmTitleGet = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<String> vmContent = null;
                if (Vm != null) {
                    vmContent = Vm.getContent();
                }
                updateLiveDataRegistration(1, vmContent);
                if (vmContent != null) {
                    vmContentGet = vmContent.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<String> vmNegative = null;
                if (Vm != null) {
                    vmNegative = Vm.getNegative();
                }
                updateLiveDataRegistration(2, vmNegative);
                if (vmNegative != null) {
                    vmNegativeGet = vmNegative.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<String> vmPositive = null;
                if (Vm != null) {
                    vmPositive = Vm.getPositive();
                }
                updateLiveDataRegistration(3, vmPositive);
                if (vmPositive != null) {
                    vmPositiveGet = vmPositive.getValue();
                }
            }
        }
        // Click listeners are attached only on a full refresh, never on a vm change alone.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnNegative.setOnClickListener(mCallback1);
            this.btnPositive.setOnClickListener(mCallback2);
        }
        // These use the same masks as the read blocks above, so a view is set only in a pass that
        // read its value.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegative, vmNegativeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPositive, vmPositiveGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogContent, vmContentGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, vmTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so a click acts on a single vm. With no vm set, a click does nothing.
        com.fenretor.base.BaseDialogVM Vm = mVm;

        // The ids come from the two callbacks built in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                if (Vm != null) {
                    Vm.negative();
                }
                break;
            }
            case 2: {
                if (Vm != null) {
                    Vm.positive();
                }
                break;
            }
        }
    }
}
