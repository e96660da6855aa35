/*
 * Declares InfoletDC as a RichDeclarativeComponent subclass that adds no members.
 */
package oracle.apps.uikit.common.declarativeComponents;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class InfoletDC extends RichDeclarativeComponent {
}
