/*
 * Tag handler for the infotiles declarative component. The JSP runtime calls the setters with the
 * expressions from the tag's attributes. setProperties then copies each expression that was given
 * onto the component's FacesBean, and release clears them afterwards. createComponent supplies the
 * InfotilesDCComponent instance that receives these properties.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class InfotilesDCTag extends RichDeclarativeComponentTag
{
  public String getComponentType()
  {
    return "oracle.apps.uikit.common.declarativeComponents.InfotilesDCComponentType";
  }

  protected String getViewId()
  {
    // Context-relative path of the JSPX page backing this component.
    return "/oracle/apps/uikit/common/declarativeComponents/InfotilesDC.jspx";
  }

  protected RichDeclarativeComponent createComponent()
  {
    return new InfotilesDCComponent();
  }

  /**
   * The expression is stored unevaluated, and nothing reaches the component until setProperties
   * runs.
   */
  public void setTileHeight(ValueExpression tileHeight)
  {
    _tileHeight = tileHeight;
  }

  public void setTileWidth(ValueExpression tileWidth)
  {
    _tileWidth = tileWidth;
  }

  public void setInfotilesLayout(ValueExpression infotilesLayout)
  {
    _infotilesLayout = infotilesLayout;
  }

  public void setTileSelectionActionListener(MethodExpression tileSelectionActionListener)
  {
    _tileSelectionActionListener = tileSelectionActionListener;
  }

  /**
   * Runs super first so the base attributes are applied, then binds only the non-null fields, so
   * an attribute left off the tag leaves its key unset on the bean. Value expressions go in
   * through setValueExpression and are resolved when read. The listener is stored as a plain value
   * through setProperty.
   */
  protected void setProperties(FacesBean bean)
  {
    super.setProperties(bean);

    if (_tileHeight != null)
    {
      bean.setValueExpression(_TILEHEIGHT_KEY, _tileHeight);
    }
    if (_tileWidth != null)
    {
      bean.setValueExpression(_TILEWIDTH_KEY, _tileWidth);
    }
    if (_infotilesLayout != null)
    {
      bean.setValueExpression(_INFOTILESLAYOUT_KEY, _infotilesLayout);
    }
    if (_tileSelectionActionListener != null)
    {
      bean.setProperty(_TILESELECTIONACTIONLISTENER_KEY, _tileSelectionActionListener);
    }
  }

  /**
   * Nulls every field after the base release so expressions from one tag use cannot carry into the
   * next use of a pooled handler.
   */
  public void release()
  {
    super.release();

    _tileHeight = null;
    _tileWidth = null;
    _infotilesLayout = null;
    _tileSelectionActionListener = null;
  }

  private ValueExpression _tileHeight;
  private ValueExpression _tileWidth;
  private ValueExpression _infotilesLayout;
  private MethodExpression _tileSelectionActionListener;


  /**
   * These key names are the attribute names the component sees, so each one must match the tag
   * attribute it carries.
   */
  private static final PropertyKey _TILEHEIGHT_KEY = 
    PropertyKey.createPropertyKey("tileHeight");
  private static final PropertyKey _TILEWIDTH_KEY = 
    PropertyKey.createPropertyKey("tileWidth");
  private static final PropertyKey _INFOTILESLAYOUT_KEY = 
    PropertyKey.createPropertyKey("infotilesLayout");
  private static final PropertyKey _TILESELECTIONACTIONLISTENER_KEY = 
    PropertyKey.createPropertyKey("tileSelectionActionListener");
}
