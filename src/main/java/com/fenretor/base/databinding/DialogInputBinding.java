/*
 * Declares the views of the input dialog layout, including an email field, its TextInputLayout and
 * a third button, along with the WowInputVM variable. The inflate and bind entry points pass
 * R.layout.dialog_input to the runtime. The base mapper answers that id with
 * DialogInputBindingImpl when the root carries the tag layout/dialog_input_0. Subclasses supply
 * setVm, and getVm returns whatever was last stored in mVm.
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
import com.fenretor.base.WowInputVM;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for dialog_input bindings. Its only variable, vm, is a WowInputVM whose LiveData fields
 * the implementation observes.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNegative;
    @NonNull
    public final MaterialButton btnPositive;
    /**
     * btnShareCode has no counterpart in the alert layout. Like the other views, it is a public
     * final field set once in the constructor.
     */
    @NonNull
    public final MaterialButton btnShareCode;
    @NonNull
    public final MaterialCardView cardDialog;
    @NonNull
    public final ConstraintLayout dialogRoot;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final AppCompatTextView tvDialogContent;
    @NonNull
    public final AppCompatTextView tvDialogTitle;
    @Bindable
    protected WowInputVM mVm;

    /**
     * The nine views come in alphabetical field order, and a subclass must pass them in exactly
     * this order. Three are MaterialButtons and two are AppCompatTextViews, so swapping two of
     * them would still compile.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnNegative, MaterialButton btnPositive, MaterialButton btnShareCode, MaterialCardView cardDialog, ConstraintLayout dialogRoot, TextInputEditText etEmail, TextInputLayout tilEmail, AppCompatTextView tvDialogContent, AppCompatTextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.btnShareCode = btnShareCode;
        this.cardDialog = cardDialog;
        this.dialogRoot = dialogRoot;
        this.etEmail = etEmail;
        this.tilEmail = tilEmail;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * This takes a WowInputVM, not the BaseDialogVM used by the alert binding, so the two
     * bindings' setVm methods are not interchangeable.
     */
    public abstract void setVm(@Nullable WowInputVM Vm);

    @Nullable
    public WowInputVM getVm() {
        return mVm;
    }

    /**
     * Both non-deprecated inflate overloads fill in DataBindingUtil's default component and
     * forward to the deprecated variant beside them.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
    }

    /**
     * The view must be a dialog_input root with its layout tag. With the base mapper shown, a
     * missing tag throws RuntimeException and a different tag throws IllegalArgumentException.
     */
    public static DialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning a DialogInputBinding subclass for this layout
        // id.
        return (DialogInputBinding)bind(component, view, R.layout.dialog_input);
    }
}
