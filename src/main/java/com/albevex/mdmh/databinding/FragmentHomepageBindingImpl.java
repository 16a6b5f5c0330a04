/*
 * Builds the home page binding from an inflated root by finding each of its seventeen views by id
 * and handing them to the base constructor with a local field count of zero.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {
  public FragmentHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The ids are listed in the base constructor's parameter order. Adding a view means adding a
    // field, a parameter and a lookup, each at the same position.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.indicator1),
        root.findViewById(R.id.indicator2),
        root.findViewById(R.id.indicator3),
        root.findViewById(R.id.llCategoryFantasy),
        root.findViewById(R.id.llCategoryFunny),
        root.findViewById(R.id.llCategoryHot),
        root.findViewById(R.id.llCategoryLove),
        root.findViewById(R.id.rvManBookList),
        root.findViewById(R.id.rvRecentUpdates),
        root.findViewById(R.id.rvRemBookList),
        root.findViewById(R.id.rvWomanBookList),
        root.findViewById(R.id.tvCategoryAll),
        root.findViewById(R.id.tvManMore),
        root.findViewById(R.id.tvNewMore),
        root.findViewById(R.id.tvRecommendMore),
        root.findViewById(R.id.tvWomanMore),
        root.findViewById(R.id.vpBanner));
  }
}
