/*
 * Tag handler for the page header declarative component, following the same lifecycle as the
 * infotiles tag. The JSP runtime calls the setters with each attribute's expression, setProperties
 * copies the non-null ones onto the component's FacesBean, and release clears them. It carries
 * thirteen attributes: five value expressions for the title and the four button-visibility flags,
 * and eight method expressions for the four actions and four action listeners. The property key
 * names match the attribute names PageHeaderDCComponent reads, which is how its handler methods
 * find the bound expressions.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class PageHeaderDCTag extends RichDeclarativeComponentTag
{

  public String getComponentType()
  {
    return "oracle.apps.uikit.common.declarativeComponents.PageHeaderDCComponentType";
  }
  
  /**
   * Context-relative path of the JSPX page backing this component.
   */
  protected String getViewId()
  {
    return "/oracle/apps/uikit/common/declarativeComponents/PageHeaderDC.jspx";
  }
  
  /**
   * Returns a PageHeaderDCComponent so the handler methods and typed accessors declared there
   * exist on the created instance.
   */
  protected RichDeclarativeComponent createComponent()
  {
    return new PageHeaderDCComponent();
  }
  
  /**
   * Stored unevaluated and resolved when the component reads it, where getPageTitle casts the
   * result to String.
   */
  public void setPageTitle( ValueExpression pageTitle) {
    _pageTitle = pageTitle;
  }

    /**
     * The visibility expressions must yield Boolean or null, because the component's getters cast
     * the value to Boolean.
     */
    public void setSaveButtonVisible( ValueExpression saveButtonVisible) {
      _saveButtonVisible = saveButtonVisible;
    }

    public void setSaveAndCloseButtonVisible( ValueExpression saveAndCloseButtonVisible) {
      _saveAndCloseButtonVisible = saveAndCloseButtonVisible;
    }

    public void setCancelButtonVisible( ValueExpression cancelButtonVisible) {
      _cancelButtonVisible = cancelButtonVisible;
    }

    public void setDoneButtonVisible( ValueExpression doneButtonVisible) {
      _doneButtonVisible = doneButtonVisible;
    }

    /**
     * Action setters keep the expression for setProperties. The component's matching handle method
     * invokes it with no arguments and casts the result to String.
     */
    public void setSaveAction( MethodExpression saveAction) {
      _saveAction = saveAction;
    }

    public void setSaveAndCloseAction( MethodExpression saveAndCloseAction) {
      _saveAndCloseAction = saveAndCloseAction;
    }

    public void setCancelAction( MethodExpression cancelAction) {
      _cancelAction = cancelAction;
    }

    public void setDoneAction( MethodExpression doneAction) {
      _doneAction = doneAction;
    }

    /**
     * Listener setters keep the expression for setProperties. The component invokes it with the
     * ActionEvent as the sole argument, so the bound method needs that single parameter.
     */
    public void setSaveActionListener( MethodExpression saveActionListener) {
      _saveActionListener = saveActionListener;
    }

    public void setSaveAndCloseActionListener( MethodExpression saveAndCloseActionListener) {
      _saveAndCloseActionListener = saveAndCloseActionListener;
    }

    public void setCancelActionListener( MethodExpression cancelActionListener) {
      _cancelActionListener = cancelActionListener;
    }

    public void setDoneActionListener( MethodExpression doneActionListener) {
      _doneActionListener = doneActionListener;
    }

  /**
   * Value expressions are bound with setValueExpression, so the bean resolves them when the
   * attribute is read. The eight method expressions are stored with setProperty as plain values,
   * because the component fetches them as MethodExpression objects and invokes them itself. Only
   * non-null fields are applied, so omitted attributes stay unset and the component's getters
   * return null for them.
   */
  protected void setProperties(FacesBean bean)
  {
    super.setProperties(bean);
    if (_pageTitle != null) {
      bean.setValueExpression(_PAGETITLE_KEY, _pageTitle);
    }
    if (_saveButtonVisible != null) {
      bean.setValueExpression(_SAVEBUTTONVISIBLE_KEY, _saveButtonVisible);
    }
    if (_saveAndCloseButtonVisible != null) {
      bean.setValueExpression(_SAVEANDCLOSEBUTTONVISIBLE_KEY, _saveAndCloseButtonVisible);
    }
    if (_cancelButtonVisible != null) {
      bean.setValueExpression(_CANCELBUTTONVISIBLE_KEY, _cancelButtonVisible);
    }
    if (_doneButtonVisible != null) {
      bean.setValueExpression(_DONEBUTTONVISIBLE_KEY, _doneButtonVisible);
    }
    // From here on every binding is a MethodExpression stored as it is rather than evaluated.
    if (_saveAction != null) {
      bean.setProperty(_SAVEACTION_KEY, _saveAction);
    }
    if (_saveAndCloseAction != null) {
      bean.setProperty(_SAVEANDCLOSEACTION_KEY, _saveAndCloseAction);
    }
    if (_cancelAction != null) {
      bean.setProperty(_CANCELACTION_KEY, _cancelAction);
    }
    if (_doneAction != null) {
      bean.setProperty(_DONEACTION_KEY, _doneAction);
    }
    if (_saveActionListener != null) {
      bean.setProperty(_SAVEACTIONLISTENER_KEY, _saveActionListener);
    }
    if (_saveAndCloseActionListener != null) {
      bean.setProperty(_SAVEANDCLOSEACTIONLISTENER_KEY, _saveAndCloseActionListener);
    }
    if (_cancelActionListener != null) {
      bean.setProperty(_CANCELACTIONLISTENER_KEY, _cancelActionListener);
    }
    if (_doneActionListener != null) {
      bean.setProperty(_DONEACTIONLISTENER_KEY, _doneActionListener);
    }
  }

  /**
   * Clears all thirteen fields after the base release so a reused handler starts with none of the
   * previous tag's expressions.
   */
  public void release()
  {
    super.release();
    _pageTitle = null;
    _saveButtonVisible = null;
    _saveAndCloseButtonVisible = null;
    _cancelButtonVisible = null;
    _doneButtonVisible = null;
    _saveAction = null;
    _saveAndCloseAction = null;
    _cancelAction = null;
    _doneAction = null;
    _saveActionListener = null;
    _saveAndCloseActionListener = null;
    _cancelActionListener = null;
    _doneActionListener = null;
  }
   
  /**
   * Per-tag state, held only between the setter calls and setProperties.
   */
  private ValueExpression _pageTitle;
  private ValueExpression _saveButtonVisible;
  private ValueExpression _saveAndCloseButtonVisible;
  private ValueExpression _cancelButtonVisible;
  private ValueExpression _doneButtonVisible;
  private MethodExpression _saveAction;
  private MethodExpression _saveAndCloseAction;
  private MethodExpression _cancelAction;
  private MethodExpression _doneAction;
  private MethodExpression _saveActionListener;
  private MethodExpression _saveAndCloseActionListener;
  private MethodExpression _cancelActionListener;
  private MethodExpression _doneActionListener;


  /**
   * Each key name equals the attribute string PageHeaderDCComponent uses, for example "saveAction"
   * here and in getSaveAction, so the two must be renamed together.
   */
  private static final PropertyKey _PAGETITLE_KEY = 
    PropertyKey.createPropertyKey("pageTitle");
  private static final PropertyKey _SAVEBUTTONVISIBLE_KEY = 
    PropertyKey.createPropertyKey("saveButtonVisible");
  private static final PropertyKey _SAVEANDCLOSEBUTTONVISIBLE_KEY = 
    PropertyKey.createPropertyKey("saveAndCloseButtonVisible");
  private static final PropertyKey _CANCELBUTTONVISIBLE_KEY = 
    PropertyKey.createPropertyKey("cancelButtonVisible");
  private static final PropertyKey _DONEBUTTONVISIBLE_KEY = 
    PropertyKey.createPropertyKey("doneButtonVisible");
  private static final PropertyKey _SAVEACTION_KEY = 
    PropertyKey.createPropertyKey("saveAction");
  private static final PropertyKey _SAVEANDCLOSEACTION_KEY = 
    PropertyKey.createPropertyKey("saveAndCloseAction");
  private static final PropertyKey _CANCELACTION_KEY = 
    PropertyKey.createPropertyKey("cancelAction");
  private static final PropertyKey _DONEACTION_KEY = 
    PropertyKey.createPropertyKey("doneAction");
  private static final PropertyKey _SAVEACTIONLISTENER_KEY = 
    PropertyKey.createPropertyKey("saveActionListener");
  private static final PropertyKey _SAVEANDCLOSEACTIONLISTENER_KEY = 
    PropertyKey.createPropertyKey("saveAndCloseActionListener");
  private static final PropertyKey _CANCELACTIONLISTENER_KEY = 
    PropertyKey.createPropertyKey("cancelActionListener");
  private static final PropertyKey _DONEACTIONLISTENER_KEY = 
    PropertyKey.createPropertyKey("doneActionListener");
}
