/*
 * Holds typed references to seventeen views of a home page layout: three plain Views, four
 * LinearLayouts, four RecyclerViews, five TextViews and one ViewPager2. A subclass looks them up
 * by id and passes them in the declared parameter order to the protected constructor, which stores
 * each one in its final field after ViewDataBinding takes the root.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  /**
   * The three indicator fields are typed as plain View, so any kind of view under those ids fits,
   * but callers get only View methods on them unless they cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final LinearLayout llCategoryFantasy;

  @NonNull
  public final LinearLayout llCategoryFunny;

  @NonNull
  public final LinearLayout llCategoryHot;

  @NonNull
  public final LinearLayout llCategoryLove;

  @NonNull
  public final RecyclerView rvManBookList;

  @NonNull
  public final RecyclerView rvRecentUpdates;

  @NonNull
  public final RecyclerView rvRemBookList;

  @NonNull
  public final RecyclerView rvWomanBookList;

  @NonNull
  public final TextView tvCategoryAll;

  @NonNull
  public final TextView tvManMore;

  @NonNull
  public final TextView tvNewMore;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final TextView tvWomanMore;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Several parameters share a type (four LinearLayouts, four RecyclerViews and five TextViews),
   * so the compiler cannot catch two swapped arguments; the order must match the field assignments
   * below.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator1,
      View indicator2,
      View indicator3,
      LinearLayout llCategoryFantasy,
      LinearLayout llCategoryFunny,
      LinearLayout llCategoryHot,
      LinearLayout llCategoryLove,
      RecyclerView rvManBookList,
      RecyclerView rvRecentUpdates,
      RecyclerView rvRemBookList,
      RecyclerView rvWomanBookList,
      TextView tvCategoryAll,
      TextView tvManMore,
      TextView tvNewMore,
      TextView tvRecommendMore,
      TextView tvWomanMore,
      ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.llCategoryFantasy = llCategoryFantasy;
    this.llCategoryFunny = llCategoryFunny;
    this.llCategoryHot = llCategoryHot;
    this.llCategoryLove = llCategoryLove;
    this.rvManBookList = rvManBookList;
    this.rvRecentUpdates = rvRecentUpdates;
    this.rvRemBookList = rvRemBookList;
    this.rvWomanBookList = rvWomanBookList;
    this.tvCategoryAll = tvCategoryAll;
    this.tvManMore = tvManMore;
    this.tvNewMore = tvNewMore;
    this.tvRecommendMore = tvRecommendMore;
    this.tvWomanMore = tvWomanMore;
    this.vpBanner = vpBanner;
  }
}
