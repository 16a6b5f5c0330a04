/*
 * Stand-in for the androidx.databinding runtime, which Maven Central does not serve: only the
 * members this app calls, written for this project.
 */
package androidx.databinding;

import android.view.View;

/** The base of every generated binding: holds the root view of the bound layout. */
public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }
}
