/*
 * Gives typed access to a layout's single RecyclerView. A subclass finds it by id, and the
 * protected constructor stores it alongside the root kept by ViewDataBinding.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentZixunBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  protected FragmentZixunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }
}
