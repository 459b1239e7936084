// Stand-in for the ByteDance ad SDK's UAIDDelegate (the carrier-issued ad id): it looks up the
// device's SIM operator once, on a background thread; no carrier is asked, so no id is issued.
package com.bytedance.ad.common.uaid.identity;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.UaidInfo;

public final class UAIDDelegate {

  public static final UAIDDelegate INSTANCE = new UAIDDelegate();

  /** Hears the result of getUAIDInfoAsync. */
  public interface Callback {
    void onResult(UaidInfo info);
  }

  private final CountDownLatch done = new CountDownLatch(1);
  private volatile UaidInfo info;
  private boolean started;

  /** Starts the lookup if it has not started; the callback, if any, hears its result. */
  public void getUAIDInfoAsync(final Context context, final Callback callback) {
    synchronized (this) {
      if (!started) {
        started = true;
        new Thread(
                new Runnable() {
                  @Override
                  public void run() {
                    try {
                      TelephonyManager tm =
                          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                      info = new UaidInfo(tm == null ? null : tm.getSimOperator(), null);
                    } finally {
                      done.countDown();
                    }
                  }
                })
            .start();
      }
    }
    if (callback != null) {
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  callback.onResult(getUAIDInfoSync(context, Long.MAX_VALUE));
                }
              })
          .start();
    }
  }

  /** Waits up to timeoutMs for the lookup; an empty info when it has not finished by then. */
  public UaidInfo getUAIDInfoSync(Context context, long timeoutMs) {
    getUAIDInfoAsync(context, null);
    try {
      done.await(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    UaidInfo result = info;
    return result != null ? result : new UaidInfo(null, null);
  }
}
