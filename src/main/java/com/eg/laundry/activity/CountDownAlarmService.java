/*
 * Runs a started service that schedules a one-shot wake-up alarm, which later restarts it with
 * COUNTDOWN_DONE to post a notification and play a sound. START schedules the alarm, STOP cancels
 * it, and the done action alerts the user. The sound is loaded once in onCreate and released in
 * onDestroy.
 */
package com.eg.laundry.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.IBinder;

import java.util.Random;

public class CountDownAlarmService extends Service
{
	private SoundPool soundPool;
	
	private int soundId;
	
	/**
	 * Sends a START intent carrying the countdown length in minutes.
	 */
	public static void startCountdown(Context context, int minutes)
	{
		final Intent intent = new Intent(context, CountDownAlarmService.class);
		intent.setAction("START");
		intent.putExtra("EXTRA_COUNTDOWN_TIME", minutes);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// Allows up to 2 sounds to play at the same time on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// load returns an id right away, while decoding happens in the background.
		soundId = soundPool.load(this, R.raw.remind, 1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		if (intent != null && intent.getAction() != null)
		{
			if (intent.getAction().equals("START"))
			{
				// Falls back to 30 minutes when the extra is missing.
				int minutes = intent.getIntExtra("EXTRA_COUNTDOWN_TIME", 30);
				final Intent doneIntent = new Intent(this, CountDownAlarmService.class);
				doneIntent.setAction("COUNTDOWN_DONE");
				// The START and STOP branches build equal PendingIntents (same request code and
				// action), so cancel matches a scheduled alarm, and a new START replaces the
				// pending one.
				PendingIntent operation = PendingIntent.getService(this, 0, doneIntent, PendingIntent.FLAG_IMMUTABLE);
				
				AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// The product is computed in int. For example, 30 gives 1,800,000 ms, but values
				// above about 35,791 minutes overflow.
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000, operation);
			}
			else if (intent.getAction().equals("STOP"))
			{
				final Intent doneIntent = new Intent(this, CountDownAlarmService.class);
				doneIntent.setAction("COUNTDOWN_DONE");
				PendingIntent operation = PendingIntent.getService(this, 0, doneIntent, PendingIntent.FLAG_IMMUTABLE);
				
				AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				am.cancel(operation);
			}
			else if (intent.getAction().equals("COUNTDOWN_DONE"))
			{
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher);
				// Android 8.0 and later require a channel before a notification can be shown.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					nm.createNotificationChannel(new NotificationChannel("countdown", "countdown", NotificationManager.IMPORTANCE_DEFAULT));
					builder.setChannelId("countdown");
				}
				Notification note = builder.build();
				note.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
				Random random = new Random(System.currentTimeMillis());
				// A random id means successive alerts usually stack instead of replacing each
				// other.
				nm.notify(random.nextInt(Integer.MAX_VALUE), note);
				soundPool.play(soundId, 1, 1, 1, 0, 1);
			}
		}
		
		// With START_STICKY the system may restart the service with a null intent, which the null
		// check above ignores.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		soundPool.release();
		super.onDestroy();
	}
}
