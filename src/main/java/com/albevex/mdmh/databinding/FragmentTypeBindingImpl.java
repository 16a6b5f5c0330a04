/*
 * Finds rvFavoriteList and then tvEmpty under the root, matching the parameter order, and passes
 * them to the base constructor with no observable fields to track.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class FragmentTypeBindingImpl extends FragmentTypeBinding {
  public FragmentTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.rvFavoriteList),
        root.findViewById(R.id.tvEmpty));
  }
}
