/*
 * Posts a notification when its broadcast arrives; tapping the notification reopens MainActivity.
 * onReceive delegates to showNotification, which reads the ticker, title and message from
 * resources and wraps the MainActivity intent in a PendingIntent. It posts under id 0, so each
 * later alarm replaces the earlier notification instead of adding another.
 */
package com.calrera.buttchallenge2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/** AlarmNotifyBroadcast class sets Notification when BroadcastReceiver for alarm intent is received.
 * Set NotificationManager for alarm intent.
 * */

public class AlarmNotifyBroadcast extends BroadcastReceiver {
	private NotificationManager mNotificationManager;


	@Override
	public void onReceive(Context context, Intent intent) {
		
		showNotification(context);
	}


	/* Method to set NotificationManager */
	private void showNotification(Context mContext) {
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		final Intent mIntent = new Intent(mContext,
				MainActivity.class);

		Resources mResources = mContext.getResources();
		int icon = R.drawable.notifi_icon;
		CharSequence tickerText = mResources.getString(R.string.NM_msg1);
		long time = System.currentTimeMillis();
		// CLEAR_TOP with SINGLE_TOP: if MainActivity is already in the task, the activities above
		// it are closed and the existing instance gets the intent instead of a new one being
		// created.
		mIntent.addFlags(
				  Intent.FLAG_ACTIVITY_CLEAR_TOP |
				  Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// With request code 0 and FLAG_UPDATE_CURRENT, every alarm reuses one PendingIntent and
		// updates its contents.
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(mContext, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// setAutoCancel removes the notification once the user taps it.
		Notification notification = new Notification.Builder(mContext).setSmallIcon(icon).setTicker(tickerText).setWhen(time)
				.setAutoCancel(true).setContentTitle(mResources.getString(R.string.NM_title))
				.setContentText(mResources.getString(R.string.NM_msg2)).setContentIntent(pendingNotificationIntent).build();
		mNotificationManager.notify(0, notification);
	}

}
