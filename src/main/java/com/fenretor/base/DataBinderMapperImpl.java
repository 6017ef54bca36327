/*
 * Maps this module's three layouts to their binding classes, and names its binding variables and
 * tagged layouts for the data binding runtime. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local constant. The root view's tag must then match that
 * layout's exact tag string before the matching binding is built. getLayoutId works in the other
 * direction, from a tag string to a resource id, and convertBrIdToString names the ids in BR.
 * collectDependencies returns two more mappers that this one depends on.
 */
package com.fenretor.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenretor.base.databinding.DialogAlertBindingImpl;
import com.fenretor.base.databinding.DialogInputBindingImpl;
import com.fenretor.base.databinding.LayoutEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1. SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout that does not belong to this module.
   */
  private static final int LAYOUT_DIALOGALERT = 1;

  private static final int LAYOUT_DIALOGINPUT = 2;

  private static final int LAYOUT_LAYOUTEMPTY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenretor.base.R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenretor.base.R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenretor.base.R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gives 0 here, so the method returns null without reading the
    // view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view of a known layout with no tag fails at once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGALERT: {
          // The tag must equal this string exactly. For example, a dialog_alert view tagged
          // layout/dialog_input_0 throws instead of getting the wrong binding.
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every known layout that passes the tag check still returns
      // null from this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenretor.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * These are holder classes: each table is filled the first time its class is accessed, not when
   * the mapper is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // The keys are the same tag strings that getDataBinder checks, so a tag accepted there maps
      // back to its layout here.
      sKeys.put("layout/dialog_alert_0", com.fenretor.base.R.layout.dialog_alert);
      sKeys.put("layout/dialog_input_0", com.fenretor.base.R.layout.dialog_input);
      sKeys.put("layout/layout_empty_0", com.fenretor.base.R.layout.layout_empty);
    }
  }
}
