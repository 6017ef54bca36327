/*
 * Concrete binding for light_activity that passes one LightVM down to the two included layouts,
 * light_main and light_result. The constructor finds the views through mapBindings, registers the
 * included bindings and schedules a first pass. setVm and invalidateAll mark bits in mDirtyFlags;
 * executeBindings consumes those bits, pushes the model to both children and runs their pending
 * bindings.
 */
package com.fenretor.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraView;
import com.fenretor.light.BR;
import com.fenretor.light.LightVM;
import com.fenretor.light.R;

public class LightActivityBindingImpl extends LightActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: index 0 is the root, 1 and 2 hold the included light_main and light_result
    // bindings, and 3 to 8 hold the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"light_main", "light_result"},
            new int[] {1, 2},
            new int[] {com.fenretor.light.R.layout.light_main,
                com.fenretor.light.R.layout.light_result});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start, 3);
    sViewsWithIds.put(R.id.end, 4);
    sViewsWithIds.put(R.id.top, 5);
    sViewsWithIds.put(R.id.bottom, 6);
    sViewsWithIds.put(R.id.cameraView, 7);
    sViewsWithIds.put(R.id.img, 8);
  }

  // included layouts
  private final LightMainBinding mboundView00;

  private final LightResultBinding mboundView01;

  /**
   * Bit 0x1 marks a new vm and bit 0x2 a full invalidation; -1 sets every bit, so the binding
   * counts as pending from the start.
   */
  private long mDirtyFlags = -1;

  public LightActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LightActivityBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // These indices must match sViewsWithIds; for example, bindings[6] is the view whose id is
    // R.id.bottom.
    super(
      bindingComponent,
      root,
        0,
        (Guideline) bindings[6],
        (CameraView) bindings[7],
        (Guideline) bindings[4],
        (AppCompatImageView) bindings[8],
        (ConstraintLayout) bindings[0],
        (Guideline) bindings[3],
        (Guideline) bindings[5]
    );
    mDirtyFlags = -1;
    this.mboundView00 = (LightMainBinding) bindings[1];
    setContainedBinding(this.mboundView00);
    this.mboundView01 = (LightResultBinding) bindings[2];
    setContainedBinding(this.mboundView01);
    // mapBindings has already read the tags, so the root's tag is cleared and then replaced by
    // this binding's root tag.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
        // 0x3 check in executeBindings.
        mDirtyFlags = 0x2L;
    }
    mboundView00.invalidateAll();
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The children are asked too, so a child with its own dirty state keeps this binding reported
    // as pending.
    if (mboundView00.hasPendingBindings()) {
        return true;
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((com.fenretor.light.LightVM) variable);
    }
    else {
      // Any id other than BR.vm is ignored and reported as false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable LightVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // The flags are changed under the same lock that executeBindings uses to read and clear
      // them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView00.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen in one locked step, so a setVm that arrives during a pass sets
      // a new bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenretor.light.LightVM vm = mVm;

    // pass the view model down to both included layouts
    if (
         ((dirtyFlags & 0x3L) != 0)
         ) {
      this.mboundView00.setVm(vm);
      this.mboundView01.setVm(vm);
    }
    // Runs each child's bindings now, whether or not vm changed, so the children's own pending
    // work finishes in this pass.
    ViewDataBinding.executeBindingsOn(mboundView00);
    ViewDataBinding.executeBindingsOn(mboundView01);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no change is ever handled here.
    return false;
  }
}
