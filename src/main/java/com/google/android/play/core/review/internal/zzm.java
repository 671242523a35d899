package com.google.android.play.core.review.internal;

import unnamed.ErrorListener;

/**
 * Task that passes the wrapped task to zzt.zzm.
 */
final class zzm extends zzj {
   final zzt zzb;
   final zzj zza;

   public zzm(zzt manager, ErrorListener errorListener, zzj task) {
      super(errorListener);
      this.zzb = manager;
      this.zza = task;
   }

   @Override
   public final void zza() {
      zzt.zzm(this.zzb, this.zza);
   }
}
