/*
 * Checks the five declarative component tags end to end against the mock host that Example builds.
 * Each test gets a fresh host and page bean in setUp, runs tags through Example.run and inspects
 * the returned component. Getters must read the bound page properties, and action handlers must
 * return the page method's outcome. Listeners must pass the very same event to the page. Other
 * tests check that release clears a tag's bindings, and that the TLD, faces-config and each tag's
 * view agree with the tag and component classes, found by reflection.
 */
package oracle.apps.uikit.common.declarativeComponents;

import static oracle.apps.uikit.common.declarativeComponents.Example.*;
import static org.junit.Assert.*;

import java.beans.Introspector;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.el.Expression;

import javax.faces.component.UIOutput;
import javax.faces.event.ActionEvent;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DeclarativeComponentsTest {

  /**
   * The bean startHost put in request scope; its heard and event fields record the last listener
   * call, so a fresh one per test starts with both null.
   */
  private Page page;

  @Before
  public void setUp() {
    page = startHost();
  }

  @After
  public void tearDown() {
    // Detaches the Trinidad RequestContext that startHost created for this thread, so the next
    // test's startHost begins without a leftover one.
    RequestContext.getCurrentInstance().release();
  }

  /** Calls the handler with a new event and checks that the page's listener got that event. */
  private void assertHeard(String listener, Consumer<ActionEvent> handler) {
    // The event's source is arbitrary; assertSame below only needs the handler to pass this exact
    // object on to the page listener.
    ActionEvent event = new ActionEvent(new UIOutput());
    handler.accept(event);
    assertEquals(listener, page.heard);
    assertSame(event, page.event);
  }

  @Test
  public void pageHeaderReadsThePageAndCallsItsMethods() throws Exception {
    PageHeaderDCTag tag = pageHeaderTag();
    // pageHeaderTag binds no done action, so this test adds one to check handleDoneAction.
    tag.setDoneAction(action("#{page.done}"));
    PageHeaderDCComponent header = (PageHeaderDCComponent) run(tag);

    assertEquals("Expense Reports", header.getPageTitle());
    assertEquals(true, header.getSaveButtonVisible());
    assertEquals(true, header.getSaveAndCloseButtonVisible());
    assertEquals(true, header.getCancelButtonVisible());
    // Done is bound to #{!page.editable}; isEditable returns true, so the negation gives false
    // while the other three buttons read true.
    assertEquals(false, header.getDoneButtonVisible());
    assertEquals("saved", header.handleSaveAction());
    assertEquals("closed", header.handleSaveAndCloseAction());
    assertEquals("cancelled", header.handleCancelAction());
    assertEquals("done", header.handleDoneAction());
    assertHeard("onSave", header::handleSaveActionListener);
    assertHeard("onSaveAndClose", header::handleSaveAndCloseActionListener);
    assertHeard("onCancel", header::handleCancelActionListener);
    assertHeard("onDone", header::handleDoneActionListener);
  }

  @Test
  public void cardReadsThePageAndCallsItsMethods() throws Exception {
    CardDCComponent card = (CardDCComponent) run(cardTag());

    assertEquals(Integer.valueOf(320), card.getHeight());
    assertEquals(Integer.valueOf(240), card.getWidth());
    // showFlip, titleClickable and selectionMode all read page.editable, hence true; selected
    // reads isCardSelected, which returns false.
    assertEquals(true, card.getShowFlip());
    assertEquals("Travel", card.getTitle());
    assertEquals("3 pending", card.getSubTitle());
    assertEquals(true, card.getTitleClickable());
    assertEquals(true, card.getSelectionMode());
    assertEquals(false, card.getSelected());
    assertEquals("cardDetail", card.handleTitleAction());
    assertHeard("onTitle", card::handleTitleActionListener);
    assertHeard("onCardSelect", card::handleCardSelectActionListener);
  }

  @Test
  public void cardViewListViewReadsTheDefaultView() throws Exception {
    assertEquals("card", ((CardViewListViewDCComponent) run(cardViewListViewTag())).getDefaultView());
  }

  @Test
  public void infoletReadsItsSidesAndSizes() throws Exception {
    InfoletDCComponent infolet = (InfoletDCComponent) run(infoletTag());

    assertEquals("Budget", infolet.getTitle());
    // Strings, not Booleans, because InfoletDCTag binds these sides with String.class expressions.
    assertEquals("true", infolet.getHasFront());
    assertEquals("true", infolet.getHasBack());
    assertEquals("false", infolet.getHasExpanded());
    assertEquals("1x1", infolet.getFrontSize());
    assertEquals("1x1", infolet.getBackSize());
    assertEquals("2x2", infolet.getExpandedSize());
  }

  @Test
  public void infotilesReadsThePageAndCallsItsListener() throws Exception {
    InfotilesDCComponent tiles = (InfotilesDCComponent) run(infotilesTag());

    assertEquals(Integer.valueOf(100), tiles.getTileHeight());
    assertEquals(Integer.valueOf(150), tiles.getTileWidth());
    assertEquals("horizontal", tiles.getInfotilesLayout());
    assertHeard("onTileSelect", tiles::handleTileSelectionActionListener);
  }

  @Test
  public void unboundActionsGiveNullAndUnboundListenersDoNothing() throws Exception {
    // Fresh tags with no setters called bind nothing, so each action handler must return null and
    // each listener must return without reaching the page, leaving page.heard null.
    PageHeaderDCComponent header = (PageHeaderDCComponent) run(new PageHeaderDCTag());
    CardDCComponent card = (CardDCComponent) run(new CardDCTag());
    InfotilesDCComponent tiles = (InfotilesDCComponent) run(new InfotilesDCTag());
    ActionEvent event = new ActionEvent(header);

    assertNull(header.handleSaveAction());
    assertNull(header.handleSaveAndCloseAction());
    assertNull(header.handleCancelAction());
    assertNull(header.handleDoneAction());
    assertNull(card.handleTitleAction());
    header.handleSaveActionListener(event);
    header.handleSaveAndCloseActionListener(event);
    header.handleCancelActionListener(event);
    header.handleDoneActionListener(event);
    card.handleTitleActionListener(event);
    card.handleCardSelectActionListener(event);
    tiles.handleTileSelectionActionListener(event);
    assertNull(page.heard);
  }

  @Test
  public void releasedTagRunAgainSetsNoneOfItsEarlierAttributes() throws Exception {
    RichDeclarativeComponentTag[] tags = { pageHeaderTag(), cardTag(), cardViewListViewTag(),
        infoletTag(), infotilesTag() };
    for (RichDeclarativeComponentTag tag : tags) {
      // The first run fills the FacesBean from the tag's expressions as bindings. Example.run then
      // releases the tag, so a second run of the same object must set no bindings and only the
      // local keys a freshly constructed tag would.
      FacesBean first = run(tag).getFacesBean();
      FacesBean again = run(tag).getFacesBean();
      // A new tag of the same class, made through its no-arg constructor, gives the baseline of
      // keys that an untouched tag sets.
      FacesBean unset = run(tag.getClass().getDeclaredConstructor().newInstance()).getFacesBean();
      assertFalse(first.bindingKeySet().isEmpty());
      assertTrue(again.bindingKeySet().isEmpty());
      // Copies into HashSets so the sets are compared by contents, whatever set types keySet
      // returns.
      assertEquals(new HashSet<>(unset.keySet()), new HashSet<>(again.keySet()));
    }
  }

  @Test
  public void tagLibraryFacesConfigAndViewsMatchTheTags() throws Exception {
    Map<String, Element> tldTags = new HashMap<>();
    // TLD entries are keyed by tag-class, so each tag object finds its own entry by its class
    // name.
    for (Element tag : elements(parse(read("/META-INF/declarativeComponents.tld")), "tag")) {
      tldTags.put(text(tag, "tag-class"), tag);
    }
    Map<String, String> componentClasses = new HashMap<>();
    for (Element component : elements(parse(read("/META-INF/faces-config.xml")), "component")) {
      componentClasses.put(text(component, "component-type"), text(component, "component-class"));
    }
    RichDeclarativeComponentTag[] tags = { new PageHeaderDCTag(), new CardDCTag(),
        new CardViewListViewDCTag(), new InfoletDCTag(), new InfotilesDCTag() };
    for (RichDeclarativeComponentTag tag : tags) {
      // The component class the tag creates must be the one faces-config registers under the tag's
      // component type.
      Class<?> component = call(tag, "createComponent").getClass();
      assertEquals(component.getName(), componentClasses.get(call(tag, "getComponentType")));

      // id is seeded because setId is inherited from TagSupport and takes a String, so the loop
      // below never finds it, yet the TLD must list it for the sets to match.
      Set<String> setters = new HashSet<>(Collections.singleton("id"));
      for (Method setter : tag.getClass().getDeclaredMethods()) {
        if (setter.getName().startsWith("set")
            && Expression.class.isAssignableFrom(setter.getParameterTypes()[0])) {
          setters.add(Introspector.decapitalize(setter.getName().substring(3)));
        }
      }
      Set<String> attributes = new HashSet<>();
      for (Element attribute : elements(tldTags.get(tag.getClass().getName()), "attribute")) {
        String name = text(attribute, "name");
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        attributes.add(name);
        if (!elements(attribute, "deferred-value").isEmpty()) {
          // Value attributes must name the getter's return type, e.g. getHeight returning Integer
          // needs type java.lang.Integer.
          assertEquals(component.getMethod("get" + capitalized).getReturnType().getName(),
              text(attribute, "type"));
        } else if (!elements(attribute, "deferred-method").isEmpty()) {
          Method handler = Arrays.stream(component.getMethods())
              .filter(m -> m.getName().equals("handle" + capitalized)).findFirst().get();
          // The signature is rebuilt from the handler's types, e.g. handleSaveActionListener gives
          // "void method(javax.faces.event.ActionEvent)" and handleSaveAction gives
          // "java.lang.String method()".
          assertEquals(handler.getReturnType().getName() + " method(" + Arrays.stream(
              handler.getParameterTypes()).map(Class::getName).collect(Collectors.joining(","))
              + ")", text(attribute, "method-signature"));
        }
      }
      // Each Expression setter must appear in the TLD, and apart from id the TLD may declare no
      // attribute without one.
      assertEquals(setters, attributes);

      String viewId = (String) call(tag, "getViewId");
      String view = read(viewId);
      // Parsing only checks that the view is well-formed XML; the result is dropped.
      parse(view);
      Set<String> methods =
        Arrays.stream(component.getMethods()).map(Method::getName).collect(Collectors.toSet());
      // Matches references such as component.handleSaveAction or attrs.pageTitle; \b keeps a
      // longer word ending in component or attrs from matching.
      Matcher reference = Pattern.compile("\\b(component|attrs)\\.(\\w+)").matcher(view);
      while (reference.find()) {
        // component references must be public method names, so a property form like
        // component.pageTitle fails; attrs references must be TLD attribute names.
        assertTrue(viewId + ": " + reference.group(),
            (reference.group(1).equals("component") ? methods : attributes)
                .contains(reference.group(2)));
      }
    }
  }

  private static Object call(Object target, String method) throws Exception {
    // getDeclaredMethod sees only methods declared on the target's own class, so inherited ones
    // are not found; non-public ones can be invoked because this test shares the tags' package.
    return target.getClass().getDeclaredMethod(method).invoke(target);
  }

  private static String read(String resource) throws Exception {
    // The leading slash makes the path absolute from the classpath root rather than relative to
    // this class's package.
    try (InputStream in = DeclarativeComponentsTest.class.getResourceAsStream(resource)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static Element parse(String xml) throws Exception {
    // The default factory is not namespace aware, so element lookups match tag names exactly as
    // written.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
  }

  private static List<Element> elements(Element parent, String tagName) {
    // getElementsByTagName searches all descendants, not only direct children, and returns a live
    // list that is copied here.
    NodeList nodes = parent.getElementsByTagName(tagName);
    List<Element> elements = new ArrayList<>();
    for (int i = 0; i < nodes.getLength(); i++) {
      elements.add((Element) nodes.item(i));
    }
    return elements;
  }

  private static String text(Element parent, String tagName) {
    // Takes the first matching descendant; a missing element throws IndexOutOfBoundsException and
    // fails the test.
    return elements(parent, tagName).get(0).getTextContent().trim();
  }
}
