/*
 * Sets a Catalan default locale before the game starts. Checks that the bundle, the Config button
 * text and the voice clips follow it: the _CA clips are loaded, the plain ones are not, and the
 * end-of-game voice is the loaded Catalan asset.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LanguageTest {
    @Test
    public void catalanLocaleGivesItsTextsAndItsClips() throws Exception {
        // The locale has to be set before Joc.start builds the game.
        Locale.setDefault(new Locale("ca", "ES"));
        GameScreen game = Joc.start();
        assertEquals("CA", DataP.myBundle.get("gameScreen.Idioma"));
        assertEquals("    Configuració ", game.BotoConfig.getActor().getText().toString());
        for (String clip : new String[] { "aconseguides/Taula1_CA", "aconseguides/Taula10_CA", "TaulaFinalitzada_CA", "preguntes/pregunta0_CA" })
            assertTrue(clip, DataP.assets.isLoaded("data/so/" + clip + ".mp3"));
        assertFalse(DataP.assets.isLoaded("data/so/aconseguides/Taula1.mp3"));
        assertFalse(DataP.assets.isLoaded("data/so/preguntes/pregunta0.mp3"));
        // assertSame checks that the voice is the very asset instance, not just an equal clip.
        assertSame(DataP.assets.get("data/so/TaulaFinalitzada_CA.mp3"), new DataP().getJocFinalitzatVoice());
    }
}
