/*
 * Connects a layout's views to a LightVM. Three click listeners reach vm.cancel, vm.save or
 * vm.share through _internalCallbackOnClick. resultGroup goes to Binding.showIf together with the
 * current value of vm.isResult. Pending work is kept as bits in mDirtyFlags, set under the
 * object's lock by invalidateAll, setVm and onFieldChange, and consumed by executeBindings, which
 * redoes only what those bits cover.
 */
package com.fenretor.light.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenretor.light.BR;
import com.fenretor.light.R;
import com.fenretor.utils.extensions.Binding;

public class LightResultBindingImpl extends LightResultBinding  implements com.fenretor.light.generated.callback.OnClickListener.Listener {

    /**
     * sViewsWithIds maps each view id to its slot in the array that mapBindings fills; the
     * constructor then hands slots 5 to 13 to the superclass by index.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.bottom, 8);
        sViewsWithIds.put(R.id.rotateResult, 9);
        sViewsWithIds.put(R.id.result, 10);
        sViewsWithIds.put(R.id.cancelText, 11);
        sViewsWithIds.put(R.id.saveText, 12);
        sViewsWithIds.put(R.id.shareText, 13);
    }
    // views
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LightResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots in all: the root at 0, the four tagged views at 1 to 4, and the nine id-only
        // views at 5 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LightResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; local field 0 is vm.isResult, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fenretor.light.RotateLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.btnCancel.setTag(null);
        this.btnSave.setTag(null);
        this.btnShare.setTag(null);
        this.resultGroup.setTag(null);
        this.rootResult.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenretor.light.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fenretor.light.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fenretor.light.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x4 and asks for a rebind, so the first executeBindings attaches the
        // listeners and reads isResult.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any pending 0x1 or 0x2, which 0x4 already
                // covers, because executeBindings tests 0x7.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.fenretor.light.LightVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.fenretor.light.LightVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new vm, so the next bind re-reads isResult and moves the observation
            // to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsResult((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsResult(LiveData<java.lang.Boolean> VmIsResult, int fieldId) {
        // Only BR._all sets 0x1; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so changes arriving during this bind
            // set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenretor.light.LightVM vm = mVm;
        java.lang.Boolean vmIsResultGetValue = null;
        LiveData<java.lang.Boolean> vmIsResult = null;

        // 0x7 is any of the three bits: a changed isResult, a new vm, or the first bind.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isResult
                    vmIsResult = vm.isResult();
                }
                // This also runs with null, so having no vm or no LiveData drops the previous
                // observation.
                updateLiveDataRegistration(0, vmIsResult);


                // Without a vm or a LiveData the value stays null and is passed on as null.
                if (vmIsResult != null) {
                    // read vm.isResult.getValue()
                    vmIsResultGetValue = vmIsResult.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.btnCancel.setOnClickListener(mCallback1);
            this.btnSave.setOnClickListener(mCallback2);
            this.btnShare.setOnClickListener(mCallback3);
        }
        // Runs whenever any bit was set, passing the value read above.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            Binding.showIf(this.resultGroup, vmIsResultGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.fenretor.light.LightVM vm = mVm;



        // mVm is read at click time, so the listeners attached on the first bind follow any later
        // setVm; with no vm, a click does nothing.
        switch(sourceId) {
            case 1: {
                if (vm != null) {
                    vm.cancel();
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.save();
                }
                break;
            }
            case 3: {
                if (vm != null) {
                    vm.share();
                }
                break;
            }
        }
    }
}
