/*
 * Declares one method that injects dependencies into an existing ReminderAlarmReceiver instance.
 */
package com.velrovan.serbianbible.readingplan_reminder;

public interface ReminderAlarmReceiver_GeneratedInjector {
  void injectReminderAlarmReceiver(ReminderAlarmReceiver reminderAlarmReceiver);
}
