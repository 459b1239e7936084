/*
 * Provides a single shared observer of the system setting "navigationbar_is_min", which fans
 * changes out to registered listeners. register attaches it to the application's content resolver,
 * and onChange reads the setting and passes a flag plus a NavigationBarStyle to each listener.
 * Listeners may be added before or after register, but notifications need both an application and
 * at least one listener.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScreenNavObserver extends ContentObserver {
   /**
    * Set only once registration succeeds; it stops a second registerContentObserver call, though
    * register still replaces application every time.
    */
   public Boolean registered;
   public Application application;
   public ArrayList<TaskRunnable> listeners;

   public ScreenNavObserver() {
      // Binds the observer to the main looper, so onChange runs on the main thread.
      super(new Handler(Looper.getMainLooper()));
      this.registered = false;
   }

   /**
    * The marker is ignored; Holder passes null.
    */
   public ScreenNavObserver(ScreenNavObserver$AccessMarker marker) {
      this();
   }

   public static ScreenNavObserver getInstance() {
      return Holder.getInstance();
   }

   public void register(Application application) {
      this.application = application;
      if (this.application != null && this.application.getContentResolver() != null && !this.registered) {
         // If no URI comes back, nothing is registered and registered stays false, so a later
         // register call tries again.
         Uri uri = Settings.System.getUriFor("navigationbar_is_min");
         if (uri != null) {
            // Passing true also delivers changes to descendant URIs.
            this.application.getContentResolver().registerContentObserver(uri, true, this);
            this.registered = true;
         }

      }
   }

   public void addListener(TaskRunnable listener) {
      if (listener != null) {
         if (this.listeners == null) {
            this.listeners = new ArrayList<>();
         }

         // Duplicates are skipped by equals, so each listener is called once per change.
         if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
         }

      }
   }

   public void removeListener(TaskRunnable listener) {
      if (listener != null && this.listeners != null) {
         this.listeners.remove(listener);
      }

   }

   @Override
   public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      if (this.application != null && this.application.getContentResolver() != null) {
         if (this.listeners != null && !this.listeners.isEmpty()) {
            // An absent setting reads as 0 and so counts as CLASSIC.
            int isMin = Settings.System.getInt(this.application.getContentResolver(), "navigationbar_is_min", 0);
            NavigationBarStyle style;
            // Example: 0 gives CLASSIC with flag true, 1 gives GESTURES with flag false, and 2
            // gives CLASSIC with flag false.
            if (isMin == 0) {
               style = NavigationBarStyle.CLASSIC;
            } else if (isMin == 1) {
               style = NavigationBarStyle.GESTURES;
            } else {
               style = NavigationBarStyle.CLASSIC;
            }

            Iterator<TaskRunnable> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
               TaskRunnable listener = iterator.next();
               // The boolean is true only when the setting is exactly 0.
               listener.onNavigationBarChanged(isMin == 0, style);
            }

         }
      }
   }

   public static class Holder {
      /**
       * Built when Holder is first initialized, which happens on the first getInstance call.
       */
      public static final ScreenNavObserver INSTANCE = new ScreenNavObserver(null);

      public static ScreenNavObserver getInstance() {
         return INSTANCE;
      }
   }
}
