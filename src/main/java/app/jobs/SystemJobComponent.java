/*
 * Resolves, from the application context, the component name of the WorkManager system job
 * service, so platform jobs can be pointed at that service.
 */
package app.jobs;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Logger;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobComponent {
  public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

  public final ComponentName component;

  public SystemJobComponent(@NonNull Context context) {
    // Any context of the app yields the same component.
    Context applicationContext = context.getApplicationContext();
    this.component = new ComponentName(applicationContext, SystemJobService.class);
  }
}
