/*
 * Abstract binding for the empty-state layout: it holds one TextView and a nullable String
 * variable, which a subclass stores through setVm. All inflate and bind overloads pass
 * R.layout.layout_empty to the base class, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.fenretor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenretor.base.R;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView clAuthContainer;
    @Bindable
    protected String mVm;

    protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView clAuthContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAuthContainer = clAuthContainer;
    }

    /**
     * Implementations must store the value in mVm and schedule a rebind for the text to change.
     */
    public abstract void setVm(@Nullable String Vm);

    @Nullable
    public String getVm() {
        return mVm;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; root may be null.
        return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach.
        return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, null, false, component);
    }

    public static LayoutEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, expecting it to come from the same layout; the result is cast to
        // this type.
        return (LayoutEmptyBinding)bind(component, view, R.layout.layout_empty);
    }
}
