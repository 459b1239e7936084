/*
 * Callback with two outcomes: failure without data, or a tag with a click id.
 */
package unnamed;

/** Answer of a ClickIdRequester: the click id with the tag of where it came from, or a failure. */
public interface ClickIdCallback {

  void onFailure();

  void onSuccess(String tag, String clickId);
}
