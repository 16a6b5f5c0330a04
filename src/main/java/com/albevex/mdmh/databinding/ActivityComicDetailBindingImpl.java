/*
 * Finds the five views by id in root and passes them with no observed fields. The argument order
 * has to follow the base constructor, since two of the five parameters share the TextView type.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.albevex.mdmh.R;

public class ActivityComicDetailBindingImpl extends ActivityComicDetailBinding {
  public ActivityComicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivCover),
        root.findViewById(R.id.rvChapters),
        root.findViewById(R.id.tvFavorite),
        root.findViewById(R.id.tvName),
        root.findViewById(R.id.tvStatus));
  }
}
