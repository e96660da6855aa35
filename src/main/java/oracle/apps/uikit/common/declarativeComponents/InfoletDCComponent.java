/*
 * Exposes seven infolet attributes as String getters over the component's attribute map. hasFront,
 * hasBack and hasExpanded are also cast to String, so a value bound to any other type fails the
 * cast.
 */
package oracle.apps.uikit.common.declarativeComponents;

public class InfoletDCComponent extends InfoletDC {

  public String getTitle() {
    return (String) getAttributes().get("title");
  }

  public String getHasFront() {
    return (String) getAttributes().get("hasFront");
  }

  public String getHasBack() {
    return (String) getAttributes().get("hasBack");
  }

  public String getHasExpanded() {
    return (String) getAttributes().get("hasExpanded");
  }

  public String getFrontSize() {
    return (String) getAttributes().get("frontSize");
  }

  public String getBackSize() {
    return (String) getAttributes().get("backSize");
  }

  public String getExpandedSize() {
    return (String) getAttributes().get("expandedSize");
  }

}
