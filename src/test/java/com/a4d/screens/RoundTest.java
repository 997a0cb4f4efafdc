/*
 * Plays one whole round with only table 1 switched on and follows it to its end. Table 1's
 * completion sound is swapped for a recorder. It must stay silent through nine answers and play
 * once on the tenth, when the daily and all-time counts rise and the round is saved as finished.
 * The reload button then starts a new grid at 1 x 1, and after a second full round a restart does
 * the same.
 */
package com.a4d.screens;

import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class RoundTest {
    @Test
    public void lastCellSpinsTheTableEndsTheRoundAndReloadOrRestartAsksAgain() throws Exception {
        GameScreen game = Joc.start();
        // Only table 1 is asked: its ten cells make the whole round.
        Joc.run(() -> {
            for (int taula = 2; taula <= 10; taula++)
                game.uti.setActiuChange(taula);
        });
        List<String> played = new CopyOnWriteArrayList<String>();
        ((Sound[]) Joc.field(game, "soundTaula_ok"))[0] = Joc.sound(played, "Taula1");
        for (int i = 1; i < 10; i++)
            Joc.answer(game);
        assertTrue(played.isEmpty());
        assertEquals(0, DataP.datapObject.retrieveVictoriesTotals(false)[0]);

        // The tenth cell asked in order is 1 x 10, so typing 10 completes the table and with it
        // the round.
        Joc.type(game, "10");
        assertEquals(1, game.VoltejarTaula);
        assertEquals(List.of("Taula1"), played);
        assertEquals(1, DataP.datapObject.retrieveVictoriesDiaries(false)[0]);
        assertEquals(1, DataP.datapObject.retrieveVictoriesTotals(false)[0]);
        Joc.waitFor(() -> game.estatPartida == Constants.EstatPartida.Acabada);
        assertEquals(Constants.EstatPartida.Acabada, new DataP().getEstatPartida());
        assertEquals(1, game.VoltejarTotaTaula);
        assertFalse(game.btoreload.isDisabled());

        Object grid = game.Taula;
        // Reload replaces the grid object, clears the cells, asks 1 x 1 again and stays disabled
        // until the next round ends.
        Joc.tap(game.btoreload);
        assertNotSame(grid, game.Taula);
        assertEquals(0, Constants.Estats[1][10]);
        assertEquals(Constants.EstatPartida.preguntant, game.estatPartida);
        assertEquals(1, game.coordenada1);
        assertEquals(1, game.coordenada2);
        assertTrue(game.btoreload.isDisabled());

        for (int i = 1; i <= 10; i++)
            Joc.answer(game);
        assertEquals(Constants.EstatPartida.Acabada, new DataP().getEstatPartida());
        // Once the second round is saved as Acabada, a restart begins a fresh round instead of
        // resuming, and the all-time count for table 1 has reached 2.
        GameScreen next = Joc.restart();
        assertEquals(Constants.EstatPartida.preguntant, next.estatPartida);
        assertEquals(0, Constants.Estats[1][1]);
        assertEquals(1, next.coordenada1);
        assertEquals(2, DataP.datapObject.retrieveVictoriesTotals(false)[0]);
    }
}
