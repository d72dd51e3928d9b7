/*
 * Declares one method that injects dependencies into an existing RebootBroadcastReceiver instance.
 */
package com.velrovan.serbianbible.readingplan_reminder;

public interface RebootBroadcastReceiver_GeneratedInjector {
  void injectRebootBroadcastReceiver(RebootBroadcastReceiver rebootBroadcastReceiver);
}
