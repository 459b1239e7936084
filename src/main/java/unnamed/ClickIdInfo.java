/*
 * Immutable record of one click id with its app channel, nature and source type. ClickIdStorage
 * saves its fields and builds it back from them.
 */
package unnamed;

/** One click id with its app channel, nature and the channel it came through. */
public class ClickIdInfo {

  public final String clickId;
  public final String appChannel;
  public final String clickIdNature;
  public final ClickIdSource.ClickIdSourceType source;

  public ClickIdInfo(
      String clickId,
      String appChannel,
      String clickIdNature,
      ClickIdSource.ClickIdSourceType source) {
    this.clickId = clickId;
    this.appChannel = appChannel;
    this.clickIdNature = clickIdNature;
    this.source = source;
  }

  /** The source type's name, or null when the id has no known source. */
  public String getSource() {
    // The name() text is what ClickIdStorage stores, and valueOf there turns it back into the
    // constant.
    return source == null ? null : source.name();
  }
}
