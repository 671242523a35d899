package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Base task whose failures go to an optional completion source; subclasses put their body in zza().
 */
public abstract class zzj implements Runnable {
   private final TaskCompletionSource<?> completionSource;

   /**
    * With no completion source, any Exception from zza() is dropped silently.
    */
   public zzj() {
      this.completionSource = null;
   }

   public final TaskCompletionSource<?> zzb() {
      return this.completionSource;
   }

   public zzj(TaskCompletionSource<?> completionSource) {
      this.completionSource = completionSource;
   }

   // Runs the task body and hands any failure to the completion source.
   @Override // java.lang.Runnable
   public final void run() {
      try {
         this.zza();
      } catch (Exception e) {
         this.zzc(e);
      }
   }

   public abstract void zza();

   /**
    * A null completion source means the exception is swallowed.
    */
   public final void zzc(Exception e) {
      if (completionSource != null) {
         completionSource.trySetException(e);
      }
   }
}
