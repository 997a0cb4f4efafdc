/*
 * Checks one launch end to end. The splash's first frame shows its background; then GameScreen
 * builds its 11 x 11 grid, keypad and buttons on its stage and asks 1 x 1. Config and About open
 * StatsScreen and AboutUsScreen, and ESC returns from stats. ESC on a relaunched splash ends the
 * application thread.
 */
package com.a4d.screens;

import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest {
    @Test
    public void splashThenGridKeypadAndButtonsThenStatsAndAboutThenSplashLeaves() throws Exception {
        Joc.start();
        // The launch again, watched from its first frame, which draws the splash's background.
        int colour = Joc.on(() -> {
            Joc.game().create();
            Gdx.gl.glClearColor(1, 0, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            Splash splash = (Splash) Joc.game().getScreen();
            // The logo must already be on the splash's static stage before the first render.
            assertTrue(splash.ImatgeLogo.getStage() == Splash.stage);
            splash.render(0);
            return Joc.bottomLeftColour();
        });
        assertEquals(0x1F4E8C, colour);
        GameScreen game = Joc.gameScreen();
        // Row and column 0 are included, so the header cubes must have a box instance too.
        for (int fila = 0; fila < 11; fila++)
            for (int columna = 0; columna < 11; columna++)
                assertNotNull(game.Taula[fila][columna].getBoxInstance());
        for (Actor actor : new Actor[] { game.BotoT0, game.BotoT1, game.BotoT2, game.BotoT3, game.BotoT4, game.BotoT5, game.BotoT6,
                game.BotoT7, game.BotoT8, game.BotoT9, game.BotoTd, game.BotoConfig, game.BotoView, game.BotoHelp, game.BtoShare,
                game.BotoAbout, game.btoreload, game.btoSo1, game.btoSo2 })
            assertTrue(actor + " on the stage", actor.getStage() == game.stage);
        // The relaunched game is asking, and its question is 1 x 1.
        assertEquals(Constants.EstatPartida.preguntant, game.estatPartida);
        assertEquals(1, game.coordenada1);
        assertEquals(1, game.coordenada2);

        Joc.tap(game.BotoConfig.getActor());
        Joc.waitFor(() -> Joc.game().getScreen() instanceof StatsScreen);
        // ESC is sent as a key-up to the stats stage, and the next line waits until the game
        // screen asks again.
        Joc.key(((StatsScreen) Joc.game().getScreen()).stage, Input.Keys.ESCAPE);
        game = Joc.gameScreen();
        Joc.tap(game.BotoAbout.getActor());
        Joc.waitFor(() -> Joc.game().getScreen() instanceof AboutUsScreen);

        // Once its assets are loaded, ESC on the splash leaves.
        Joc.run(() -> {
            Joc.game().create();
            // finishLoading blocks until every queued asset is loaded, so ESC reaches a splash
            // whose assets are done.
            DataP.assets.finishLoading();
            Splash.stage.keyUp(Input.Keys.ESCAPE);
        });
        // The launcher runs the application loop on this daemon thread, so finding it dead after a
        // join of up to 30 seconds shows that ESC closed the application.
        Joc.thread.join(30000);
        assertFalse(Joc.thread.isAlive());
    }
}
