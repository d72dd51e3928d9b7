/*
 * Declares one method that injects dependencies into an existing OnCompletedBroadcastReceiver
 * instance.
 */
package com.velrovan.serbianbible.readingplan_reminder;

public interface OnCompletedBroadcastReceiver_GeneratedInjector {
  void injectOnCompletedBroadcastReceiver(
      OnCompletedBroadcastReceiver onCompletedBroadcastReceiver);
}
