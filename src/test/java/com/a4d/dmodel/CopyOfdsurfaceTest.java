/*
 * Starts CopyOfdsurface in an LWJGL3 window on a daemon thread, so the test JVM can exit without
 * closing it. Once its volta field reaches 40, it checks that the box instance has a non-zero
 * rotation.
 */
package com.a4d.dmodel;

import com.a4d.screens.Joc;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class CopyOfdsurfaceTest {
    @Test
    public void theTexturedCubeTurnsFrameAfterFrame() throws Exception {
        CopyOfdsurface renderer = new CopyOfdsurface();
        Thread thread = new Thread(() -> new Lwjgl3Application(renderer, new Lwjgl3ApplicationConfiguration()));
        thread.setDaemon(true);
        thread.start();
        // volta is read as a boxed Long, so null is tested before the cast and the comparison.
        Joc.waitFor(() -> Joc.field(renderer, "volta") != null && (Long) Joc.field(renderer, "volta") >= 40);
        // The transform is read through Joc.on, on the render thread, so it is never read while a
        // frame is writing it.
        float angle = Joc.on(() -> ((ModelInstance) Joc.field(renderer, "boxInstance")).transform.getRotation(new Quaternion()).getAngle());
        assertTrue(angle > 0);
    }
}
