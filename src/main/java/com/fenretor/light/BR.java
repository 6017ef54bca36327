/*
 * Integer ids for bindable variables; setVariable matches vm, id 1, against these.
 */
package com.fenretor.light;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
