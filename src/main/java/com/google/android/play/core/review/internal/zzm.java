/*
 * Wraps another zzj task; running it calls zzt.zzm with the stored manager and task, and zzj.run
 * passes any exception thrown there to the completion source.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

final class zzm extends zzj {
   final zzt manager;
   final zzj task;

   public zzm(zzt manager, TaskCompletionSource<?> completionSource, zzj task) {
      super(completionSource);
      this.manager = manager;
      this.task = task;
   }

   @Override
   public final void zza() {
      zzt.zzm(this.manager, this.task);
   }
}
