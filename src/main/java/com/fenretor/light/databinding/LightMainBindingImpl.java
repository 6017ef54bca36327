/*
 * Binds a LightVM's LiveData values to the views of the light screen, and sends clicks and seek
 * bar moves back to that VM. A LiveData change arrives through onFieldChange, which sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * and re-registers only the LiveData whose bits are set, and pushes the results into views. In the
 * other direction, numbered click callbacks go to _internalCallbackOnClick, and two inverse
 * listeners write seek bar progress into vm.durationTime and vm.exposure. With no VM set, views
 * keep their defaults and clicks do nothing.
 */
package com.fenretor.light.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenretor.light.BR;
import com.fenretor.light.LightViewState;
import com.fenretor.light.R;
import com.fenretor.utils.extensions.Binding;

/**
 * Implements both listener interfaces so that the callback objects built in the constructor can
 * hand each event back here with the numeric id they were created with.
 */
public class LightMainBindingImpl extends LightMainBinding  implements com.fenretor.light.generated.callback.OnClickListener.Listener, com.fenretor.light.generated.callback.OnProgressChanged.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 39 to 45 of the bindings
     * array. The bound views fill slots 0 to 38, which makes 46 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start, 39);
        sViewsWithIds.put(R.id.end, 40);
        sViewsWithIds.put(R.id.top, 41);
        sViewsWithIds.put(R.id.bottom, 42);
        sViewsWithIds.put(R.id.recordingDot, 43);
        sViewsWithIds.put(R.id.tvRecording, 44);
        sViewsWithIds.put(R.id.tvDurationSec, 45);
    }
    // views
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    /**
     * These views have no field in the base constructor's argument list, so this class keeps its
     * own references, each cast from its bindings slot in the constructor.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView19;
    private final androidx.appcompat.widget.AppCompatTextView mboundView23;
    /**
     * Visible only when viewState.settings is true and disabledSettings is not true; the gating is
     * at the end of executeBindings' read phase.
     */
    private final android.view.View mboundView24;
    private final androidx.appcompat.widget.AppCompatTextView mboundView26;
    /**
     * Visible only when viewState.torch is true and disabled is not true, by the same gating as
     * mboundView24.
     */
    private final android.view.View mboundView27;
    /**
     * Shown while vm.timer holds a non-zero value; a null value unboxes to 0 and hides it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    /**
     * Visibility follows vm.durationEnabled.
     */
    private final android.view.View mboundView32;
    /**
     * Visibility follows viewState.timerEnabled.
     */
    private final android.view.View mboundView34;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The field suffix is not the id the callback carries: every mCallbackN here is built with
     * source id N minus 5 (mCallback6 carries 1, mCallback27 carries 22). That id, not the field
     * name, selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback10;
    /**
     * The only progress-change callback, with id 17. It is attached to seekExposure only, so
     * _internalCallbackOnProgressChanged does not need to check its id.
     */
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener seekDurationandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.durationTime
            //         is vm.durationTime.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = seekDuration.getProgress();
            // localize variables for thread safety
            // vm
            com.fenretor.light.LightVM vm = mVm;
            // vm.durationTime
            MutableLiveData<java.lang.Integer> vmDurationTime = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            // The same boolean is reused for both null checks: first for the VM, then for the
            // LiveData it returns.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmDurationTime = vm.getDurationTime();

                vmJavaLangObjectNull = (vmDurationTime) != (null);
                if (vmJavaLangObjectNull) {

                    // setValue notifies this binding's observer on slot 8, which sets bit 0x100.
                    // The next pass then writes the same number back into seekDuration and
                    // tvDurationValue; for example, dragging to 7 shows "7".
                    vmDurationTime.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse half of the two-way binding on seekExposure. It copies progress into vm.exposure
     * under the same null rules as the duration listener.
     */
    private androidx.databinding.InverseBindingListener seekExposureandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.exposure
            //         is vm.exposure.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = seekExposure.getProgress();
            // localize variables for thread safety
            // vm
            com.fenretor.light.LightVM vm = mVm;
            // vm.exposure
            MutableLiveData<java.lang.Integer> vmExposure = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmExposure = vm.getExposure();

                vmJavaLangObjectNull = (vmExposure) != (null);
                if (vmJavaLangObjectNull) {

                    // The write reaches slot 5 (bit 0x20), so the next pass re-applies this
                    // progress to seekExposure and touches no other view.
                    vmExposure.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x800 stand for LiveData slots 0 to 11 (slot n uses 1 << n), 0x1000 means the VM
     * was replaced, and 0x2000 means a full rebind. Higher bits exist only in the local copy
     * inside executeBindings. The all-ones start value is overwritten by invalidateAll at the end
     * of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree and fills a 46-element array. Tagged views go to
     * their tag index, and views listed in sViewsWithIds go to their mapped slot.
     */
    public LightMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a fixed slot out of the mapped array. The argument order must match the base
     * constructor's parameters exactly, because a swapped slot would hand the wrong view to a
     * field or fail the cast.
     */
    private LightMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData slots the base class tracks. It matches localFieldId 0 to
        // 11 in onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fenretor.light.RotateLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[38]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            );
        // Clears the layout tags that mapBindings used to find these views, so that later tag
        // lookups on them see null.
        this.btnCapture.setTag(null);
        this.btnDuration.setTag(null);
        this.btnSettings.setTag(null);
        this.btnTimer.setTag(null);
        this.btnTorch.setTag(null);
        this.btnTutorial.setTag(null);
        this.btnface.setTag(null);
        this.clCountDown.setTag(null);
        this.durationGroup.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.rootMain.setTag(null);
        this.rotateSeekbar.setTag(null);
        this.seekDuration.setTag(null);
        this.seekExposure.setTag(null);
        this.segAuto.setTag(null);
        this.segContainer.setTag(null);
        this.segManual.setTag(null);
        this.tv1.setTag(null);
        this.tv10.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        this.tv8.setTag(null);
        this.tv9.setTag(null);
        this.tvCountDown.setTag(null);
        this.tvDurationCounter.setTag(null);
        this.tvDurationValue.setTag(null);
        this.tvOff.setTag(null);
        // Associates this binding object with the root view, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.fenretor.light.generated.callback.OnClickListener(this, 22);
        mCallback15 = new com.fenretor.light.generated.callback.OnClickListener(this, 10);
        mCallback16 = new com.fenretor.light.generated.callback.OnClickListener(this, 11);
        mCallback9 = new com.fenretor.light.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.fenretor.light.generated.callback.OnClickListener(this, 20);
        mCallback13 = new com.fenretor.light.generated.callback.OnClickListener(this, 8);
        mCallback8 = new com.fenretor.light.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.fenretor.light.generated.callback.OnClickListener(this, 9);
        mCallback26 = new com.fenretor.light.generated.callback.OnClickListener(this, 21);
        mCallback7 = new com.fenretor.light.generated.callback.OnClickListener(this, 2);
        mCallback23 = new com.fenretor.light.generated.callback.OnClickListener(this, 18);
        mCallback11 = new com.fenretor.light.generated.callback.OnClickListener(this, 6);
        mCallback19 = new com.fenretor.light.generated.callback.OnClickListener(this, 14);
        mCallback6 = new com.fenretor.light.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.fenretor.light.generated.callback.OnClickListener(this, 7);
        mCallback24 = new com.fenretor.light.generated.callback.OnClickListener(this, 19);
        mCallback17 = new com.fenretor.light.generated.callback.OnClickListener(this, 12);
        mCallback21 = new com.fenretor.light.generated.callback.OnClickListener(this, 16);
        mCallback20 = new com.fenretor.light.generated.callback.OnClickListener(this, 15);
        mCallback10 = new com.fenretor.light.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.fenretor.light.generated.callback.OnProgressChanged(this, 17);
        mCallback18 = new com.fenretor.light.generated.callback.OnClickListener(this, 13);
        // Schedules the first executeBindings with bit 0x2000. That pass reads every value and
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment is enough because 0x2000 is part of every mask in executeBindings, so
        // all blocks run regardless of other bits. The lock matters because observers and setVm
        // also write mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Requests a rebind instead of binding immediately, so several invalidations before the
        // pass are merged into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including 0x1000 set by setVm before the pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.vm is accepted. Returning false tells the caller that this layout has no such
        // variable. A value that is not a LightVM fails the cast for BR.vm.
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
        // The field is written before the flag is raised, so the pass triggered here reads the new
        // VM when it copies mVm into its local.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1000 is in every block mask except the listener-wiring one. A new VM therefore
            // re-reads and re-registers all 12 LiveData slots, while the listeners stay attached
            // and read mVm only when an event arrives.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies anyone observing BR.vm on this binding that the variable changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 labelMin, 1
        // disabledSettings, 2 durationEnabled, 3 timer, 4 viewState, 5 exposure, 6 labelMax, 7
        // counter, 8 durationTime, 9 hasTopAction, 10 disabled, 11 max.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLabelMin((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDisabledSettings((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmDurationEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmTimer((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmViewState((MutableLiveData<LightViewState>) object, fieldId);
            case 5 :
                return onChangeVmExposure((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmLabelMax((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmCounter((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVmDurationTime((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmHasTopAction((LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmDisabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmMax((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot changes no flags and returns false, so no rebind is requested for it.
        return false;
    }
    private boolean onChangeVmLabelMin(MutableLiveData<java.lang.String> VmLabelMin, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true makes the base class request a
        // rebind. Bit 0x1 later refreshes the text of mboundView19.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes the btnSettings tint, the mboundView23 text colour and the mboundView24
     * visibility.
     */
    private boolean onChangeVmDisabledSettings(MutableLiveData<java.lang.Boolean> VmDisabledSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the visibility of mboundView32.
     */
    private boolean onChangeVmDurationEnabled(LiveData<java.lang.Boolean> VmDurationEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the mboundView29 visibility and the tvDurationCounter text.
     */
    private boolean onChangeVmTimer(MutableLiveData<java.lang.Integer> VmTimer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the read phase re-read viewState. That refreshes its visibility and checked
     * states, as well as the settings and torch gates.
     */
    private boolean onChangeVmViewState(MutableLiveData<LightViewState> VmViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-applies vm.exposure to seekExposure's progress.
     */
    private boolean onChangeVmExposure(MutableLiveData<java.lang.Integer> VmExposure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the text of mboundView18.
     */
    private boolean onChangeVmLabelMax(MutableLiveData<java.lang.String> VmLabelMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the tvCountDown text and visibility.
     */
    private boolean onChangeVmCounter(MutableLiveData<java.lang.Integer> VmCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes seekDuration's progress and the tvDurationValue text.
     */
    private boolean onChangeVmDurationTime(MutableLiveData<java.lang.Integer> VmDurationTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the visibility of btnTutorial and btnface together.
     */
    private boolean onChangeVmHasTopAction(LiveData<java.lang.Boolean> VmHasTopAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the btnTorch tint, the mboundView26 colour and the mboundView27
     * visibility.
     */
    private boolean onChangeVmDisabled(LiveData<java.lang.Boolean> VmDisabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 re-applies vm.max as seekExposure's maximum.
     */
    private boolean onChangeVmMax(MutableLiveData<java.lang.Integer> VmMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock. A change that lands during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so every read in this pass uses the same VM even if setVm runs
        // meanwhile.
        com.fenretor.light.LightVM vm = mVm;
        // Each local starts at null, 0 or false. A read block that is skipped leaves its default,
        // but the view update that would use it is guarded by the same mask and is skipped too.
        java.lang.String vmLabelMinGetValue = null;
        java.lang.Boolean vmDisabledSettingsGetValue = null;
        MutableLiveData<java.lang.Boolean> vmDisabledSettings = null;
        int mboundView23TextColor = 0;
        int btnSettingsTint = 0;
        java.lang.Boolean vmDurationEnabledGetValue = null;
        java.lang.String vmTimerString = null;
        boolean vmTimerNotZero = false;
        boolean vmViewStateTimer = false;
        boolean vmViewStateTimerEnabled = false;
        boolean vmViewStateAuto = false;
        boolean vmViewStateManual = false;
        boolean vmViewStateDuration = false;
        boolean vmViewStateManualSettings = false;
        boolean vmViewStateSettings = false;
        boolean vmViewStateTorch = false;
        boolean vmViewStateTimerTime0 = false;
        boolean vmViewStateTimerTime1 = false;
        boolean vmViewStateTimerTime2 = false;
        boolean vmViewStateTimerTime3 = false;
        boolean vmViewStateTimerTime4 = false;
        boolean vmViewStateTimerTime5 = false;
        boolean vmViewStateTimerTime6 = false;
        boolean vmViewStateTimerTime7 = false;
        boolean vmViewStateTimerTime8 = false;
        boolean vmViewStateTimerTime9 = false;
        boolean vmViewStateTimerTime10 = false;
        int vmExposureGetValue = 0;
        java.lang.String vmLabelMaxGetValue = null;
        java.lang.String vmCounterString = null;
        int vmCounterVisibility = 0;
        int vmDurationTimeGetValue = 0;
        java.lang.String vmDurationTimeString = null;
        java.lang.Boolean vmHasTopActionGetValue = null;
        LiveData<java.lang.Boolean> vmDisabled = null;
        java.lang.Boolean vmDisabledGetValue = null;
        int mboundView26TextColor = 0;
        int btnTorchTint = 0;
        int vmMaxGetValue = 0;

        // 0x3fff covers all 14 stored bits. With nothing pending, no LiveData is read at all.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block's mask is its slot bit plus 0x1000 and 0x2000, so a block runs when its
            // own LiveData changed, when the VM was replaced, or on a full rebind; 0x3001, for
            // example, is labelMin, VM or full.
            if ((dirtyFlags & 0x3001L) != 0) {
                MutableLiveData<java.lang.String> vmLabelMin = null;

                if (vm != null) {
                    // read vm.labelMin
                    vmLabelMin = vm.getLabelMin();
                }
                // Moves slot 0's observer onto the current LiveData and drops the previous
                // registration. With a null VM it passes null, which leaves the slot unobserved.
                updateLiveDataRegistration(0, vmLabelMin);


                if (vmLabelMin != null) {
                    // read vm.labelMin.getValue()
                    vmLabelMinGetValue = vmLabelMin.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (vm != null) {
                    // read vm.disabledSettings
                    vmDisabledSettings = vm.getDisabledSettings();
                }
                updateLiveDataRegistration(1, vmDisabledSettings);


                if (vmDisabledSettings != null) {
                    // read vm.disabledSettings.getValue()
                    vmDisabledSettingsGetValue = vmDisabledSettings.getValue();
                }

                // A null value unboxes to false, so an unset disabledSettings is treated as
                // enabled.
                boolean vmDisabledSettingsUnboxed = ViewDataBinding.safeUnbox(vmDisabledSettingsGetValue);
                if(vmDisabledSettingsUnboxed) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                // Disabled settings turn the label grey_brown and enabled ones white. For example,
                // value true gives grey_brown, while null or false gives white.
                mboundView23TextColor = getColorFromResource(mboundView23, vmDisabledSettingsUnboxed ? R.color.grey_brown : R.color.white);
                // The tint is computed here but applied only on API 21 and later, where ImageView
                // supports tint lists.
                btnSettingsTint = vmDisabledSettingsUnboxed ? getColorFromResource(btnSettings, R.color.grey_brown) : getColorFromResource(btnSettings, R.color.white);
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<java.lang.Boolean> vmDurationEnabled = null;

                if (vm != null) {
                    // read vm.durationEnabled
                    vmDurationEnabled = vm.getDurationEnabled();
                }
                updateLiveDataRegistration(2, vmDurationEnabled);


                if (vmDurationEnabled != null) {
                    // read vm.durationEnabled.getValue()
                    vmDurationEnabledGetValue = vmDurationEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                MutableLiveData<java.lang.Integer> vmTimer = null;
                java.lang.Integer vmTimerGetValue = null;

                if (vm != null) {
                    // read vm.timer
                    vmTimer = vm.getTimer();
                }
                updateLiveDataRegistration(3, vmTimer);


                if (vmTimer != null) {
                    // read vm.timer.getValue()
                    vmTimerGetValue = vmTimer.getValue();
                }

                // A null timer value leaves vmTimerString null, so tvDurationCounter's text is set
                // to null rather than to "0".
                if ((vmTimerGetValue) != (null)) {
                    // read java.lang.Object.toString(vm.timer.getValue())
                    vmTimerString = vmTimerGetValue.toString();
                }

                // A null timer value unboxes to 0 and hides mboundView29. A value of 3 shows it
                // and writes "3" into tvDurationCounter.
                vmTimerNotZero = ViewDataBinding.safeUnbox(vmTimerGetValue) != 0;
            }
            // The mask 0x3412 also includes disabledSettings and disabled. A change in either must
            // re-read viewState, because the settings and torch gates below combine both sources.
            if ((dirtyFlags & 0x3412L) != 0) {
                MutableLiveData<LightViewState> vmViewState = null;
                LightViewState vmViewStateGetValue = null;

                if (vm != null) {
                    // read vm.viewState
                    vmViewState = vm.getViewState();
                }
                updateLiveDataRegistration(4, vmViewState);


                if (vmViewState != null) {
                    // read vm.viewState.getValue()
                    vmViewStateGetValue = vmViewState.getValue();
                }

                // Only a viewState, VM or full change refreshes these fields. A disabled or
                // disabledSettings change alone skips them.
                if ((dirtyFlags & 0x3010L) != 0) {
                    int vmViewStateTimerTime = 0;

                    // A null viewState leaves every flag false and timerTime 0. As a result tvOff
                    // and segManual become checked, since manual is the negation of auto.
                    if ((vmViewStateGetValue) != (null)) {
                        vmViewStateTimer = vmViewStateGetValue.getTimer();
                        vmViewStateTimerEnabled = vmViewStateGetValue.getTimerEnabled();
                        vmViewStateAuto = vmViewStateGetValue.getAuto();
                        vmViewStateTimerTime = vmViewStateGetValue.getTimerTime();
                        vmViewStateDuration = vmViewStateGetValue.getDuration();
                        vmViewStateManualSettings = vmViewStateGetValue.getManualSettings();
                    }

                    // read !vm.viewState.getValue().getAuto()
                    vmViewStateManual = !vmViewStateAuto;
                    // One boolean per toggle. A timerTime of 4 checks only tv4, and a value
                    // outside 0 to 10 checks none of them.
                    vmViewStateTimerTime2 = (vmViewStateTimerTime) == (2);
                    vmViewStateTimerTime10 = (vmViewStateTimerTime) == (10);
                    vmViewStateTimerTime5 = (vmViewStateTimerTime) == (5);
                    vmViewStateTimerTime0 = (vmViewStateTimerTime) == (0);
                    vmViewStateTimerTime8 = (vmViewStateTimerTime) == (8);
                    vmViewStateTimerTime3 = (vmViewStateTimerTime) == (3);
                    vmViewStateTimerTime6 = (vmViewStateTimerTime) == (6);
                    vmViewStateTimerTime1 = (vmViewStateTimerTime) == (1);
                    vmViewStateTimerTime9 = (vmViewStateTimerTime) == (9);
                    vmViewStateTimerTime4 = (vmViewStateTimerTime) == (4);
                    vmViewStateTimerTime7 = (vmViewStateTimerTime) == (7);
                }
                // 0x3012 contains every bit of 0x3010, so segContainer's visibility below always
                // has a fresh settings value.
                if ((dirtyFlags & 0x3012L) != 0) {

                    if ((vmViewStateGetValue) != (null)) {
                        // read vm.viewState.getValue().getSettings()
                        vmViewStateSettings = vmViewStateGetValue.getSettings();
                    }
                    if(vmViewStateSettings) {
                            // 0x8000 marks the settings panel as shown and enables the
                            // disabledSettings re-read further down.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0x80000 marks the torch as on and enables the disabled re-read further down.
                if ((dirtyFlags & 0x3410L) != 0) {

                    if ((vmViewStateGetValue) != (null)) {
                        // read vm.viewState.getValue().getTorch()
                        vmViewStateTorch = vmViewStateGetValue.getTorch();
                    }
                    if(vmViewStateTorch) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                MutableLiveData<java.lang.Integer> vmExposure = null;

                if (vm != null) {
                    // read vm.exposure
                    vmExposure = vm.getExposure();
                }
                updateLiveDataRegistration(5, vmExposure);

                // read vm.exposure.getValue()
                vmExposureGetValue = ViewDataBinding.safeUnbox(vmExposure != null ? vmExposure.getValue() : null);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                MutableLiveData<java.lang.String> vmLabelMax = null;

                if (vm != null) {
                    // read vm.labelMax
                    vmLabelMax = vm.getLabelMax();
                }
                updateLiveDataRegistration(6, vmLabelMax);


                if (vmLabelMax != null) {
                    // read vm.labelMax.getValue()
                    vmLabelMaxGetValue = vmLabelMax.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                MutableLiveData<java.lang.Integer> vmCounter = null;

                if (vm != null) {
                    // read vm.counter
                    vmCounter = vm.getCounter();
                }
                updateLiveDataRegistration(7, vmCounter);

                // A null counter unboxes to 0. A counter of 3 shows "3" and makes tvCountDown
                // VISIBLE, while 0 or -1 hides it with GONE.
                int vmCounterGetValue = ViewDataBinding.safeUnbox(vmCounter != null ? vmCounter.getValue() : null);
                boolean vmCounterNotPositive = vmCounterGetValue <= 0;
                vmCounterString = java.lang.String.valueOf(vmCounterGetValue);
                if(vmCounterNotPositive) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                // read vm.counter.getValue() <= 0 ? View.GONE : View.VISIBLE
                vmCounterVisibility = ((vmCounterNotPositive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                MutableLiveData<java.lang.Integer> vmDurationTime = null;

                if (vm != null) {
                    // read vm.durationTime
                    vmDurationTime = vm.getDurationTime();
                }
                updateLiveDataRegistration(8, vmDurationTime);

                // A null durationTime becomes 0 and is shown as "0".
                vmDurationTimeGetValue = ViewDataBinding.safeUnbox(vmDurationTime != null ? vmDurationTime.getValue() : null);
                vmDurationTimeString = java.lang.String.valueOf(vmDurationTimeGetValue);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<java.lang.Boolean> vmHasTopAction = null;

                if (vm != null) {
                    // read vm.hasTopAction
                    vmHasTopAction = vm.getHasTopAction();
                }
                updateLiveDataRegistration(9, vmHasTopAction);


                if (vmHasTopAction != null) {
                    // read vm.hasTopAction.getValue()
                    vmHasTopActionGetValue = vmHasTopAction.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                if (vm != null) {
                    // read vm.disabled
                    vmDisabled = vm.getDisabled();
                }
                updateLiveDataRegistration(10, vmDisabled);


                if (vmDisabled != null) {
                    // read vm.disabled.getValue()
                    vmDisabledGetValue = vmDisabled.getValue();
                }

                // A null value counts as not disabled, which gives white colours.
                boolean vmDisabledUnboxed = ViewDataBinding.safeUnbox(vmDisabledGetValue);
                if(vmDisabledUnboxed) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
                // grey_brown when disabled, white otherwise, for both mboundView26 and the
                // btnTorch tint.
                if (vmDisabledUnboxed) {
                    mboundView26TextColor = getColorFromResource(mboundView26, R.color.grey_brown);
                }
                else {
                    mboundView26TextColor = getColorFromResource(mboundView26, R.color.white);
                }
                btnTorchTint = getColorFromResource(btnTorch, vmDisabledUnboxed ? R.color.grey_brown : R.color.white);
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                MutableLiveData<java.lang.Integer> vmMax = null;

                if (vm != null) {
                    // read vm.max
                    vmMax = vm.getMax();
                }
                updateLiveDataRegistration(11, vmMax);

                // read vm.max.getValue()
                vmMaxGetValue = ViewDataBinding.safeUnbox(vmMax != null ? vmMax.getValue() : null);
            }
        }
        // settings shown and not disabled
        boolean mboundView24Visible = false;
        // Runs when viewState.settings was true in this pass. A viewState change alone did not run
        // the disabledSettings block, so the value is fetched from the VM here and slot 1 is
        // registered again so it stays observed. mboundView24 is visible when settings are not
        // disabled.
        if ((dirtyFlags & 0x8000L) != 0) {
            MutableLiveData<java.lang.Boolean> disabledSettingsData = vm != null ? vm.getDisabledSettings() : vmDisabledSettings;
            updateLiveDataRegistration(1, disabledSettingsData);
            boolean disabledSettingsUnboxed = ViewDataBinding.safeUnbox(disabledSettingsData != null ? disabledSettingsData.getValue() : vmDisabledSettingsGetValue);
            if((dirtyFlags & 0x3002L) != 0) {
                if(disabledSettingsUnboxed) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            mboundView24Visible = !disabledSettingsUnboxed;
        }
        // torch on and not disabled
        boolean mboundView27Visible = false;
        // The torch counterpart: it re-reads and re-registers disabled (slot 10) when the torch is
        // on, so mboundView27 shows only while not disabled.
        if ((dirtyFlags & 0x80000L) != 0) {
            LiveData<java.lang.Boolean> disabledData = vm != null ? vm.getDisabled() : vmDisabled;
            updateLiveDataRegistration(10, disabledData);
            boolean disabledUnboxed = ViewDataBinding.safeUnbox(disabledData != null ? disabledData.getValue() : vmDisabledGetValue);
            if((dirtyFlags & 0x3400L) != 0) {
                if(disabledUnboxed) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            mboundView27Visible = !disabledUnboxed;
        }
        // Final gate. If no input was dirty or settings is false, the view is forced hidden. For
        // example, settings true with disabledSettings false gives visible, settings true with
        // disabledSettings true gives hidden, and settings false gives hidden either way.
        long settingsFlags = dirtyFlags & 0x3012L;
        if (settingsFlags == 0 || !vmViewStateSettings) {
            mboundView24Visible = false;
        }
        long torchFlags = dirtyFlags & 0x3410L;
        if (torchFlags == 0 || !vmViewStateTorch) {
            mboundView27Visible = false;
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            this.btnCapture.setOnClickListener(mCallback25);
            this.btnDuration.setOnClickListener(mCallback26);
            this.btnSettings.setOnClickListener(mCallback23);
            this.btnTimer.setOnClickListener(mCallback27);
            this.btnTorch.setOnClickListener(mCallback24);
            this.btnTutorial.setOnClickListener(mCallback18);
            this.btnface.setOnClickListener(mCallback17);
            // seekDuration gets only the reverse listener. seekExposure below also gets
            // mCallback22, which forwards progress to vm.onProgress.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekDuration, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, (SeekBarBindingAdapter.OnProgressChanged)null, seekDurationandroidProgressAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekExposure, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback22, seekExposureandroidProgressAttrChanged);
            this.segAuto.setOnClickListener(mCallback20);
            Binding.toggleText(this.segAuto, "Auto");
            this.segContainer.setOnClickListener(mCallback19);
            this.segManual.setOnClickListener(mCallback21);
            Binding.toggleText(this.segManual, "Manual");
            this.tv1.setOnClickListener(mCallback7);
            Binding.toggleText(this.tv1, "1");
            this.tv10.setOnClickListener(mCallback16);
            Binding.toggleText(this.tv10, "10");
            this.tv2.setOnClickListener(mCallback8);
            Binding.toggleText(this.tv2, "2");
            this.tv3.setOnClickListener(mCallback9);
            Binding.toggleText(this.tv3, "3");
            this.tv4.setOnClickListener(mCallback10);
            Binding.toggleText(this.tv4, "4");
            this.tv5.setOnClickListener(mCallback11);
            Binding.toggleText(this.tv5, "5");
            this.tv6.setOnClickListener(mCallback12);
            Binding.toggleText(this.tv6, "6");
            this.tv7.setOnClickListener(mCallback13);
            Binding.toggleText(this.tv7, "7");
            this.tv8.setOnClickListener(mCallback14);
            Binding.toggleText(this.tv8, "8");
            this.tv9.setOnClickListener(mCallback15);
            Binding.toggleText(this.tv9, "9");
            this.tvOff.setOnClickListener(mCallback6);
            Binding.toggleText(this.tvOff, "Off");
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                // The tint is applied only on API 21 and later. The text colour on the next line
                // is set on every API level.
                this.btnSettings.setImageTintList(Converters.convertColorToColorStateList(btnSettingsTint));
            }
            this.mboundView23.setTextColor(mboundView23TextColor);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                this.btnTorch.setImageTintList(Converters.convertColorToColorStateList(btnTorchTint));
            }
            this.mboundView26.setTextColor(mboundView26TextColor);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // Both buttons follow the same hasTopAction value.
            Binding.showIf(this.btnTutorial, vmHasTopActionGetValue);
            Binding.showIf(this.btnface, vmHasTopActionGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            Binding.showIf(this.clCountDown, vmViewStateTimer);
            Binding.showIf(this.durationGroup, vmViewStateDuration);
            // The min and max labels share the manualSettings flag with rotateSeekbar.
            Binding.showIf(this.mboundView18, vmViewStateManualSettings);
            Binding.showIf(this.mboundView19, vmViewStateManualSettings);
            Binding.showIf(this.mboundView34, vmViewStateTimerEnabled);
            Binding.showIf(this.rotateSeekbar, vmViewStateManualSettings);
            CompoundButtonBindingAdapter.setChecked(this.segAuto, vmViewStateAuto);
            // segContainer follows viewState.settings. That value was computed in the 0x3012
            // block, which runs whenever this 0x3010 block runs.
            Binding.showIf(this.segContainer, vmViewStateSettings);
            CompoundButtonBindingAdapter.setChecked(this.segManual, vmViewStateManual);
            CompoundButtonBindingAdapter.setChecked(this.tv1, vmViewStateTimerTime1);
            CompoundButtonBindingAdapter.setChecked(this.tv10, vmViewStateTimerTime10);
            CompoundButtonBindingAdapter.setChecked(this.tv2, vmViewStateTimerTime2);
            CompoundButtonBindingAdapter.setChecked(this.tv3, vmViewStateTimerTime3);
            CompoundButtonBindingAdapter.setChecked(this.tv4, vmViewStateTimerTime4);
            CompoundButtonBindingAdapter.setChecked(this.tv5, vmViewStateTimerTime5);
            CompoundButtonBindingAdapter.setChecked(this.tv6, vmViewStateTimerTime6);
            CompoundButtonBindingAdapter.setChecked(this.tv7, vmViewStateTimerTime7);
            CompoundButtonBindingAdapter.setChecked(this.tv8, vmViewStateTimerTime8);
            CompoundButtonBindingAdapter.setChecked(this.tv9, vmViewStateTimerTime9);
            // tvOff corresponds to timerTime 0.
            CompoundButtonBindingAdapter.setChecked(this.tvOff, vmViewStateTimerTime0);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // labelMax goes to mboundView18 and labelMin to mboundView19. Both texts are written
            // even while manualSettings hides them.
            TextViewBindingAdapter.setText(this.mboundView18, vmLabelMaxGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, vmLabelMinGetValue);
        }
        // The visibility is written only when one of its inputs changed, using the value gated
        // above.
        if (settingsFlags != 0) {
            Binding.showIf(this.mboundView24, mboundView24Visible);
        }
        if (torchFlags != 0) {
            Binding.showIf(this.mboundView27, mboundView27Visible);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Visibility and text both come from vm.timer in the same read block, so they always
            // change together.
            Binding.showIf(this.mboundView29, vmTimerNotZero);
            TextViewBindingAdapter.setText(this.tvDurationCounter, vmTimerString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            Binding.showIf(this.mboundView32, vmDurationEnabledGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Writing progress here mirrors the durationTime value that the reverse listener may
            // have just stored.
            SeekBarBindingAdapter.setProgress(this.seekDuration, vmDurationTimeGetValue);
            TextViewBindingAdapter.setText(this.tvDurationValue, vmDurationTimeString);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // The maximum is set before the progress below, so a new value is not clamped by the
            // old maximum. For example, if max goes from 100 to 200 and exposure to 150 in the
            // same pass, the reverse order would clamp the bar to 100.
            this.seekExposure.setMax(vmMaxGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekExposure, vmExposureGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Text and visibility both come from the same counter read: a non-positive counter
            // gives GONE.
            TextViewBindingAdapter.setText(this.tvCountDown, vmCounterString);
            this.tvCountDown.setVisibility(vmCounterVisibility);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.fenretor.light.LightVM vm = mVm;



        // sourceId is the id passed to the callback at construction, and the VM is read once at
        // entry. Ids 1 to 11 belong to tvOff and tv1 to tv10 and set the countdown to sourceId
        // minus 1: tv5 uses mCallback11, which carries id 6, giving setCountDownValue(5). With a
        // null VM every case does nothing.
        switch(sourceId) {
            case 1: {
                if (vm != null) {
                    vm.setCountDownValue(0);
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.setCountDownValue(1);
                }
                break;
            }
            case 3: {
                if (vm != null) {
                    vm.setCountDownValue(2);
                }
                break;
            }
            case 4: {
                if (vm != null) {
                    vm.setCountDownValue(3);
                }
                break;
            }
            case 5: {
                if (vm != null) {
                    vm.setCountDownValue(4);
                }
                break;
            }
            case 6: {
                if (vm != null) {
                    vm.setCountDownValue(5);
                }
                break;
            }
            case 7: {
                if (vm != null) {
                    vm.setCountDownValue(6);
                }
                break;
            }
            case 8: {
                if (vm != null) {
                    vm.setCountDownValue(7);
                }
                break;
            }
            case 9: {
                if (vm != null) {
                    vm.setCountDownValue(8);
                }
                break;
            }
            case 10: {
                if (vm != null) {
                    vm.setCountDownValue(9);
                }
                break;
            }
            case 11: {
                if (vm != null) {
                    vm.setCountDownValue(10);
                }
                break;
            }
            // Id 12 is btnface (mCallback17), and id 13 below is btnTutorial (mCallback18).
            case 12: {
                if (vm != null) {
                    vm.toggleFacing();
                }
                break;
            }
            case 13: {
                if (vm != null) {
                    vm.showTutorial();
                }
                break;
            }
            // Passes the clicked view together with the other segment: segAuto (id 15) passes
            // segManual, and segManual (id 16) passes segAuto.
            case 15: {
                if (vm != null) {
                    // vm.toggleMode(view, binding.segManual)
                    vm.toggleMode(callbackArg_0, this.segManual);
                }
                break;
            }
            case 16: {
                if (vm != null) {
                    // vm.toggleMode(view, binding.segAuto)
                    vm.toggleMode(callbackArg_0, this.segAuto);
                }
                break;
            }
            // Ids 18 to 22 are btnSettings, btnTorch, btnCapture, btnDuration and btnTimer, in
            // that order. Id 17 belongs to the progress callback and is handled by
            // _internalCallbackOnProgressChanged.
            case 18: {
                if (vm != null) {
                    vm.showSettings();
                }
                break;
            }
            case 19: {
                if (vm != null) {
                    vm.toggleLight();
                }
                break;
            }
            case 20: {
                if (vm != null) {
                    vm.capture();
                }
                break;
            }
            case 21: {
                if (vm != null) {
                    vm.toggleDuration();
                }
                break;
            }
            case 22: {
                if (vm != null) {
                    vm.toggleCountDown();
                }
                break;
            }
        }
    }
    /**
     * Called only through mCallback22 on seekExposure, so sourceId is not checked. Only the new
     * progress value is forwarded to the VM; the seek bar and the from-user flag are not used.
     */
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // vm
        com.fenretor.light.LightVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            // This call happens alongside the reverse listener that stores the same progress into
            // vm.exposure.
            vm.onProgress(callbackArg_1);
        }
    }
}
