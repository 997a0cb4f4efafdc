package com.a4d.dmodel.android;

import android.os.Bundle;

import com.a4d.dmodel.dsurface;
import com.a4d.screens.Splash;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The Activity that starts the app: hands the platform resolver to the game, then runs dsurface.
 */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Splash.setPlatformResolver(new AndroidResolver(this), this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new dsurface(), config);
    }
}
