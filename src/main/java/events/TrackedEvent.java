/*
 * Event types whose toString returns the label string instead of the constant name.
 */
package events;

public enum TrackedEvent {
  CLICK("click"),
  INVITATION_ACCEPTED("invitationAccept");

  public String label;

  TrackedEvent(String type) {
    label = type;
  }

  @Override
  public final String toString() {
    return label;
  }
}
