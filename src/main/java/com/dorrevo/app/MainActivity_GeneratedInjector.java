/*
 * Interface through which the activity's component fills in MainActivity's injected fields.
 */
package com.dorrevo.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
