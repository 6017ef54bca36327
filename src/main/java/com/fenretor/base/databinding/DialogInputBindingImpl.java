/*
 * Binds a dialog layout to a WowInputVM: seven MutableLiveData string fields (title, hint, input,
 * negative, positive, code, content) feed the title, content, edit field and three buttons, and
 * edits in the field are written back into the input field. Each LiveData slot, a vm replacement
 * and a full invalidate own one bit of mDirtyFlags. Change callbacks and setters set bits and call
 * requestRebind; the later executeBindings pass takes the bits, re-registers observers and updates
 * only the affected views. Button clicks reach _internalCallbackOnClick by source id and are
 * forwarded to the current vm.
 */
package com.fenretor.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fenretor.base.BR;
import com.fenretor.base.R;

public class DialogInputBindingImpl extends DialogInputBinding implements com.fenretor.base.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed slots 7 and 8 in the array that
     * mapBindings fills; slots 0 to 6 hold the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardDialog, 7);
        sViewsWithIds.put(R.id.tilEmail, 8);
    }

    // writes the edited text back into vm.input
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text edit; if no vm is set or its input LiveData is null, the edit
            // stays only in the view.
            String textString = TextViewBindingAdapter.getTextString(etEmail);
            com.fenretor.base.WowInputVM Vm = mVm;
            if (Vm != null) {
                MutableLiveData<String> vmInput = Vm.getInput();
                if (vmInput != null) {
                    vmInput.setValue(textString);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x40 match LiveData slots 0 to 6 (title, hint, input, negative, positive, code,
     * content), 0x80 marks a new vm and 0x100 a full invalidate; the -1 start value is replaced by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: 1 share, 2
     * positive, 3 negative.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public DialogInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8, as the private constructor's casts use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots passed to updateLiveDataRegistration; the casts
        // show slot 0 as the root ConstraintLayout, 4 as the edit field and 8 as the input layout.
        super(bindingComponent, root, 7, (com.google.android.material.button.MaterialButton) bindings[6], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.card.MaterialCardView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textfield.TextInputEditText) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.btnShareCode.setTag(null);
        this.dialogRoot.setTag(null);
        this.etEmail.setTag(null);
        this.tvDialogContent.setTag(null);
        this.tvDialogTitle.setTag(null);
        // Links the root view to this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenretor.base.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fenretor.base.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fenretor.base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because 0x100 is part of every mask in executeBindings,
            // so the bits it replaces would add nothing. For example 0x100 & 0x181 is 0x100, which
            // is non-zero.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or change callback until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, and an object that is not a
        // WowInputVM throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.fenretor.base.WowInputVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.fenretor.base.WowInputVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x80 appears in all seven per-field masks, so a new vm re-reads and re-registers
            // every LiveData, but listeners are only reattached by 0x100.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's vm property; the rebind request follows separately.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration; a true result makes
        // the base class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmNegative((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPositive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // A LiveData change is reported with BR._all, so only that id marks the slot dirty; bit
        // 0x1 later refreshes the title view.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmHint(androidx.lifecycle.MutableLiveData<java.lang.String> VmHint, int fieldId) {
        // Bit 0x2 later refreshes the hint of the edit field.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmInput(androidx.lifecycle.MutableLiveData<java.lang.String> VmInput, int fieldId) {
        // Bit 0x4 re-pushes input into the edit field; when the inverse listener caused the
        // change, TextViewBindingAdapter.setText sees matching text and leaves the view alone,
        // which stops an edit loop.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmNegative(androidx.lifecycle.MutableLiveData<java.lang.String> VmNegative, int fieldId) {
        // Bit 0x8 later refreshes the negative button text.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPositive(androidx.lifecycle.MutableLiveData<java.lang.String> VmPositive, int fieldId) {
        // Bit 0x10 later refreshes the positive button text.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        // Bit 0x20 later refreshes the share button text and visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmContent, int fieldId) {
        // Bit 0x40 later refreshes the content text and visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change during this pass sets new bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null or false when its read block is skipped, but the matching view
        // block uses the same mask and is skipped as well.
        java.lang.String vmTitleGet = null;
        java.lang.String vmHintGet = null;
        java.lang.String vmInputGet = null;
        java.lang.String vmNegativeGet = null;
        java.lang.String vmPositiveGet = null;
        java.lang.String vmCodeGet = null;
        boolean vmCodeShown = false;
        java.lang.String vmContentGet = null;
        boolean vmContentShown = false;
        com.fenretor.base.WowInputVM Vm = mVm;

        // 0x1ff covers all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is title bit 0x1 plus vm bit 0x80 plus invalidate bit 0x100; after setVm the
            // flags are 0x80, and 0x80 & 0x181 is non-zero, so the title is read again.
            if ((dirtyFlags & 0x181L) != 0) {
                MutableLiveData<String> vmTitle = null;
                if (Vm != null) {
                    vmTitle = Vm.getTitle();
                }
                // Moves observer slot 0 onto the current title LiveData, or drops it when null, so
                // later changes return through onFieldChange with id 0.
                updateLiveDataRegistration(0, vmTitle);
                // With no vm or no LiveData the value stays null and the view receives null text.
                if (vmTitle != null) {
                    vmTitleGet = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                MutableLiveData<String> vmHint = null;
                if (Vm != null) {
                    vmHint = Vm.getHint();
                }
                updateLiveDataRegistration(1, vmHint);
                if (vmHint != null) {
                    vmHintGet = vmHint.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                MutableLiveData<String> vmInput = null;
                if (Vm != null) {
                    vmInput = Vm.getInput();
                }
                updateLiveDataRegistration(2, vmInput);
                if (vmInput != null) {
                    vmInputGet = vmInput.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<String> vmNegative = null;
                if (Vm != null) {
                    vmNegative = Vm.getNegative();
                }
                updateLiveDataRegistration(3, vmNegative);
                if (vmNegative != null) {
                    vmNegativeGet = vmNegative.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                MutableLiveData<String> vmPositive = null;
                if (Vm != null) {
                    vmPositive = Vm.getPositive();
                }
                updateLiveDataRegistration(4, vmPositive);
                if (vmPositive != null) {
                    vmPositiveGet = vmPositive.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                MutableLiveData<String> vmCode = null;
                if (Vm != null) {
                    vmCode = Vm.getCode();
                }
                updateLiveDataRegistration(5, vmCode);
                if (vmCode != null) {
                    vmCodeGet = vmCode.getValue();
                }
                // only an empty string hides the view; null keeps it shown
                vmCodeShown = !(vmCodeGet != null && vmCodeGet.isEmpty());
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                MutableLiveData<String> vmContent = null;
                if (Vm != null) {
                    vmContent = Vm.getContent();
                }
                updateLiveDataRegistration(6, vmContent);
                if (vmContent != null) {
                    vmContentGet = vmContent.getValue();
                }
                // only an empty string hides the view; null keeps it shown
                vmContentShown = !(vmContentGet != null && vmContentGet.isEmpty());
            }
        }
        // Only a full invalidate reaches here, so replacing the vm does not reattach listeners.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnNegative.setOnClickListener(mCallback3);
            this.btnPositive.setOnClickListener(mCallback2);
            this.btnShareCode.setOnClickListener(mCallback1);
            // Only the inverse listener is set; each edit calls onChange, which writes the text
            // into vm.input.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegative, vmNegativeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPositive, vmPositiveGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShareCode, vmCodeGet);
            // An empty code hides the button; code "ABC" or null gives true and keeps it shown.
            com.fenretor.utils.extensions.Binding.showIf(this.btnShareCode, vmCodeShown);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The hint goes on the edit field itself, not on tilEmail.
            this.etEmail.setHint(vmHintGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, vmInputGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogContent, vmContentGet);
            com.fenretor.utils.extensions.Binding.showIf(this.tvDialogContent, vmContentShown);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, vmTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The vm is read at click time, so a click after setVm reaches the new vm; with no vm the
        // click is ignored.
        com.fenretor.base.WowInputVM Vm = mVm;

        switch(sourceId) {
            case 1: {
                if (Vm != null) {
                    Vm.share();
                }
                break;
            }
            case 2: {
                if (Vm != null) {
                    // The positive action receives the input layout view, not the edit field.
                    Vm.positive(tilEmail);
                }
                break;
            }
            case 3: {
                if (Vm != null) {
                    Vm.negative();
                }
                break;
            }
        }
    }
}
