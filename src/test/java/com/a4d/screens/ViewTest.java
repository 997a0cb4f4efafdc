/*
 * Checks that the view button cycles the grid's shown half through Superior, Inferior and Tota and
 * back again. Each step updates TVisible, the button's text and the saved choice, and a restart
 * brings the last choice back.
 */
package com.a4d.screens;

import com.a4d.utils.Constants;
import com.a4d.utils.DataP;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ViewTest {
    /**
     * The skin field is checked at once, but the button text is waited for, and the stored value
     * is read back through SkinTaulaLoad.
     */
    private static void assertView(GameScreen game, Constants.SkinTaula skin, String text) throws Exception {
        assertEquals(skin, Joc.field(game, "skinTaula"));
        Joc.waitFor(() -> game.BotoView.getActor().getText().toString().trim().equals(DataP.myBundle.get(text)));
        assertEquals(skin, new DataP().SkinTaulaLoad());
    }

    @Test
    public void viewButtonCyclesTheHalvesAndTheChoiceComesBack() throws Exception {
        GameScreen game = Joc.start();
        assertEquals(Constants.SkinTaula.Superior, Joc.field(game, "skinTaula"));
        // Superior shows cell [2][1] and hides [1][2]; Inferior swaps them, and Tota shows both
        // but not [0][0].
        assertTrue(Constants.TVisible[2][1] && !Constants.TVisible[1][2]);

        Joc.tap(game.BotoView.getActor());
        assertView(game, Constants.SkinTaula.Inferior, "gameScreen.Vista2");
        assertTrue(!Constants.TVisible[2][1] && Constants.TVisible[1][2]);

        Joc.tap(game.BotoView.getActor());
        assertView(game, Constants.SkinTaula.Tota, "gameScreen.Vista3");
        assertTrue(Constants.TVisible[2][1] && Constants.TVisible[1][2]);
        assertFalse(Constants.TVisible[0][0]);

        Joc.tap(game.BotoView.getActor());
        assertView(game, Constants.SkinTaula.Superior, "gameScreen.Vista1");

        Joc.tap(game.BotoView.getActor());
        GameScreen next = Joc.restart();
        assertView(next, Constants.SkinTaula.Inferior, "gameScreen.Vista2");
        assertTrue(!Constants.TVisible[2][1] && Constants.TVisible[1][2]);
    }
}
