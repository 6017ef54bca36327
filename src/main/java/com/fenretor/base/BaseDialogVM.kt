/*
 * Shared view model for text dialogs: four LiveData strings start empty and are filled by setData
 * from a Bundle. positive and negative are no-op hooks for subclasses.
 */
package com.fenretor.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

abstract class BaseDialogVM: BaseViewModel() {
    val title = MutableLiveData<String>().apply { value = "" }
    val content = MutableLiveData<String>().apply { value = "" }
    val negative = MutableLiveData<String>().apply { value = "" }
    val positive = MutableLiveData<String>().apply { value = "" }

    open fun setData(data: Bundle?) {
        // A null Bundle keeps the current strings; a missing key sets that field to null.
        data?.let {
            title.value = it.getString("TITLE")
            content.value = it.getString("MSG")
            negative.value = it.getString("NEG")
            positive.value = it.getString("POS")
        }
    }

    open fun positive() {}
    open fun negative() {}
}
