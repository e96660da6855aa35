// Stand-in for Oracle ADF Faces' RichDeclarativeComponentTag, which no registry serves.
// Does ADF's part when a page's tag runs: creates the component, fills its FacesBean
// and adds it to the current view.
package oracle.adfinternal.view.faces.taglib.region;

import javax.faces.context.FacesContext;
import javax.servlet.jsp.tagext.TagSupport;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;

public abstract class RichDeclarativeComponentTag extends TagSupport {

  protected abstract RichDeclarativeComponent createComponent();

  protected void setProperties(FacesBean facesBean) {
  }

  /**
   * Always creates a new component and appends it to the view root. The JSF component tags that
   * ADF builds on instead find or create the component under the enclosing tag's component.
   */
  public int doStartTag() {
    RichDeclarativeComponent component = createComponent();
    setProperties(component.getFacesBean());
    FacesContext.getCurrentInstance().getViewRoot().getChildren().add(component);
    return EVAL_BODY_INCLUDE;
  }
}
