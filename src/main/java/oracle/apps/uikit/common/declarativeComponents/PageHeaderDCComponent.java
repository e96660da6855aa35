/*
 * Component backing the page header. Typed accessors read and write its attribute map, and eight
 * handler methods forward the four buttons' action and action-listener events to method
 * expressions supplied through those same attributes. Each handler first registers the component
 * with RequestContext for a partial update. It then looks up its expression and invokes it only
 * when one is set, so a missing binding does nothing beyond that update. The attribute names are
 * the strings PageHeaderDCTag uses for its property keys, and both sides must stay in step.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

import org.apache.myfaces.trinidad.context.RequestContext;

public class PageHeaderDCComponent extends RichDeclarativeComponent
{
  /**
   * Returns null when the attribute is unset, and a value of another type throws
   * ClassCastException from the cast.
   */
  public String getPageTitle() {
    return (String)getAttributes().get("pageTitle");
  }

  /**
   * The Boolean is null when unset, so unboxing it straight to boolean would throw
   * NullPointerException.
   */
  public Boolean getSaveButtonVisible() {
    return (Boolean)getAttributes().get("saveButtonVisible");
  }

  public Boolean getSaveAndCloseButtonVisible() {
    return (Boolean)getAttributes().get("saveAndCloseButtonVisible");
  }

  public Boolean getCancelButtonVisible() {
    return (Boolean)getAttributes().get("cancelButtonVisible");
  }

  public Boolean getDoneButtonVisible() {
    return (Boolean)getAttributes().get("doneButtonVisible");
  }

  /**
   * Null here makes handleSaveAction return null without invoking anything.
   */
  public MethodExpression getSaveAction() {
    return (MethodExpression)getAttributes().get("saveAction");
  }

  /**
   * Writes through the attribute map, so the next getSaveAction call and handleSaveAction see the
   * new expression.
   */
  public void setSaveAction(MethodExpression me) {
    getAttributes().put("saveAction", me);
  }

  public MethodExpression getSaveAndCloseAction() {
    return (MethodExpression)getAttributes().get("saveAndCloseAction");
  }

  public void setSaveAndCloseAction(MethodExpression me) {
    getAttributes().put("saveAndCloseAction", me);
  }

  public MethodExpression getCancelAction() {
    return (MethodExpression)getAttributes().get("cancelAction");
  }

  public void setCancelAction(MethodExpression me) {
    getAttributes().put("cancelAction", me);
  }

  public MethodExpression getDoneAction() {
    return (MethodExpression)getAttributes().get("doneAction");
  }

  public void setDoneAction(MethodExpression me) {
    getAttributes().put("doneAction", me);
  }

  public MethodExpression getSaveActionListener() {
    return (MethodExpression)getAttributes().get("saveActionListener");
  }

  public void setSaveActionListener(MethodExpression me) {
    getAttributes().put("saveActionListener", me);
  }

  public MethodExpression getSaveAndCloseActionListener() {
    return (MethodExpression)getAttributes().get("saveAndCloseActionListener");
  }

  public void setSaveAndCloseActionListener(MethodExpression me) {
    getAttributes().put("saveAndCloseActionListener", me);
  }

  public MethodExpression getCancelActionListener() {
    return (MethodExpression)getAttributes().get("cancelActionListener");
  }

  public void setCancelActionListener(MethodExpression me) {
    getAttributes().put("cancelActionListener", me);
  }

  public MethodExpression getDoneActionListener() {
    return (MethodExpression)getAttributes().get("doneActionListener");
  }

  public void setDoneActionListener(MethodExpression me) {
    getAttributes().put("doneActionListener", me);
  }

  /**
   * partialUpdateNotify comes before the lookup, so the component is marked for re-rendering even
   * when no saveAction is bound. The expression is invoked with no arguments, and its result is
   * cast to String as the navigation outcome. A null return keeps JSF on the current view, and a
   * non-String result fails the cast.
   */
  public String handleSaveAction() {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getSaveAction();
    if (me != null) {
      return (String)me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{});      
    }
    return null;
  }

  /**
   * Same flow as handleSaveAction, using the save-and-close binding.
   */
  public String handleSaveAndCloseAction() {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getSaveAndCloseAction();
    if (me != null) {
      return (String)me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{});      
    }
    return null;
  }

  /**
   * Same flow as handleSaveAction, using the cancel binding.
   */
  public String handleCancelAction() {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getCancelAction();
    if (me != null) {
      return (String)me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{});      
    }
    return null;
  }

  /**
   * Same flow as handleSaveAction, using the done binding.
   */
  public String handleDoneAction() {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getDoneAction();
    if (me != null) {
      return (String)me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{});      
    }
    return null;
  }

  /**
   * Passes the event as the single argument, so the bound method must take one ActionEvent
   * parameter, and any value it returns is discarded. Exceptions thrown by invoke propagate to the
   * caller.
   */
  public void handleSaveActionListener(ActionEvent event) {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getSaveActionListener();
    if (me != null) {
      me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{event});      
    }
  }

  /**
   * Same flow as handleSaveActionListener, using the save-and-close listener.
   */
  public void handleSaveAndCloseActionListener(ActionEvent event) {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getSaveAndCloseActionListener();
    if (me != null) {
      me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{event});      
    }
  }

  /**
   * Same flow as handleSaveActionListener, using the cancel listener.
   */
  public void handleCancelActionListener(ActionEvent event) {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getCancelActionListener();
    if (me != null) {
      me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{event});      
    }
  }

  /**
   * Same flow as handleSaveActionListener, using the done listener.
   */
  public void handleDoneActionListener(ActionEvent event) {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);
    MethodExpression me = getDoneActionListener();
    if (me != null) {
      me.invoke(FacesContext.getCurrentInstance().getELContext(), new Object[]{event});      
    }
  }  

}
