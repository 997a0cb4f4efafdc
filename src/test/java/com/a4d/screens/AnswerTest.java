/*
 * Plays GameScreen through its keypad. Answering until the product reaches 10 lands on 10 x 1;
 * there one digit shows the corner cube, BotoTd clears it, and the full answer marks 10 x 1 and 1
 * x 10 and moves on to 2 x 2. Wrong digits bring the error texture, then on the third the help
 * panel, which a tap removes. The help button opens the panel as well.
 */
package com.a4d.screens;

import com.a4d.actors.Cube;
import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AnswerTest {
    /**
     * Finds the help panel by its first child, a Label holding the help description; returns null
     * when no such panel is on the stage.
     */
    private static Table helpPanel(GameScreen game) throws Exception {
        return Joc.on(() -> Joc.find(game.stage.getRoot(), Table.class,
                t -> t.getChildren().size > 0 && t.getChildren().first() instanceof Label
                        && ((Label) t.getChildren().first()).getText().toString().equals(DataP.myBundle.get("gameScreen.Help.Desc"))));
    }

    private static Object panelTexture(GameScreen game) throws Exception {
        // The diffuse texture on the first material of the corner cube Taula[0][0], read on the
        // render thread.
        return Joc.on(() -> ((TextureAttribute) game.Taula[0][0].getBoxInstance().materials.get(0).get(TextureAttribute.Diffuse)).textureDescription.texture);
    }

    @Test
    public void clearThenTwoDigitAnswerMarksBothCellsAndAsksTheNext() throws Exception {
        GameScreen game = Joc.start();
        // Each answer waits for the next question, so the loop stops at the first product of 10 or
        // more, the first with two digits.
        while (game.coordenada1 * game.coordenada2 < 10)
            Joc.answer(game);
        assertEquals(10, game.coordenada1);
        assertEquals(1, game.coordenada2);

        Joc.type(game, "1");
        // One typed digit makes the corner cube visible.
        assertTrue(Constants.TVisible[0][0]);
        Joc.tap(game.BotoTd.getActor());
        // BotoTd hides it again and sets RespostaTemp back to 0.
        assertFalse(Constants.TVisible[0][0]);
        assertEquals(0, Joc.field(game, "RespostaTemp"));

        Joc.answer(game);
        // Both the cell and its mirror 1 x 10 are marked answered.
        assertEquals(1, Constants.Estats[10][1]);
        assertEquals(1, Constants.Estats[1][10]);
        assertEquals(2, game.coordenada1);
        assertEquals(2, game.coordenada2);
    }

    @Test
    public void setcolorPaintsTheCubeInTheGivenColour() throws Exception {
        GameScreen game = Joc.start();
        Cube header = game.Taula[0][5];
        assertEquals(Color.GREEN, Joc.on(() -> {
            // setcolor runs on the render thread, and the colour is read from the private box
            // model rather than from its instance.
            header.setcolor(Color.GREEN);
            return ((ColorAttribute) ((Model) Joc.field(header, "box")).materials.get(0).get(ColorAttribute.Diffuse)).color;
        }));
    }

    @Test
    public void wrongDigitsShowTheErrorPanelAndTheThirdTheHelp() throws Exception {
        GameScreen game = Joc.start();
        int pregunta = game.coordenada1 * game.coordenada2;
        // The first digit of the product plus one, modulo 10: for 12, 1 becomes 2, and for 9, 9
        // becomes 0, so the typed digit can never start the right answer.
        String wrong = String.valueOf((String.valueOf(pregunta).charAt(0) - '0' + 1) % 10);

        Joc.type(game, wrong);
        assertTrue(Constants.TVisible[0][0]);
        // The first wrong digit puts the error texture on the corner cube and drops the typed
        // value.
        assertSame(Constants.textureElements, panelTexture(game));
        assertEquals(0, Joc.field(game, "RespostaTemp"));
        Joc.type(game, wrong);
        // Two wrong digits are not yet enough for the help panel.
        assertNull(helpPanel(game));
        Joc.type(game, wrong);
        Table ajuda = helpPanel(game);
        assertNotNull(ajuda);
        // With error set, the panel adds the asked product in the order coordenada2 x coordenada1,
        // as MostraAjudaTaula writes it.
        String product = game.coordenada2 + " x " + game.coordenada1 + " = " + pregunta;
        assertNotNull(Joc.find(ajuda, Label.class, l -> l.getText().toString().equals(product)));
        Joc.tap(ajuda);
        assertNull(helpPanel(game));
        // Wrong answers leave the cell pending.
        assertEquals(0, Constants.Estats[game.coordenada1][game.coordenada2]);

        // The help button opens the panel too; its last table line, coordenada2 x 10, is checked.
        Joc.tap(game.BotoHelp.getActor());
        ajuda = helpPanel(game);
        assertNotNull(ajuda);
        assertNotNull(Joc.find(ajuda, Label.class, l -> l.getText().toString().equals(game.coordenada2 + " x 10 = " + game.coordenada2 * 10)));
        // A tap on the middle of the panel removes it.
        Joc.tap(ajuda);
        assertNull(helpPanel(game));
    }
}
