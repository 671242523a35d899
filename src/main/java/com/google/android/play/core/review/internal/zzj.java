package com.google.android.play.core.review.internal;

import unnamed.ErrorListener;

/**
 * Base task whose failures go to an optional listener; subclasses put their body in zza().
 */
public abstract class zzj implements Runnable {
   private final ErrorListener zza;

   /**
    * With no listener, any Exception from zza() is dropped silently.
    */
   public zzj() {
      this.zza = null;
   }

   public final ErrorListener zzb() {
      return this.zza;
   }

   public zzj(ErrorListener listener) {
      this.zza = listener;
   }

   // Runs the task body and hands any failure to the listener.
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
    * A null listener means the exception is swallowed.
    */
   public final void zzc(Exception e) {
      ErrorListener listener = this.zza;
      if (listener != null) {
         listener.reportFailure(e);
      }
   }
}
