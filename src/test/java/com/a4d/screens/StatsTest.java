/*
 * Drives the stats screen opened from the game's config button, reaching widgets by field name and
 * by bundle text. The counts beside each table start in the daily view, and the Avui button
 * switches them to the all-time view. Tapping a table's image or label turns that table off, and
 * the option labels toggle order, music and voice. Tornar returns to a game that asks only tables
 * still on, and reset builds a new stats screen with every table on, every count 0 and every
 * option off.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;
import com.a4d.utils.DataPObject;
import com.a4d.utils.Uti;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StatsTest {
    private static StatsScreen stats() throws Exception {
        // The screen is swapped asynchronously, so the helper waits until a StatsScreen is current
        // before reading it.
        Joc.waitFor(() -> Joc.game().getScreen() instanceof StatsScreen);
        return Joc.on(() -> (StatsScreen) Joc.game().getScreen());
    }

    /** The count shown beside table i's label. */
    private static String count(StatsScreen stats, int i) throws Exception {
        return Joc.on(() -> {
            Container<?> label = (Container<?>) Joc.field(stats, "Taulatxt" + i);
            Group row = label.getParent();
            // The count is the actor right after the label in the same row, and indexOf with true
            // finds the label by identity.
            Actor next = row.getChildren().get(row.getChildren().indexOf(label, true) + 1);
            return ((Label) ((Container<?>) next).getActor()).getText().toString().trim();
        });
    }

    private static void tapText(StatsScreen stats, String text) throws Exception {
        // Joc.find searches from the stage root for a Label whose text matches exactly, and that
        // label is tapped.
        Joc.tap(Joc.on(() -> Joc.find(stats.stage.getRoot(), Label.class, l -> l.getText().toString().equals(text))));
    }

    @Test
    public void tablesCountsSwitchesBackAndReset() throws Exception {
        GameScreen game = Joc.start();
        // Table 2 was completed once, but not today.
        Joc.completeTable(game, 2);
        // Passing true clears the daily counts, so table 2's win remains only in the all-time
        // counts.
        Joc.run(() -> DataP.datapObject.retrieveVictoriesDiaries(true));
        Joc.tap(game.BotoConfig.getActor());
        StatsScreen stats = stats();
        // TaulaEstrella[1] is table 2, so in the starting daily view it shows 0 and no star.
        assertEquals("0", count(stats, 2));
        assertFalse(stats.TaulaEstrella[1].isChecked());
        // The Avui button switches the kind of count to 1, the all-time one, after which a Sempre
        // button is present.
        Joc.tap(Joc.button(stats.stage, DataP.myBundle.get("StatsScreen.CopsAconseguida.Avui")));
        assertEquals(1, stats.uti.getTipuEstad());
        assertEquals("1", count(stats, 2));
        assertTrue(stats.TaulaEstrella[1].isChecked());
        assertTrue(Joc.button(stats.stage, DataP.myBundle.get("StatsScreen.CopsAconseguida.Sempre")) != null);

        // A table can be toggled from its image or its label: TaulaImg[0] turns off table 1 and
        // Taulatxt3 turns off table 3, and both changes are stored.
        Joc.tap(stats.TaulaImg[0]);
        assertFalse(Uti.getActiu(1));
        Joc.tap(stats.Taulatxt3.getActor());
        assertFalse(Uti.getActiu(3));
        assertFalse(stats.TaulaImg[2].isChecked());
        assertFalse(DataPObject.retrieveActiu(false)[1] || DataPObject.retrieveActiu(false)[3]);

        // The option labels are tapped only after scrolling down.
        Joc.scrollDown(stats.stage);
        tapText(stats, DataP.myBundle.get("StatsScreen.Ordre.Continu"));
        assertTrue(DataP.datapObject.getOrdre(false));
        assertTrue(Joc.on(() -> Joc.find(stats.stage.getRoot(), Label.class,
                l -> l.getText().toString().equals(DataP.myBundle.get("StatsScreen.Ordre.Aleatori"))) != null));
        tapText(stats, DataP.myBundle.get("StatsScreen.Musica"));
        assertTrue(DataP.datapObject.getSo(false));
        tapText(stats, DataP.myBundle.get("StatsScreen.Veu"));
        assertTrue(DataP.datapObject.getVeu(false));

        Joc.tap(Joc.button(stats.stage, new DataP().getSSTornar()));
        GameScreen back = Joc.gameScreen();
        // The returning game asks a table that is on, so neither 1 nor 3.
        assertTrue(Uti.getActiu(back.coordenada2));
        assertTrue(back.coordenada2 != 1 && back.coordenada2 != 3);

        Joc.tap(back.BotoConfig.getActor());
        StatsScreen before = stats();
        Joc.scrollDown(before.stage);
        Joc.tap(Joc.button(before.stage, new DataP().getSSReset()));
        StatsScreen reset = stats();
        // Reset shows a new stats screen object rather than updating the old one.
        assertTrue(reset != before);
        for (int i = 1; i <= 10; i++) {
            assertTrue(reset.TaulaImg[i - 1].isChecked());
            assertEquals("0", count(reset, i));
        }
        assertFalse(DataP.datapObject.getOrdre(false) || DataP.datapObject.getSo(false) || DataP.datapObject.getVeu(false));
        assertEquals(0, DataP.datapObject.retrieveVictoriesTotals(false)[1]);
    }
}
