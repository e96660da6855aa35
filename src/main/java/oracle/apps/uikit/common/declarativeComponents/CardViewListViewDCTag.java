/*
 * Carries the defaultView attribute from the tag to a CardViewListViewDCComponent whose content
 * comes from CardViewListViewDC.jspx. The setter stores the page's expression, and setProperties
 * copies it into the FacesBean only when present. release clears it so a reused handler starts
 * empty.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class CardViewListViewDCTag extends RichDeclarativeComponentTag {

  public String getComponentType() {
    return "oracle.apps.uikit.common.declarativeComponents.CardViewListViewDCComponentType";
  }

  protected String getViewId() {
    return "/oracle/apps/uikit/common/declarativeComponents/CardViewListViewDC.jspx";
  }

  protected RichDeclarativeComponent createComponent() {
    return new CardViewListViewDCComponent();
  }

  public void setDefaultView(ValueExpression defaultView) {
    _defaultView = defaultView;
  }

  protected void setProperties(FacesBean facesBean) {
    super.setProperties(facesBean);

    // When the tag omits defaultView, the bean property is left untouched and the component getter
    // returns whatever the bean already holds.
    if (_defaultView != null) {
      facesBean.setValueExpression(_DEFAULTVIEW_KEY, _defaultView);
    }
  }

  public void release() {
    super.release();

    _defaultView = null;
  }

  private ValueExpression _defaultView;
  private static final PropertyKey _DEFAULTVIEW_KEY = PropertyKey.createPropertyKey("defaultView");
}
