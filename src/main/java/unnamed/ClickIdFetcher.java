/*
 * A single call to fetch looks up the current sticky intent for this app's click-id action. Only
 * when that intent carries the payload extra is the payload reported to the listener as a
 * StickyBroadcast result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reads the click id left as a sticky broadcast (action: package name + ACTION_SUFFIX, JSON payload
 * in EXTRA_PAYLOAD) and hands the payload to its listener.
 */
public class ClickIdFetcher {

  public static final String ACTION_SUFFIX = ".action.CLICK_ID";
  public static final String EXTRA_PAYLOAD = "click_id_payload";

  public final Context context;
  public final ClickIdSource listener;

  public ClickIdFetcher(Context context, ClickIdSource listener) {
    this.context = context;
    this.listener = listener;
  }

  public void fetch() {
    // Building the action from the package name keeps click-id broadcasts for other apps from
    // matching.
    IntentFilter filter = new IntentFilter(context.getPackageName() + ACTION_SUFFIX);
    // A null receiver only reads the current sticky intent; nothing stays registered.
    Intent sticky =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED)
            : context.registerReceiver(null, filter);
    // A missing sticky intent and one without the extra both end silently, without any callback.
    String payload = sticky == null ? null : sticky.getStringExtra(EXTRA_PAYLOAD);
    if (payload != null) {
      listener.onClickIdResult(ClickIdSource.ClickIdSourceType.StickyBroadcast, payload);
    }
  }
}
