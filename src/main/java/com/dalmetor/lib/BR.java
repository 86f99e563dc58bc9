/*
 * Integer ids for bindable variables: _all is 0, and the others run from 1 to 7 in declaration
 * order.
 */
package com.dalmetor.lib;

/**
 * DataBinding生成的。。
 */
public class BR {
  public static final int _all = 0;

  public static final int HandCodeReprintVM = 1;

  public static final int bcrVM = 2;

  public static final int boxPackVM = 3;

  public static final int boxUnPackVM = 4;

  public static final int childBrandName = 5;

  public static final int gbcVM = 6;

  public static final int vm = 7;
}
