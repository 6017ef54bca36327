/*
 * Declares the binding for the light_main layout: public final handles to its buttons, seek bars,
 * toggle buttons, text views, guidelines, groups and root, plus the LightVM variable that the
 * activity binding passes down. The constructor only stores the views it is given; a subclass
 * supplies those views and implements setVm. The static inflate methods create a standalone
 * binding for R.layout.light_main, while bind attaches one to a view that already carries the
 * layout's tag.
 */
package com.fenretor.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenretor.light.LightVM;
import com.fenretor.light.R;
import com.fenretor.light.RotateLayout;

public abstract class LightMainBinding extends ViewDataBinding {
  /**
   * Guidelines only position the views constrained to them and draw nothing; bottom, end, start
   * and top are exposed like the other views.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final AppCompatImageView btnCapture;

  @NonNull
  public final AppCompatImageView btnDuration;

  @NonNull
  public final AppCompatImageView btnSettings;

  @NonNull
  public final AppCompatImageView btnTimer;

  @NonNull
  public final AppCompatImageView btnTorch;

  @NonNull
  public final AppCompatImageView btnTutorial;

  @NonNull
  public final AppCompatImageView btnface;

  @NonNull
  public final ConstraintLayout clCountDown;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * durationGroup's visibility affects several views at once.
   */
  @NonNull
  public final Group durationGroup;

  @NonNull
  public final Guideline end;

  @NonNull
  public final AppCompatImageView recordingDot;

  @NonNull
  public final ConstraintLayout rootMain;

  /**
   * Typed as the module's RotateLayout rather than a stock widget.
   */
  @NonNull
  public final RotateLayout rotateSeekbar;

  @NonNull
  public final AppCompatSeekBar seekDuration;

  @NonNull
  public final AppCompatSeekBar seekExposure;

  @NonNull
  public final AppCompatToggleButton segAuto;

  @NonNull
  public final LinearLayoutCompat segContainer;

  @NonNull
  public final AppCompatToggleButton segManual;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  /**
   * The tv fields are toggle buttons, not text views, so each one holds a checked state; tv10 is
   * declared right after tv1 because the names sort as text.
   */
  @NonNull
  public final AppCompatToggleButton tv1;

  @NonNull
  public final AppCompatToggleButton tv10;

  @NonNull
  public final AppCompatToggleButton tv2;

  @NonNull
  public final AppCompatToggleButton tv3;

  @NonNull
  public final AppCompatToggleButton tv4;

  @NonNull
  public final AppCompatToggleButton tv5;

  @NonNull
  public final AppCompatToggleButton tv6;

  @NonNull
  public final AppCompatToggleButton tv7;

  @NonNull
  public final AppCompatToggleButton tv8;

  @NonNull
  public final AppCompatToggleButton tv9;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvDurationCounter;

  @NonNull
  public final AppCompatTextView tvDurationSec;

  @NonNull
  public final AppCompatTextView tvDurationValue;

  @NonNull
  public final AppCompatToggleButton tvOff;

  @NonNull
  public final AppCompatTextView tvRecording;

  @Bindable
  protected LightVM mVm;

  /**
   * The arguments follow the alphabetical order of the field names (tv1, tv10, tv2 and so on), and
   * many share a type, so swapping two AppCompatToggleButton arguments would still compile but
   * bind the wrong buttons.
   */
  protected LightMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottom, AppCompatImageView btnCapture, AppCompatImageView btnDuration,
      AppCompatImageView btnSettings, AppCompatImageView btnTimer, AppCompatImageView btnTorch,
      AppCompatImageView btnTutorial, AppCompatImageView btnface, ConstraintLayout clCountDown,
      Group durationGroup, Guideline end, AppCompatImageView recordingDot,
      ConstraintLayout rootMain, RotateLayout rotateSeekbar, AppCompatSeekBar seekDuration,
      AppCompatSeekBar seekExposure, AppCompatToggleButton segAuto,
      LinearLayoutCompat segContainer, AppCompatToggleButton segManual, Guideline start,
      Guideline top, AppCompatToggleButton tv1, AppCompatToggleButton tv10,
      AppCompatToggleButton tv2, AppCompatToggleButton tv3, AppCompatToggleButton tv4,
      AppCompatToggleButton tv5, AppCompatToggleButton tv6, AppCompatToggleButton tv7,
      AppCompatToggleButton tv8, AppCompatToggleButton tv9, AppCompatTextView tvCountDown,
      AppCompatTextView tvDurationCounter, AppCompatTextView tvDurationSec,
      AppCompatTextView tvDurationValue, AppCompatToggleButton tvOff,
      AppCompatTextView tvRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnCapture = btnCapture;
    this.btnDuration = btnDuration;
    this.btnSettings = btnSettings;
    this.btnTimer = btnTimer;
    this.btnTorch = btnTorch;
    this.btnTutorial = btnTutorial;
    this.btnface = btnface;
    this.clCountDown = clCountDown;
    this.durationGroup = durationGroup;
    this.end = end;
    this.recordingDot = recordingDot;
    this.rootMain = rootMain;
    this.rotateSeekbar = rotateSeekbar;
    this.seekDuration = seekDuration;
    this.seekExposure = seekExposure;
    this.segAuto = segAuto;
    this.segContainer = segContainer;
    this.segManual = segManual;
    this.start = start;
    this.top = top;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCountDown = tvCountDown;
    this.tvDurationCounter = tvDurationCounter;
    this.tvDurationSec = tvDurationSec;
    this.tvDurationValue = tvDurationValue;
    this.tvOff = tvOff;
    this.tvRecording = tvRecording;
  }

  /**
   * LightActivityBindingImpl calls this on its included light_main binding whenever its dirty
   * flags match 0x3.
   */
  public abstract void setVm(@Nullable LightVM vm);

  @Nullable
  public LightVM getVm() {
    // Returns null while no model is stored.
    return mVm;
  }

  @NonNull
  public static LightMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.light_main through the library; when attachToRoot is true the new view is
   * added to root, and otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static LightMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LightMainBinding>inflateInternal(inflater, R.layout.light_main, root, attachToRoot, component);
  }

  /**
   * Uses the default component with no parent, so nothing is attached and no parent layout
   * parameters apply.
   */
  @NonNull
  public static LightMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LightMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LightMainBinding>inflateInternal(inflater, R.layout.light_main, null, false, component);
  }

  public static LightMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must carry the tag layout/light_main_0; otherwise the module's mapper throws
   * IllegalArgumentException.
   */
  @Deprecated
  public static LightMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (LightMainBinding)bind(component, view, R.layout.light_main);
  }
}
