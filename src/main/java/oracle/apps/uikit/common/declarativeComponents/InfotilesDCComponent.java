/*
 * Backs an infotiles declarative component. Getters read tile size and layout from the attribute
 * map. The selection-listener setter and getter share one attribute key.
 * handleTileSelectionActionListener requests a partial re-render of this component and then
 * invokes the stored listener with the event, if one is set.
 */
package oracle.apps.uikit.common.declarativeComponents;

import javax.el.MethodExpression;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

import org.apache.myfaces.trinidad.context.RequestContext;

public class InfotilesDCComponent extends RichDeclarativeComponent {
      
      /**
       * Null when unset; any non-Integer value throws ClassCastException at the cast.
       */
      public Integer getTileHeight() {
          return (Integer)getAttributes().get("tileHeight");
      }
  
      public Integer getTileWidth() {
          return (Integer)getAttributes().get("tileWidth");
      }
  
      public String getInfotilesLayout() {
          return (String)getAttributes().get("infotilesLayout");
      }
  
      public MethodExpression getTileSelectionActionListener() {
          return (MethodExpression)getAttributes().get("tileSelectionActionListener");
      }
  
      public void setTileSelectionActionListener(MethodExpression tileSelectionActionListener) {
          getAttributes().put("tileSelectionActionListener", tileSelectionActionListener);
      }

      /**
       * The re-render request comes before the null check, so the tiles refresh even when no
       * selection listener is bound. The listener receives the original ActionEvent as its only
       * argument.
       */
      public void handleTileSelectionActionListener(ActionEvent event) {
          RequestContext.getCurrentInstance().partialUpdateNotify(this);
          MethodExpression listener = getTileSelectionActionListener();
          if (listener != null) {
              listener.invoke(FacesContext.getCurrentInstance().getELContext(),
                              new Object[] { event }); 
          }
      }
  
  
}
