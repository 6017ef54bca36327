/*
 * Declares the views of the alert dialog layout and the vm variable, and provides the inflate and
 * bind entry points that return a concrete binding. Each inflate or bind overload without a
 * component passes DataBindingUtil's default component. Every path passes R.layout.dialog_alert,
 * so the mapper builds the matching implementation. Subclasses supply setVm, and getVm returns
 * whatever was last stored in mVm.
 */
package com.fenretor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenretor.base.R;
import com.fenretor.base.BaseDialogVM;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Base for dialog_alert bindings. Its only variable, vm, is a BaseDialogVM (a WowAlertVM here)
 * whose LiveData fields the implementation observes.
 */
public abstract class DialogAlertBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNegative;
    @NonNull
    public final MaterialButton btnPositive;
    @NonNull
    public final MaterialCardView cardDialog;
    @NonNull
    public final ConstraintLayout dialogRoot;
    @NonNull
    public final AppCompatTextView tvDialogContent;
    @NonNull
    public final AppCompatTextView tvDialogTitle;
    @Bindable
    protected BaseDialogVM mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and it goes
     * straight to ViewDataBinding. The subclass has already found and cast the views passed in.
     */
    protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnNegative, MaterialButton btnPositive, MaterialCardView cardDialog, ConstraintLayout dialogRoot, AppCompatTextView tvDialogContent, AppCompatTextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.cardDialog = cardDialog;
        this.dialogRoot = dialogRoot;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * The implementation stores the vm and marks it dirty. Null is accepted, and the views then
     * show no text.
     */
    public abstract void setVm(@Nullable BaseDialogVM Vm);

    @Nullable
    public BaseDialogVM getVm() {
        return mVm;
    }

    /**
     * root and attachToRoot follow LayoutInflater's rules: root may be null, and in that case
     * nothing is attached.
     */
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, null, false, component);
    }

    /**
     * The view must be the root of a dialog_alert layout and carry its layout tag. With the base
     * mapper shown, a missing tag throws RuntimeException and a different tag throws
     * IllegalArgumentException.
     */
    public static DialogAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns DialogAlertBindingImpl for this layout id.
        return (DialogAlertBinding)bind(component, view, R.layout.dialog_alert);
    }
}
