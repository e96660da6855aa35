// Stand-in for Oracle ADF Faces' RichDeclarativeComponent, which no registry serves.
// A plain Trinidad component: getAttributes() reads the FacesBean that the tag fills.
package oracle.adf.view.rich.component.rich.fragment;

import org.apache.myfaces.trinidad.component.UIXPanel;

public class RichDeclarativeComponent extends UIXPanel {
}
