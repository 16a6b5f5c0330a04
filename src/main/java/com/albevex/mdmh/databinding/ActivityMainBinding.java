/*
 * Base binding for the main screen. It holds a tab strip, a LinearLayout, four tab texts and a
 * pager as final fields, each set once by the constructor. ActivityMainBindingImpl looks the views
 * up and passes them in. No local fields are observed here, as the subclass passes 0.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout findTabLayout;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final TextView tvTabFind;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabType;

  @NonNull
  public final TextView tvTabZixun;

  @NonNull
  public final ViewPager2 vpFind;

  /**
   * Four parameters share the TextView type, so a swapped argument would still compile but bind
   * the wrong tab.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout findTabLayout,
      LinearLayout llFind,
      TextView tvTabFind,
      TextView tvTabHome,
      TextView tvTabType,
      TextView tvTabZixun,
      ViewPager2 vpFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findTabLayout = findTabLayout;
    this.llFind = llFind;
    this.tvTabFind = tvTabFind;
    this.tvTabHome = tvTabHome;
    this.tvTabType = tvTabType;
    this.tvTabZixun = tvTabZixun;
    this.vpFind = vpFind;
  }
}
