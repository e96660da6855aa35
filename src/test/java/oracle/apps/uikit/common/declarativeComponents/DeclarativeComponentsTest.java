package oracle.apps.uikit.common.declarativeComponents;

import static oracle.apps.uikit.common.declarativeComponents.Example.*;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.function.Consumer;

import javax.faces.component.UIOutput;
import javax.faces.event.ActionEvent;

import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DeclarativeComponentsTest {

  private Page page;

  @Before
  public void setUp() {
    page = startHost();
  }

  @After
  public void tearDown() {
    RequestContext.getCurrentInstance().release();
  }

  /** Calls the handler with a new event and checks that the page's listener got that event. */
  private void assertHeard(String listener, Consumer<ActionEvent> handler) {
    ActionEvent event = new ActionEvent(new UIOutput());
    handler.accept(event);
    assertEquals(listener, page.heard);
    assertSame(event, page.event);
  }

  @Test
  public void pageHeaderReadsThePageAndCallsItsMethods() throws Exception {
    PageHeaderDCTag tag = pageHeaderTag();
    tag.setDoneAction(action("#{page.done}"));
    PageHeaderDCComponent header = (PageHeaderDCComponent) run(tag);

    assertEquals("Expense Reports", header.getPageTitle());
    assertEquals(true, header.getSaveButtonVisible());
    assertEquals(true, header.getSaveAndCloseButtonVisible());
    assertEquals(true, header.getCancelButtonVisible());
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
      FacesBean first = run(tag).getFacesBean();
      FacesBean again = run(tag).getFacesBean();
      FacesBean unset = run(tag.getClass().getDeclaredConstructor().newInstance()).getFacesBean();
      assertFalse(first.bindingKeySet().isEmpty());
      assertTrue(again.bindingKeySet().isEmpty());
      assertEquals(new HashSet<>(unset.keySet()), new HashSet<>(again.keySet()));
    }
  }
}
