/*
 * Tests Uti's rules directly on the shared Constants arrays: Estats marks answered cells, and
 * Actiu marks which tables are on. getSeguentPregunta returns {found, factor, table} for the next
 * unanswered cell of a table that is on, in order or at random. comprovaTaulaFeta adds a completed
 * table to the daily and all-time counts once, even if called twice. resetPantallaStats turns
 * every table back on, every option off and every count to 0.
 */
package com.a4d.utils;

import com.a4d.screens.Joc;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtiTest {
    /** A fresh grid and every table on, on the game's thread. */
    private static Uti fresh() throws Exception {
        Joc.start();
        return Joc.on(() -> {
            Constants.Estats = new int[11][11];
            Arrays.fill(Constants.Actiu, true);
            return new Uti();
        });
    }

    private static void answered(int taula, int factor) {
        // Both orders of a cell are marked, so 7 x 3 and 3 x 7 count as one answer.
        Constants.Estats[taula][factor] = Constants.Estats[factor][taula] = 1;
    }

    @Test
    public void nextQuestionInOrderAtRandomAndAtTheEnd() throws Exception {
        Uti uti = fresh();
        Joc.run(() -> {
            uti.setOrdre(false);
            assertArrayEquals(new int[] { 1, 1, 1 }, uti.getSeguentPregunta());
            Constants.Actiu[1] = false;
            // With table 1 off, the next question is table 2 at factor 1, and once all of table 2
            // is answered, table 3 follows.
            assertArrayEquals(new int[] { 1, 1, 2 }, uti.getSeguentPregunta());
            for (int f = 1; f <= 10; f++)
                answered(2, f);
            assertArrayEquals(new int[] { 1, 1, 3 }, uti.getSeguentPregunta());

            uti.setOrdre(true);
            Set<Integer> cells = new HashSet<Integer>();
            for (int i = 0; i < 50; i++) {
                int[] r = uti.getSeguentPregunta();
                assertTrue(r[0] == 1 && r[2] != 1 && Constants.Estats[r[2]][r[1]] == 0);
                // table * 11 + factor gives each cell its own key since both run 0 to 10, and more
                // than one key in 50 draws shows the random order varies.
                cells.add(r[2] * 11 + r[1]);
            }
            assertTrue(cells.size() > 1);

            // Only a cell of the table that is off is left.
            for (int t = 2; t <= 10; t++)
                for (int f = 1; f <= 10; f++)
                    answered(t, f);
            assertEquals(0, Constants.Estats[1][1]);
            // Estats[1][1] is still 0, but table 1 is off, so an r[0] of 0 reports that no
            // question is left.
            assertEquals(0, uti.getSeguentPregunta()[0]);
        });
    }

    @Test
    public void aCompletedTableCountsOnceTodayAndForEver() throws Exception {
        Uti uti = fresh();
        Joc.run(() -> {
            uti.setTipuEstad(0);
            int[] totals = DataP.datapObject.retrieveVictoriesTotals(false).clone();
            int[] diaries = DataP.datapObject.retrieveVictoriesDiaries(false).clone();
            for (int f = 1; f <= 10; f++)
                if (f != 3) answered(7, f);
            // With 7 x 3 unanswered the table is not done, and answered(7, 3) also marks 3 x 7.
            assertFalse(uti.comprovaTaulaFeta(7));
            answered(7, 3);
            // GameScreen asks for both factors of 7 x 7.
            assertTrue(uti.comprovaTaulaFeta(7));
            // The second call still returns true, yet the counts below rise by only one: index 6
            // is table 7, and index 5 is untouched.
            assertTrue(uti.comprovaTaulaFeta(7));
            assertEquals(diaries[6] + 1, DataP.datapObject.retrieveVictoriesDiaries(false)[6]);
            assertEquals(totals[6] + 1, DataP.datapObject.retrieveVictoriesTotals(false)[6]);
            assertEquals(totals[5], DataP.datapObject.retrieveVictoriesTotals(false)[5]);

            DataP.datapObject.retrieveVictoriesDiaries(true);
            // After the daily counts are cleared, getVictories reads them with tipuEstad 0, and
            // with 1 it reads the all-time counts.
            assertEquals(0, Uti.getVictories(6));
            uti.setTipuEstad(1);
            assertEquals(totals[6] + 1, Uti.getVictories(6));
        });
    }

    @Test
    public void tablesSwitchAndResetRestoresTheDefaults() throws Exception {
        Uti uti = fresh();
        Joc.run(() -> {
            // setActiuChange flips a table, returns its new state and stores it at once. 4 x 5
            // stays askable through table 5, while 4 x 4 needs table 4.
            assertFalse(uti.setActiuChange(4));
            assertFalse(DataPObject.retrieveActiu(false)[4]);
            assertTrue(Uti.getTActiu(4, 5) && Uti.getTActiu(5, 4));
            assertFalse(Uti.getTActiu(4, 4));
            assertTrue(uti.setActiuChange(4));
            assertTrue(DataPObject.retrieveActiu(false)[4]);

            uti.setActiuChange(2);
            uti.setOrdre(true);
            uti.setSo(true);
            uti.setVeu(true);
            for (int f = 1; f <= 10; f++)
                answered(3, f);
            uti.comprovaTaulaFeta(3);
            // Table 2 off, every option on and a completed table 3 are all undone by
            // resetPantallaStats.
            uti.resetPantallaStats();
            assertTrue(Uti.getActiu(2) && DataPObject.retrieveActiu(false)[2]);
            assertFalse(uti.getOrdre() || uti.getSo() || uti.getVeu());
            assertEquals(0, DataP.datapObject.retrieveVictoriesDiaries(false)[2]);
            assertEquals(0, DataP.datapObject.retrieveVictoriesTotals(false)[2]);
        });
    }
}
