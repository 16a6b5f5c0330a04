package com.albevex.mdmh;

/**
 * A class containing data binding IDs.
 */
public class BR {
  /**
   * Keys must match InnerBrLookup, which maps 0 to "_all" and 1 to "m".
   */
  public static final int _all = 0;

  public static final int m = 1;
}
