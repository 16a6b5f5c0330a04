/*
 * Keeps typed references to a layout's favourites RecyclerView and its empty-state TextView. The
 * protected constructor stores both once a subclass has found them under the root.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFavoriteList;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFavoriteList,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFavoriteList = rvFavoriteList;
    this.tvEmpty = tvEmpty;
  }
}
