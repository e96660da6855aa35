/*
 * Adds a String getter for the defaultView attribute.
 */
package oracle.apps.uikit.common.declarativeComponents;

public class CardViewListViewDCComponent extends CardViewListViewDC {

  public String getDefaultView() {
    return (String) getAttributes().get("defaultView");
  }
}
