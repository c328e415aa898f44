/*
 * Holds ad settings fixed to the preroll placement and always enabled; only skippability and delay
 * vary.
 */
package events;

public final class AdConfig {
  public final AdPlacement placement;
  public final boolean enabled;
  public final boolean skippable;
  public final Float delaySeconds;

  public AdConfig(boolean isSkippable, Float delay) {
    placement = AdPlacement.PREROLL;
    skippable = isSkippable;
    delaySeconds = delay;
    enabled = true;
  }
}
