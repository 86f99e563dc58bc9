/*
 * Library-module data binding mapper that binds nothing: both getDataBinder overloads return null
 * and getLayoutId returns 0. It only turns BR ids into field names through a lookup table, and
 * names the baseAdapters mapper as its one dependency, so a merged mapper asks that one as well.
 */
package com.dalmetor.lib;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of this library module. The module has no binding layouts, so it builds no binding and
 * knows no tag; it only names the ids of its BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is initialized on its first use here, so the table is filled only when a name
    // is first asked for; an id not in the table gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the single dependency; the capacity of 1 matches it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 8 matches the eight ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.HandCodeReprintVM, "HandCodeReprintVM");
      sKeys.put(BR.bcrVM, "bcrVM");
      sKeys.put(BR.boxPackVM, "boxPackVM");
      sKeys.put(BR.boxUnPackVM, "boxUnPackVM");
      sKeys.put(BR.childBrandName, "childBrandName");
      sKeys.put(BR.gbcVM, "gbcVM");
      sKeys.put(BR.vm, "vm");
    }
  }
}
