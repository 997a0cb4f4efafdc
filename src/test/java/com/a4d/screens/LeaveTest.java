/*
 * Presses Escape on a started game, expects the bundle's LinkScreen.urlDeLuxe to be the only URL
 * opened, then gives the app thread thirty seconds to end.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;
import com.badlogic.gdx.Input;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LeaveTest {
    @Test
    public void escapeOpensTheLinkAndEndsTheApp() throws Exception {
        GameScreen game = Joc.start();
        Joc.key(game.stage, Input.Keys.ESCAPE);
        assertEquals(List.of(DataP.myBundle.get("LinkScreen.urlDeLuxe")), Joc.urls);
        Joc.thread.join(30000);
        assertFalse(Joc.thread.isAlive());
    }
}
