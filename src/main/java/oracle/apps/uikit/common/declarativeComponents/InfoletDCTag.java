/*
 * Carries seven infolet attributes from the tag to an InfoletDCComponent whose content comes from
 * InfoletDC.jspx. Each setter only keeps the page's value expression. setProperties, after the
 * parent's own properties, copies each non-null expression into the FacesBean under a key with the
 * attribute's name, the same name InfoletDCComponent reads. release nulls every field so a reused
 * handler never applies an earlier tag's values.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class InfoletDCTag extends RichDeclarativeComponentTag {

  public String getComponentType() {
    return "oracle.apps.uikit.common.declarativeComponents.InfoletDCComponentType";
  }

  protected String getViewId() {
    return "/oracle/apps/uikit/common/declarativeComponents/InfoletDC.jspx";
  }

  /**
   * Returns the subclass so its String getters are available on the built component.
   */
  protected RichDeclarativeComponent createComponent() {
    return new InfoletDCComponent();
  }

  /**
   * Only stores the expression; it is evaluated later, when the component reads the bean property,
   * not when the tag runs.
   */
  public void setTitle(ValueExpression title) {
    _title = title;
  }

  public void setHasFront(ValueExpression hasFront) {
    _hasFront = hasFront;
  }

  public void setHasBack(ValueExpression hasBack) {
    _hasBack = hasBack;
  }

  public void setHasExpanded(ValueExpression hasExpanded) {
    _hasExpanded = hasExpanded;
  }

  public void setFrontSize(ValueExpression frontSize) {
    _frontSize = frontSize;
  }

  public void setBackSize(ValueExpression backSize) {
    _backSize = backSize;
  }

  public void setExpandedSize(ValueExpression expandedSize) {
    _expandedSize = expandedSize;
  }

  /**
   * Each attribute is guarded separately, so an attribute missing from the tag leaves its bean
   * property unchanged while the others are still set.
   */
  protected void setProperties(FacesBean facesBean) {
    super.setProperties(facesBean);
    if (_title != null) {
      facesBean.setValueExpression(_TITLE_KEY, _title);
    }
    if (_hasFront != null) {
      facesBean.setValueExpression(_HASFRONT_KEY, _hasFront);
    }
    if (_hasBack != null) {
      facesBean.setValueExpression(_HASBACK_KEY, _hasBack);
    }
    if (_hasExpanded != null) {
      facesBean.setValueExpression(_HASEXPANDED_KEY, _hasExpanded);
    }
    if (_frontSize != null) {
      facesBean.setValueExpression(_FRONTSIZE_KEY, _frontSize);
    }
    if (_backSize != null) {
      facesBean.setValueExpression(_BACKSIZE_KEY, _backSize);
    }
    if (_expandedSize != null) {
      facesBean.setValueExpression(_EXPANDEDSIZE_KEY, _expandedSize);
    }

  }

  /**
   * Runs after the parent's release. Clearing all seven fields keeps a reused handler from passing
   * a previous infolet's expressions to the next one.
   */
  public void release() {
    super.release();

    _title = null;
    _hasFront = null;
    _hasBack = null;
    _hasExpanded = null;
    _frontSize = null;
    _backSize = null;
    _expandedSize = null;
  }

  private ValueExpression _title;
  private ValueExpression _hasFront;
  private ValueExpression _hasBack;
  private ValueExpression _hasExpanded;
  private ValueExpression _frontSize;
  private ValueExpression _backSize;
  private ValueExpression _expandedSize;
  /**
   * The key strings match the names InfoletDCComponent passes to getAttributes().get.
   */
  private static final PropertyKey _TITLE_KEY = PropertyKey.createPropertyKey("title");
  private static final PropertyKey _HASFRONT_KEY = PropertyKey.createPropertyKey("hasFront");
  private static final PropertyKey _HASBACK_KEY = PropertyKey.createPropertyKey("hasBack");
  private static final PropertyKey _HASEXPANDED_KEY =
    PropertyKey.createPropertyKey("hasExpanded");
  private static final PropertyKey _FRONTSIZE_KEY = PropertyKey.createPropertyKey("frontSize");
  private static final PropertyKey _BACKSIZE_KEY = PropertyKey.createPropertyKey("backSize");
  private static final PropertyKey _EXPANDEDSIZE_KEY =
    PropertyKey.createPropertyKey("expandedSize");
}
