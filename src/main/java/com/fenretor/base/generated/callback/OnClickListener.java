/*
 * Pairs a Listener with an integer fixed at construction and implements View.OnClickListener on
 * top of that pair.
 */
package com.fenretor.base.generated.callback;

/**
 * Click listener made by the base bindings: forwards each click to its binding with the source id
 * the listener was made with, so one binding tells its buttons apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view is passed on unchanged; the listener shown here switches only on the
        // id.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
