/*
 * Callback contract for reporting a found click id together with which of the two channels
 * delivered it.
 */
package unnamed;

/** Receives a click id found on one of the channels, named by its source type. */
public interface ClickIdSource {

  void onClickIdResult(ClickIdSourceType sourceType, String clickId);

  /** The channels a click id can come from. */
  enum ClickIdSourceType {
    StickyBroadcast,
    ContentProvider
  }
}
