/*
 * Base binding that holds four views of its layout: a tab strip, two filter texts and a pager.
 * Each is a final field set once by the constructor. ActivityClassBindingImpl finds the views and
 * passes them in.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityClassBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFilterFinished;

  @NonNull
  public final TextView tvFilterHot;

  @NonNull
  public final ViewPager2 vpContent;

  protected ActivityClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      TextView tvFilterFinished,
      TextView tvFilterHot,
      ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvFilterFinished = tvFilterFinished;
    this.tvFilterHot = tvFilterHot;
    this.vpContent = vpContent;
  }
}
