/*
 * Declares the binding for the light_result layout: handles to its result image, its cancel, save
 * and share buttons with their labels, a group, a RotateLayout, guidelines and the root, plus the
 * LightVM variable. The activity binding includes this layout and passes its vm down through
 * setVm; the static inflate and bind methods create the binding on their own.
 */
package com.fenretor.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenretor.light.LightVM;
import com.fenretor.light.R;
import com.fenretor.light.RotateLayout;

public abstract class LightResultBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final Guideline end;

  @NonNull
  public final AppCompatImageView result;

  /**
   * As a ConstraintLayout Group, resultGroup sets the visibility of every view it references at
   * the same time.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final ConstraintLayout rootResult;

  @NonNull
  public final RotateLayout rotateResult;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  /**
   * Returned unchanged by getVm; it is null while no model is stored.
   */
  @Bindable
  protected LightVM mVm;

  /**
   * Several parameters share a type (btnCancel, btnSave, btnShare and result are all
   * AppCompatImageView), so the compiler cannot catch a misordered argument; the order is
   * alphabetical by field name.
   */
  protected LightResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottom, AppCompatImageView btnCancel, AppCompatImageView btnSave,
      AppCompatImageView btnShare, AppCompatTextView cancelText, Guideline end,
      AppCompatImageView result, Group resultGroup, ConstraintLayout rootResult,
      RotateLayout rotateResult, AppCompatTextView saveText, AppCompatTextView shareText,
      Guideline start, Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.cancelText = cancelText;
    this.end = end;
    this.result = result;
    this.resultGroup = resultGroup;
    this.rootResult = rootResult;
    this.rotateResult = rotateResult;
    this.saveText = saveText;
    this.shareText = shareText;
    this.start = start;
    this.top = top;
  }

  public abstract void setVm(@Nullable LightVM vm);

  @Nullable
  public LightVM getVm() {
    return mVm;
  }

  @NonNull
  public static LightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.light_result; when attachToRoot is true the view is added to root, and when
   * it is false root is used only for layout parameters.
   */
  @NonNull
  @Deprecated
  public static LightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LightResultBinding>inflateInternal(inflater, R.layout.light_result, root, attachToRoot, component);
  }

  @NonNull
  public static LightResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with no parent, so the returned root view is detached.
   */
  @NonNull
  @Deprecated
  public static LightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LightResultBinding>inflateInternal(inflater, R.layout.light_result, null, false, component);
  }

  public static LightResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view's tag must be layout/light_result_0 for the mapper to build a LightResultBindingImpl;
   * any other tag throws.
   */
  @Deprecated
  public static LightResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (LightResultBinding)bind(component, view, R.layout.light_result);
  }
}
