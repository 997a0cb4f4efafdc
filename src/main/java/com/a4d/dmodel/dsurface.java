/*
 * Game entry point: create fills the shared DataP state (preferences, a new AssetManager, a loaded
 * flag cleared to false), starts DataP.LoadAll, then shows the Splash screen.
 */
package com.a4d.dmodel;

import com.a4d.screens.Splash;
import com.a4d.utils.DataP;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

public class dsurface extends Game{  
    @Override
    public void create() {
        DataP.prefs  = Gdx.app.getPreferences("TaulaDatap");
        DataP.assets = new AssetManager();
        DataP.Carregat = false;
        DataP.LoadAll();
            
        
        Gdx.app.log("TimeLoad", " 2 - "  + String.valueOf(System.currentTimeMillis()));
        
        setScreen(new Splash(this));
    }
    
}
