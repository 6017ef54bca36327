/*
 * Maps this module's layout resource ids and layout tag strings to binding classes, so the data
 * binding library can build a LightActivity, LightMain or LightResult binding for an inflated
 * view. getDataBinder turns a resource id into a private constant, checks the root view's tag, and
 * constructs the matching Impl class. getLayoutId does the reverse lookup, from tag to resource
 * id. collectDependencies gives the library the mappers of the other modules, so their layouts can
 * be resolved as well.
 */
package com.fenretor.light;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenretor.light.databinding.LightActivityBindingImpl;
import com.fenretor.light.databinding.LightMainBindingImpl;
import com.fenretor.light.databinding.LightResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LIGHTACTIVITY = 1;

  private static final int LAYOUT_LIGHTMAIN = 2;

  private static final int LAYOUT_LIGHTRESULT = 3;

  /**
   * The private constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_activity, LAYOUT_LIGHTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_main, LAYOUT_LIGHTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_result, LAYOUT_LIGHTRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view inflated through data binding carries its layout tag; an untagged view throws here
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIGHTACTIVITY: {
          // Each layout accepts exactly one tag, the _0 variant; any other tag, such as one from a
          // different layout, throws IllegalArgumentException.
          if("layout/light_activity_0".equals(tag)) {
            return new LightActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGHTMAIN: {
          if("layout/light_main_0".equals(tag)) {
            return new LightMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGHTRESULT: {
          if("layout/light_result_0".equals(tag)) {
            return new LightResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_result is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids that are not in the table return null rather than throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which matches the rule that 0 means a missing layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenretor.base.DataBinderMapperImpl());
    result.add(new com.fenretor.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The 3 is only an initial capacity; the table holds two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/light_activity_0", com.fenretor.light.R.layout.light_activity);
      sKeys.put("layout/light_main_0", com.fenretor.light.R.layout.light_main);
      sKeys.put("layout/light_result_0", com.fenretor.light.R.layout.light_result);
    }
  }
}
