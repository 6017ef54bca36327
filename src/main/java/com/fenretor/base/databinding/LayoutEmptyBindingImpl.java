/*
 * Concrete binding for the empty-state layout: the root view is itself the TextView, and its text
 * follows the String vm. setVm and invalidateAll each set one bit of mDirtyFlags and request a
 * rebind; executeBindings then takes the bits and pushes the current string into the view. No
 * observables are tracked, so only those two calls lead to a rebind.
 */
package com.fenretor.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenretor.base.BR;

public class LayoutEmptyBindingImpl extends LayoutEmptyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new vm, and bit 0x2 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public LayoutEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, because the root view is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable slots, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.clAuthContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; 0x2 is inside the 0x3 mask, so the next pass sets
                // the text.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A value that is not a String throws ClassCastException; any other variable id
            // returns false.
            setVm((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable String Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Taken and cleared under the lock, so a setVm during this pass sets a fresh bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vm = mVm;
        // 0x3 covers both bits; for example 0x2 & 0x3 is 0x2, so after invalidateAll the text is
        // set even if the vm never changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null vm is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clAuthContainer, vm);
        }
    }
}
