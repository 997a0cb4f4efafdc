/*
 * Checks that progress survives the app's pause, resume and restart, driving the game through the
 * Joc helper. A pause and restart must bring back answered cells, switched-off tables and the
 * pending question. A resume must rebuild the stage and replace the network client. A saved date
 * of yesterday must clear the grid and the daily counts but keep the all-time ones.
 */
package com.a4d.screens;

import com.a4d.net.Kryonet;
import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.a4d.utils.Uti;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.esotericsoftware.kryonet.Client;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProgressTest {
    @Test
    public void answersAndTablesSurviveAPauseAndRestart() throws Exception {
        GameScreen game = Joc.start();
        int factor = game.coordenada1, taula = game.coordenada2;
        Joc.answer(game);
        int[] asked = { game.coordenada1, game.coordenada2 };
        Joc.run(() -> game.uti.setActiuChange(9));
        Joc.run(() -> Joc.game().pause());
        // The answered cell is zeroed only after the pause, so the 1 read after the restart can
        // only come from what the pause stored.
        Joc.run(() -> Constants.Estats[factor][taula] = 0);

        GameScreen next = Joc.restart();
        assertEquals(1, Constants.Estats[factor][taula]);
        assertFalse(Uti.getActiu(9));
        assertEquals(asked[0], next.coordenada1);
        assertEquals(asked[1], next.coordenada2);
    }

    @Test
    public void resumeRebuildsTheScreenWithTheProgressKept() throws Exception {
        GameScreen game = Joc.start();
        int factor = game.coordenada1, taula = game.coordenada2;
        Joc.answer(game);
        Object before = game.stage;
        Client client = Kryonet.client;
        // The condition is read in the same call as resume: rendering is flagged as stopped, and a
        // new stage, still empty, has replaced the old one.
        assertTrue(Joc.on(() -> {
            Joc.game().resume();
            return game.paraRender && game.stage != before && game.stage.getActors().size == 0;
        }));
        Joc.gameScreen();
        assertTrue(game.BotoT1.getStage() == game.stage && game.stage != before);
        assertEquals(1, Constants.Estats[factor][taula]);
        assertTrue(game.coordenada1 != factor || game.coordenada2 != taula);
        // The setup's new client takes over: the one before it stops.
        assertTrue(Kryonet.client != client);
        Joc.waitFor(() -> !client.getUpdateThread().isAlive());
    }

    @Test
    public void aNewDayStartsAFreshGridAndFreshDailyCounts() throws Exception {
        GameScreen game = Joc.start();
        Joc.completeTable(game, 4);
        Joc.run(() -> Joc.game().pause());
        // Yesterday is written in the same yyyy-MM-dd form, since 86400000 ms is one day, and both
        // the grid's date and the daily wins' date are set to it.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        Joc.run(() -> {
            Preferences prefs = Gdx.app.getPreferences("DataPObject");
            prefs.putString("DataDiaria", yesterday);
            prefs.putString("DataDiariaVictories", yesterday);
            prefs.flush();
        });

        Joc.restart();
        assertEquals(0, Constants.Estats[4][1]);
        // Index 3 is table 4, as in UtiTest where index 6 follows table 7. The daily count reads 0
        // after the new day, and after setTipuEstad(1) the all-time count still holds the one win.
        assertEquals(0, (int) Joc.on(() -> Uti.getVictories(3)));
        Joc.run(() -> DataP.datapObject.setTipuEstad(1));
        assertEquals(1, (int) Joc.on(() -> Uti.getVictories(3)));
    }
}
