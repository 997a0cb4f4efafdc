package com.a4d.dmodel.desktop;

import com.a4d.dmodel.dsurface;
import com.a4d.screens.Splash;
import com.a4d.utils.PlatformResolver;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop example: does the phone's part off-device, running the same dsurface in a portrait
 * window. The phone's share sheet and mail app are not here, so its PlatformResolver prints the
 * share message and the feedback request instead.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Splash.setPlatformResolver(new PlatformResolver() {
            public void socialComparteixButicard(String Missatge) {
                System.out.println("Share: " + Missatge);
            }

            public void Feedback() {
                System.out.println("Feedback: mailto:feedback@samplestudio.example");
            }
        }, null);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("3D Table");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new dsurface(), config);
    }
}
