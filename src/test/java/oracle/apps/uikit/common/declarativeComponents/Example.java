/*
 * Builds a mock JSF host and uses it to run the declarative component tags outside a page.
 * startHost must run first: it creates the FacesContext with an Apache EL factory and EL context,
 * attaches a Trinidad RequestContext and puts a Page bean in request scope as page. The value,
 * action and listener helpers parse expressions against that EL context. The tag factories bind
 * attributes to Page properties and methods, and run executes a tag and returns the component it
 * added. Page's listeners record the last call, which main prints after each handler.
 */
package oracle.apps.uikit.common.declarativeComponents;

import java.util.List;

import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.StandardELContext;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.el.ExpressionFactoryImpl;
import org.apache.myfaces.test.el.FacesScopedAttributeELResolver;
import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.trinidadinternal.context.RequestContextFactoryImpl;

/**
 * Runs the five components from their tags. ADF, the host, is not here: this class does
 * its part (a FacesContext, Trinidad's RequestContext, a page bean in request scope).
 */
public class Example {

  /** The page's bean: the values that the tags' attributes name and the methods they bind. */
  public static class Page {
    /**
     * Both stay null until a listener runs; each call overwrites them, so they hold only the most
     * recent listener and its event.
     */
    public String heard;
    public ActionEvent event;

    public String getPageTitle() { return "Expense Reports"; }
    /**
     * An is-getter, so EL exposes it as page.editable; many flags read this one property, some
     * through a negation.
     */
    public boolean isEditable() { return true; }
    /**
     * Integer getters feed the Integer.class expressions for sizes without coercion.
     */
    public Integer getCardHeight() { return 320; }
    public Integer getCardWidth() { return 240; }
    public String getCardTitle() { return "Travel"; }
    public String getCardSubTitle() { return "3 pending"; }
    public boolean isCardSelected() { return false; }
    public String getDefaultView() { return "card"; }
    public String getInfoletTitle() { return "Budget"; }
    public String getFrontSize() { return "1x1"; }
    public String getExpandedSize() { return "2x2"; }
    public Integer getTileHeight() { return 100; }
    public Integer getTileWidth() { return 150; }
    public String getTilesLayout() { return "horizontal"; }

    /**
     * Action methods take no arguments and return an outcome string, matching the signature that
     * action() asks for.
     */
    public String save() { return "saved"; }
    public String saveAndClose() { return "closed"; }
    public String cancel() { return "cancelled"; }
    public String done() { return "done"; }
    public String openCard() { return "cardDetail"; }

    /**
     * Listener methods return void and take one ActionEvent, matching the signature that
     * listener() asks for.
     */
    public void onSave(ActionEvent e) { hear("onSave", e); }
    public void onSaveAndClose(ActionEvent e) { hear("onSaveAndClose", e); }
    public void onCancel(ActionEvent e) { hear("onCancel", e); }
    public void onDone(ActionEvent e) { hear("onDone", e); }
    public void onTitle(ActionEvent e) { hear("onTitle", e); }
    public void onCardSelect(ActionEvent e) { hear("onCardSelect", e); }
    public void onTileSelect(ActionEvent e) { hear("onTileSelect", e); }

    private void hear(String listener, ActionEvent e) {
      heard = listener;
      event = e;
    }
  }

  /**
   * One factory serves both the application and the helpers below, so every expression is parsed
   * by the same EL implementation.
   */
  private static final ExpressionFactory _EXPRESSIONS = new ExpressionFactoryImpl();

  /** Sets up the host's FacesContext and RequestContext, with the page bean in request scope. */
  public static Page startHost() {
    MockServletContext servletContext = new MockServletContext();
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setServletContext(servletContext);
    MockExternalContext22 externalContext =
      new MockExternalContext22(servletContext, request, new MockHttpServletResponse());
    MockFacesContext22 facesContext = new MockFacesContext22(externalContext);
    MockApplication22 application = new MockApplication22();
    application.setExpressionFactory(_EXPRESSIONS);
    facesContext.setApplication(application);
    // run appends each component to this view root, so it must exist before any tag runs.
    facesContext.setViewRoot(new UIViewRoot());
    // The real EL's own resolvers, since the test kit's print debug lines for each bean property.
    StandardELContext elContext = new StandardELContext(_EXPRESSIONS);
    // Resolves the top-level name page from the request map; the standard context's own resolvers
    // then read its properties and call its methods.
    elContext.addELResolver(new FacesScopedAttributeELResolver());
    // Registered so that resolvers that look up the FacesContext from the ELContext can find it.
    elContext.putContext(FacesContext.class, facesContext);
    facesContext.setELContext(elContext);
    // The returned context is not kept: creating it makes it the current instance, where
    // RequestContext.getCurrentInstance finds it and the test's tearDown releases it.
    new RequestContextFactoryImpl().createContext(externalContext);
    Page page = new Page();
    // Stored under the key page, the name every expression below starts from.
    externalContext.getRequestMap().put("page", page);
    return page;
  }

  /**
   * Needs startHost first, since it reads the current FacesContext; the expected type makes EL
   * coerce the result, e.g. a boolean true to "true" for String.class.
   */
  public static ValueExpression value(String expression, Class<?> type) {
    return _EXPRESSIONS.createValueExpression(
        FacesContext.getCurrentInstance().getELContext(), expression, type);
  }

  /**
   * Expects a String result and no parameters, so "#{page.save}" binds Page.save().
   */
  public static MethodExpression action(String expression) {
    return _EXPRESSIONS.createMethodExpression(
        FacesContext.getCurrentInstance().getELContext(), expression, String.class, new Class<?>[0]);
  }

  /**
   * Expects a void result and one ActionEvent parameter, so "#{page.onSave}" binds Page.onSave.
   */
  public static MethodExpression listener(String expression) {
    return _EXPRESSIONS.createMethodExpression(FacesContext.getCurrentInstance().getELContext(),
        expression, Void.TYPE, new Class<?>[] { ActionEvent.class });
  }

  /** Runs the tag as a page does and returns the component that it added to the view. */
  public static RichDeclarativeComponent run(RichDeclarativeComponentTag tag) throws Exception {
    // doStartTag creates the component, fills its FacesBean through setProperties and appends it
    // to the view root.
    tag.doStartTag();
    tag.doEndTag();
    // The released-tag test runs the same tag object again after this call and expects none of its
    // earlier attributes to be set.
    tag.release();
    List<UIComponent> children = FacesContext.getCurrentInstance().getViewRoot().getChildren();
    // Components accumulate on the view root across runs within one host, so the last child is the
    // one this run just appended.
    return (RichDeclarativeComponent) children.get(children.size() - 1);
  }

  public static PageHeaderDCTag pageHeaderTag() {
    PageHeaderDCTag tag = new PageHeaderDCTag();
    tag.setPageTitle(value("#{page.pageTitle}", String.class));
    // editable is true, so the three buttons show and the done button, bound to the negation, is
    // hidden.
    tag.setSaveButtonVisible(value("#{page.editable}", Boolean.class));
    tag.setSaveAndCloseButtonVisible(value("#{page.editable}", Boolean.class));
    tag.setCancelButtonVisible(value("#{page.editable}", Boolean.class));
    tag.setDoneButtonVisible(value("#{!page.editable}", Boolean.class));
    // No done action is bound here, so handleDoneAction returns null unless the caller sets one.
    tag.setSaveAction(action("#{page.save}"));
    tag.setSaveAndCloseAction(action("#{page.saveAndClose}"));
    tag.setCancelAction(action("#{page.cancel}"));
    tag.setSaveActionListener(listener("#{page.onSave}"));
    tag.setSaveAndCloseActionListener(listener("#{page.onSaveAndClose}"));
    tag.setCancelActionListener(listener("#{page.onCancel}"));
    tag.setDoneActionListener(listener("#{page.onDone}"));
    return tag;
  }

  public static CardDCTag cardTag() {
    CardDCTag tag = new CardDCTag();
    tag.setHeight(value("#{page.cardHeight}", Integer.class));
    tag.setWidth(value("#{page.cardWidth}", Integer.class));
    // showFlip, titleClickable and selectionMode all follow page.editable, so they read true.
    tag.setShowFlip(value("#{page.editable}", Boolean.class));
    tag.setTitle(value("#{page.cardTitle}", String.class));
    tag.setSubTitle(value("#{page.cardSubTitle}", String.class));
    tag.setTitleClickable(value("#{page.editable}", Boolean.class));
    tag.setSelectionMode(value("#{page.editable}", Boolean.class));
    tag.setSelected(value("#{page.cardSelected}", Boolean.class));
    tag.setTitleAction(action("#{page.openCard}"));
    tag.setTitleActionListener(listener("#{page.onTitle}"));
    tag.setCardSelectActionListener(listener("#{page.onCardSelect}"));
    return tag;
  }

  public static CardViewListViewDCTag cardViewListViewTag() {
    CardViewListViewDCTag tag = new CardViewListViewDCTag();
    tag.setDefaultView(value("#{page.defaultView}", String.class));
    return tag;
  }

  public static InfoletDCTag infoletTag() {
    InfoletDCTag tag = new InfoletDCTag();
    tag.setTitle(value("#{page.infoletTitle}", String.class));
    // String-typed bindings over a boolean property: EL turns true into "true" here and the
    // negated hasExpanded into "false".
    tag.setHasFront(value("#{page.editable}", String.class));
    tag.setHasBack(value("#{page.editable}", String.class));
    tag.setHasExpanded(value("#{!page.editable}", String.class));
    tag.setFrontSize(value("#{page.frontSize}", String.class));
    // backSize reuses page.frontSize, so both read "1x1".
    tag.setBackSize(value("#{page.frontSize}", String.class));
    tag.setExpandedSize(value("#{page.expandedSize}", String.class));
    return tag;
  }

  public static InfotilesDCTag infotilesTag() {
    InfotilesDCTag tag = new InfotilesDCTag();
    tag.setTileHeight(value("#{page.tileHeight}", Integer.class));
    tag.setTileWidth(value("#{page.tileWidth}", Integer.class));
    tag.setInfotilesLayout(value("#{page.tilesLayout}", String.class));
    tag.setTileSelectionActionListener(listener("#{page.onTileSelect}"));
    return tag;
  }

  public static void main(String[] args) throws Exception {
    // One host serves every run, so page.heard printed after each listener call names the method
    // that the call reached.
    Page page = startHost();

    PageHeaderDCComponent header = (PageHeaderDCComponent) run(pageHeaderTag());
    System.out.println("PageHeaderDC: pageTitle=" + header.getPageTitle()
        + " saveButtonVisible=" + header.getSaveButtonVisible()
        + " saveAndCloseButtonVisible=" + header.getSaveAndCloseButtonVisible()
        + " cancelButtonVisible=" + header.getCancelButtonVisible()
        + " doneButtonVisible=" + header.getDoneButtonVisible());
    System.out.println("  Save -> " + header.handleSaveAction());
    header.handleSaveActionListener(new ActionEvent(header));
    System.out.println("  Save listener -> page." + page.heard);
    System.out.println("  Save and Close -> " + header.handleSaveAndCloseAction());
    header.handleSaveAndCloseActionListener(new ActionEvent(header));
    System.out.println("  Save and Close listener -> page." + page.heard);
    System.out.println("  Cancel -> " + header.handleCancelAction());
    header.handleCancelActionListener(new ActionEvent(header));
    System.out.println("  Cancel listener -> page." + page.heard);
    // pageHeaderTag binds no done action, so this prints null while the done listener still
    // reaches the page.
    System.out.println("  Done (no action bound) -> " + header.handleDoneAction());
    header.handleDoneActionListener(new ActionEvent(header));
    System.out.println("  Done listener -> page." + page.heard);

    CardDCComponent card = (CardDCComponent) run(cardTag());
    System.out.println("CardDC: height=" + card.getHeight() + " width=" + card.getWidth()
        + " showFlip=" + card.getShowFlip() + " title=" + card.getTitle()
        + " subTitle=" + card.getSubTitle() + " titleClickable=" + card.getTitleClickable()
        + " selectionMode=" + card.getSelectionMode() + " selected=" + card.getSelected());
    System.out.println("  Title -> " + card.handleTitleAction());
    card.handleTitleActionListener(new ActionEvent(card));
    System.out.println("  Title listener -> page." + page.heard);
    card.handleCardSelectActionListener(new ActionEvent(card));
    System.out.println("  Card select listener -> page." + page.heard);

    CardViewListViewDCComponent view = (CardViewListViewDCComponent) run(cardViewListViewTag());
    System.out.println("CardViewListViewDC: defaultView=" + view.getDefaultView());

    InfoletDCComponent infolet = (InfoletDCComponent) run(infoletTag());
    System.out.println("InfoletDC: title=" + infolet.getTitle() + " hasFront="
        + infolet.getHasFront() + " hasBack=" + infolet.getHasBack() + " hasExpanded="
        + infolet.getHasExpanded() + " frontSize=" + infolet.getFrontSize() + " backSize="
        + infolet.getBackSize() + " expandedSize=" + infolet.getExpandedSize());

    InfotilesDCComponent tiles = (InfotilesDCComponent) run(infotilesTag());
    System.out.println("InfotilesDC: tileHeight=" + tiles.getTileHeight() + " tileWidth="
        + tiles.getTileWidth() + " infotilesLayout=" + tiles.getInfotilesLayout());
    tiles.handleTileSelectionActionListener(new ActionEvent(tiles));
    System.out.println("  Tile selection listener -> page." + page.heard);
  }
}
