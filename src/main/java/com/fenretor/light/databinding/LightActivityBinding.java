/*
 * Declares the binding for the light_activity layout: public handles to its guidelines, camera
 * view, image and root, plus the LightVM variable. The static inflate and bind methods create a
 * binding through the library, and for this layout the module's mapper builds a
 * LightActivityBindingImpl. setVm is left to that subclass.
 */
package com.fenretor.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.fenretor.light.LightVM;
import com.fenretor.light.R;

public abstract class LightActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final Guideline end;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  @Bindable
  protected LightVM mVm;

  /**
   * The arguments come in alphabetical order of field name, and the subclass takes each one from a
   * fixed index of its bindings array, so any reordering here needs the same change there.
   */
  protected LightActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottom, CameraView cameraView, Guideline end, AppCompatImageView img,
      ConstraintLayout root, Guideline start, Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cameraView = cameraView;
    this.end = end;
    this.img = img;
    this.root = root;
    this.start = start;
    this.top = top;
  }

  public abstract void setVm(@Nullable LightVM vm);

  @Nullable
  public LightVM getVm() {
    return mVm;
  }

  @NonNull
  public static LightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate variant ends in inflateInternal with R.layout.light_activity; when attachToRoot
   * is true, the inflated view is added to root.
   */
  @NonNull
  @Deprecated
  public static LightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LightActivityBinding>inflateInternal(inflater, R.layout.light_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LightActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add the root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static LightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LightActivityBinding>inflateInternal(inflater, R.layout.light_activity, null, false, component);
  }

  public static LightActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view that is already inflated; its tag must be layout/light_activity_0, or the
   * mapper throws.
   */
  @Deprecated
  public static LightActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LightActivityBinding)bind(component, view, R.layout.light_activity);
  }
}
