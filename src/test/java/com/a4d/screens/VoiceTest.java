/*
 * Checks the spoken question. On start three clips are queued: the one for coordenada2,
 * getPregunta(0) and the one for coordenada1. They must play in that order until Pregunta_Activat
 * drops. btoSo1 replays the question and stays disabled while it plays, btoSo2 queues
 * coordenada1's clip first, and with the voice setting changed a restart queues nothing and
 * disables both buttons.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class VoiceTest {
    @Test
    public void questionIsSpokenInTurnReplayedAndSilentWithVoiceOff() throws Exception {
        GameScreen game = Joc.start();
        DataP dataP = new DataP();
        assertTrue((Boolean) Joc.field(game, "Pregunta_Activat"));
        assertSame(dataP.getPregunta(game.coordenada2), Joc.field(game, "Pregunta_Primer"));
        assertSame(dataP.getPregunta(0), Joc.field(game, "Pregunta_segon"));
        assertSame(dataP.getPregunta(game.coordenada1), Joc.field(game, "Pregunta_tercer"));

        List<String> played = new CopyOnWriteArrayList<String>();
        // The three clip fields are swapped for recorders that add their own field name to played.
        Joc.on(() -> {
            for (String clip : new String[] { "Pregunta_Primer", "Pregunta_segon", "Pregunta_tercer" })
                Joc.set(game, clip, Joc.sound(played, clip));
            return null;
        });
        Joc.waitFor(() -> !(Boolean) Joc.field(game, "Pregunta_Activat"));
        assertEquals(List.of("Pregunta_Primer", "Pregunta_segon", "Pregunta_tercer"), played);
        assertFalse(game.btoSo1.isDisabled());

        Joc.tap(game.btoSo1);
        assertTrue(game.btoSo1.isDisabled());
        assertTrue((Boolean) Joc.field(game, "Pregunta_Activat"));
        assertSame(dataP.getPregunta(game.coordenada2), Joc.field(game, "Pregunta_Primer"));
        Joc.waitFor(() -> !game.btoSo1.isDisabled());
        Joc.tap(game.btoSo2);
        assertSame(dataP.getPregunta(game.coordenada1), Joc.field(game, "Pregunta_Primer"));

        // setVeu(true) is the voice-off setting: UtiTest shows reset turning it back to false.
        Joc.run(() -> game.uti.setVeu(true));
        GameScreen silent = Joc.restart();
        assertFalse((Boolean) Joc.field(silent, "Pregunta_Activat"));
        assertTrue(silent.btoSo1.isDisabled());
        assertTrue(silent.btoSo2.isDisabled());
    }
}
