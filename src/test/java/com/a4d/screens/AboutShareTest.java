/*
 * Drives the game screen's Share and About buttons. Sharing must hand one message, the game's
 * share text, to the resolver Joc installs. About must draw its teal background, show its texts,
 * and open both links through Gdx.net. On leaving it must free its stage and skin, and ESC must
 * take it back to the game.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AboutShareTest {
    /**
     * Taps About on the game screen and returns the screen shown next, read on the render thread.
     */
    private static AboutUsScreen about(GameScreen game) throws Exception {
        Joc.tap(game.BotoAbout.getActor());
        return Joc.on(() -> (AboutUsScreen) Joc.game().getScreen());
    }

    @Test
    public void shareHandsTheMessageToThePlatform() throws Exception {
        GameScreen game = Joc.start();
        Joc.tap(game.BtoShare.getActor());
        // The whole list is compared, so a second or different share fails the test.
        assertEquals(List.of(new DataP().getGSShareMEssage()), Joc.shared);
    }

    @Test
    public void aboutShowsItsTextsOpensItsLinksAndGoesBack() throws Exception {
        AboutUsScreen about = about(Joc.start());
        // The strip below the scrolled texts shows the teal background.
        assertEquals(0x33CCCC, (int) Joc.on(() -> {
            // Renders one frame in the same render-thread task that reads the pixel, so no other
            // frame is drawn in between.
            about.render(0);
            return Joc.bottomLeftColour();
        }));
        for (String key : new String[] { "AboutUs.Titol", "AboutUs.Propaganda0", "AboutUs.Desc6", "AboutUs.Gracies2", "AboutUs.Mes" })
            assertNotNull(key, Joc.find(about.stage.getRoot(), Label.class, l -> l.getText().toString().equals(DataP.myBundle.get(key))));
        // The pane is scrolled to the bottom first, so the link buttons lie in the visible area
        // when the taps reach them.
        Joc.scrollDown(about.stage);
        // Button texts carry two spaces on each side of the bundle text, so the search adds them
        // to match exactly.
        Joc.tap(Joc.button(about.stage, "  " + DataP.myBundle.get("AboutUs.MesDesc") + "  "));
        Joc.tap(Joc.button(about.stage, "  " + DataP.myBundle.get("AboutUs.MesDesc1") + "  "));
        assertEquals(List.of(DataP.myBundle.get("AboutUs.MesURL"), DataP.myBundle.get("AboutUs.MesURL1")), Joc.urls);

        Joc.tap(Joc.button(about.stage, new DataP().getSSTornar()));
        // Returns only once the game screen is back and asking.
        GameScreen game = Joc.gameScreen();
        // Leaving releases the screen's stage and skins.
        assertTrue(Joc.on(() -> about.stage.getActors().size == 0 && about.uiSkin.getFont("default-font").getRegion().getTexture().getTextureObjectHandle() == 0));
        // A second visit checks that ESC, sent as a key-up to the About stage, also returns to the
        // game screen.
        Joc.key(about(game).stage, Input.Keys.ESCAPE);
        Joc.gameScreen();
    }
}
