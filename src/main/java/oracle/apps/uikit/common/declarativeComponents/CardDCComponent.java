/*
 * Backs a card declarative component. Typed getters read the card's size, title, flip and
 * selection settings from the component's attribute map. Three handle methods pass title and
 * card-selection events on to method expressions stored in that same map. Each handler first marks
 * this component for partial re-render through the Trinidad request context, then invokes its
 * expression only when one is stored.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

import org.apache.myfaces.trinidad.context.RequestContext;

public class CardDCComponent extends RichDeclarativeComponent {

  /**
   * An attribute that was never set comes back as null. A value of another type throws
   * ClassCastException at the cast, so height must resolve to an Integer.
   */
  public Integer getHeight() {
    return (Integer) getAttributes().get("height");
  }

  public Integer getWidth() {
    return (Integer) getAttributes().get("width");
  }

  public Boolean getShowFlip() {
    return (Boolean) getAttributes().get("showFlip");
  }

  public String getTitle() {
    return (String) getAttributes().get("title");
  }

  public String getSubTitle() {
    return (String) getAttributes().get("subTitle");
  }

  public Boolean getTitleClickable() {
    return (Boolean) getAttributes().get("titleClickable");
  }

  public Boolean getSelectionMode() {
    return (Boolean) getAttributes().get("selectionMode");
  }

  public Boolean getSelected() {
    return (Boolean) getAttributes().get("selected");
  }

  public MethodExpression getTitleAction() {
    return (MethodExpression) getAttributes().get("titleAction");
  }

  /**
   * Writes to the same attribute key the getter reads, so the next handleTitleAction call invokes
   * this expression.
   */
  public void setTitleAction(MethodExpression titleAction) {
    getAttributes().put("titleAction", titleAction);
  }

  public MethodExpression getTitleActionListener() {
    return (MethodExpression) getAttributes().get("titleActionListener");
  }

  public void setTitleActionListener(MethodExpression titleActionListener) {
    getAttributes().put("titleActionListener", titleActionListener);
  }

  public MethodExpression getCardSelectActionListener() {
    return (MethodExpression) getAttributes().get("cardSelectActionListener");
  }

  public void setCardSelectActionListener(MethodExpression cardSelectActionListener) {
    getAttributes().put("cardSelectActionListener", cardSelectActionListener);
  }

  /**
   * Invokes the title action with no arguments and returns its outcome string. It returns null
   * when no action is set, which JSF navigation treats as staying on the current view. A
   * non-String result fails the cast.
   */
  public String handleTitleAction() {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);

    MethodExpression titleAction = getTitleAction();
    if (titleAction != null) {
      return (String) titleAction.invoke(
          FacesContext.getCurrentInstance().getELContext(), new Object[] {});
    }
    return null;
  }

  public void handleTitleActionListener(ActionEvent actionEvent) {
    // The partial re-render is requested before the null check, so the card refreshes even when no
    // listener is bound.
    RequestContext.getCurrentInstance().partialUpdateNotify(this);

    MethodExpression titleActionListener = getTitleActionListener();
    if (titleActionListener != null) {
      titleActionListener.invoke(FacesContext.getCurrentInstance().getELContext(),
          new Object[] { actionEvent });
    }
  }

  /**
   * Works like handleTitleActionListener but uses the card-selection listener, which receives the
   * same ActionEvent.
   */
  public void handleCardSelectActionListener(ActionEvent actionEvent) {
    RequestContext.getCurrentInstance().partialUpdateNotify(this);

    MethodExpression cardSelectActionListener = getCardSelectActionListener();
    if (cardSelectActionListener != null) {
      cardSelectActionListener.invoke(FacesContext.getCurrentInstance().getELContext(),
          new Object[] { actionEvent });
    }
  }
}
