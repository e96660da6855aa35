/*
 * Carries the card tag's page attributes onto a CardDCComponent whose content comes from
 * CardDC.jspx. The JSP runtime hands each setter the expression written on the page, and the
 * setter only stores it in a field. setProperties then copies every non-null field into the
 * component's FacesBean under a key with the attribute's name. release clears all fields, so a
 * reused tag handler brings nothing into its next tag.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class CardDCTag extends RichDeclarativeComponentTag {

  public String getComponentType() {
    return "oracle.apps.uikit.common.declarativeComponents.CardDCComponentType";
  }

  /**
   * Page-definition file that supplies the markup this declarative component renders.
   */
  protected String getViewId() {
    return "/oracle/apps/uikit/common/declarativeComponents/CardDC.jspx";
  }

  /**
   * Returns the concrete subclass so the typed getters and the handle methods of CardDCComponent
   * exist on the built component.
   */
  protected RichDeclarativeComponent createComponent() {
    return new CardDCComponent();
  }

  /**
   * Nothing reaches the component here; the expression waits in its field until setProperties
   * runs.
   */
  public void setHeight(ValueExpression height) {
    _height = height;
  }

  public void setWidth(ValueExpression width) {
    _width = width;
  }

  public void setShowFlip(ValueExpression showFlip) {
    _showFlip = showFlip;
  }

  public void setTitle(ValueExpression title) {
    _title = title;
  }

  public void setSubTitle(ValueExpression subTitle) {
    _subTitle = subTitle;
  }

  public void setTitleClickable(ValueExpression titleClickable) {
    _titleClickable = titleClickable;
  }

  public void setSelectionMode(ValueExpression selectionMode) {
    _selectionMode = selectionMode;
  }

  public void setSelected(ValueExpression selected) {
    _selected = selected;
  }

  /**
   * The three action attributes arrive as MethodExpression rather than ValueExpression because
   * they name a method to call, not a value to read.
   */
  public void setTitleAction(MethodExpression titleAction) {
    _titleAction = titleAction;
  }

  public void setTitleActionListener(MethodExpression titleActionListener) {
    _titleActionListener = titleActionListener;
  }

  public void setCardSelectActionListener(MethodExpression cardSelectActionListener) {
    _cardSelectActionListener = cardSelectActionListener;
  }

  /**
   * super runs first so the inherited attributes are set before this tag's own. A null field means
   * the page omitted that attribute, and the bean property is left as it was rather than cleared.
   */
  protected void setProperties(FacesBean facesBean) {
    super.setProperties(facesBean);

    if (_height != null) {
      facesBean.setValueExpression(_HEIGHT_KEY, _height);
    }
    if (_width != null) {
      facesBean.setValueExpression(_WIDTH_KEY, _width);
    }
    if (_showFlip != null) {
      facesBean.setValueExpression(_SHOWFLIP_KEY, _showFlip);
    }
    if (_title != null) {
      facesBean.setValueExpression(_TITLE_KEY, _title);
    }
    if (_subTitle != null) {
      facesBean.setValueExpression(_SUBTITLE_KEY, _subTitle);
    }
    if (_titleClickable != null) {
      facesBean.setValueExpression(_TITLECLICKABLE_KEY, _titleClickable);
    }
    if (_selectionMode != null) {
      facesBean.setValueExpression(_SELECTIONMODE_KEY, _selectionMode);
    }
    if (_selected != null) {
      facesBean.setValueExpression(_SELECTED_KEY, _selected);
    }
    // Method expressions are stored with setProperty as plain values. The component's handle
    // methods later fetch them from the attributes and invoke them; they are not evaluated like
    // the value expressions above.
    if (_titleAction != null) {
      facesBean.setProperty(_TITLEACTION_KEY, _titleAction);
    }
    if (_titleActionListener != null) {
      facesBean.setProperty(_TITLEACTIONLISTENER_KEY, _titleActionListener);
    }
    if (_cardSelectActionListener != null) {
      facesBean.setProperty(_CARDSELECTACTIONLISTENER_KEY, _cardSelectActionListener);
    }
  }

  /**
   * Each field is reset after the parent's release. Without this, a reused handler would still
   * hold a previous tag's expressions and apply them to a later card that omits those attributes.
   */
  public void release() {
    super.release();

    _height = null;
    _width = null;
    _showFlip = null;
    _title = null;
    _subTitle = null;
    _titleClickable = null;
    _selectionMode = null;
    _selected = null;
    _titleAction = null;
    _titleActionListener = null;
    _cardSelectActionListener = null;
  }

  /**
   * Each field holds one attribute's expression from the page between its setter call and
   * setProperties.
   */
  private ValueExpression _height;
  private ValueExpression _width;
  private ValueExpression _showFlip;
  private ValueExpression _title;
  private ValueExpression _subTitle;
  private ValueExpression _titleClickable;
  private ValueExpression _selectionMode;
  private ValueExpression _selected;
  private MethodExpression _titleAction;
  private MethodExpression _titleActionListener;
  private MethodExpression _cardSelectActionListener;
  /**
   * Each key name is the same string CardDCComponent passes to getAttributes().get, so a value
   * stored under a key is what the matching getter reads.
   */
  private static final PropertyKey _HEIGHT_KEY = PropertyKey.createPropertyKey("height");
  private static final PropertyKey _WIDTH_KEY = PropertyKey.createPropertyKey("width");
  private static final PropertyKey _SHOWFLIP_KEY = PropertyKey.createPropertyKey("showFlip");
  private static final PropertyKey _TITLE_KEY = PropertyKey.createPropertyKey("title");
  private static final PropertyKey _SUBTITLE_KEY = PropertyKey.createPropertyKey("subTitle");
  private static final PropertyKey _TITLECLICKABLE_KEY =
    PropertyKey.createPropertyKey("titleClickable");
  private static final PropertyKey _SELECTIONMODE_KEY = PropertyKey.createPropertyKey("selectionMode");
  private static final PropertyKey _SELECTED_KEY = PropertyKey.createPropertyKey("selected");
  private static final PropertyKey _TITLEACTION_KEY = PropertyKey.createPropertyKey("titleAction");
  private static final PropertyKey _TITLEACTIONLISTENER_KEY =
    PropertyKey.createPropertyKey("titleActionListener");
  private static final PropertyKey _CARDSELECTACTIONLISTENER_KEY =
    PropertyKey.createPropertyKey("cardSelectActionListener");
}
