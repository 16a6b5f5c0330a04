/*
 * Base binding for the comic detail screen. It holds the cover image, the chapter list and three
 * texts as final fields, set once by the constructor. ActivityComicDetailBindingImpl supplies the
 * views, and ComicDetailActivity reads the fields from initView onward.
 */
package com.albevex.mdmh.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityComicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  protected ActivityComicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      RecyclerView rvChapters,
      TextView tvFavorite,
      TextView tvName,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.rvChapters = rvChapters;
    this.tvFavorite = tvFavorite;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }
}
