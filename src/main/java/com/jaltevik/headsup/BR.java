/*
 * Binding field ids; only _all (0), which ActivityGameBindingImpl's change handler matches.
 */
package com.jaltevik.headsup;

public class BR {
  public static final int _all = 0;
}
