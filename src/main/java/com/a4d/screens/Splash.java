/*
 * Shows a splash image while the asset loader runs, then switches to the game screen. The
 * constructor builds a stage with a stretched background and a centred logo sized from the stage
 * width. render redraws that stage each frame and polls DataP.assets.update(); on the first frame
 * it returns true, render sets a new GameScreen. The static setPlatformResolver and its getters
 * keep a platform resolver and context in GlobalUtils for the rest of the program. The stage is
 * static so that the static Porcentatge helper can read its width.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;
import com.a4d.utils.DataPObject;
import com.a4d.utils.GlobalUtils;
import com.a4d.utils.PlatformResolver;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class Splash implements Screen {

    private Game game = null;
    /**
     * Static, so all Splash instances share it; each constructor replaces it.
     */
    static Stage stage ;
    Splash pantalla;
    DataPObject dataPObject;
    Table TaulaLoadingImages;
    Table TaulaLogo;
    Table TaulaNomapp;
    Image background;
    Image ImatgeLogo;
    Image ImatgeNomApp;
    Texture textureFons;
    Texture textureLogo;

    /**
     * Stores the resolver and context in static GlobalUtils fields, which the two getters below
     * read back.
     */
    public static void setPlatformResolver(PlatformResolver platformResolver, Object context) {
        GlobalUtils._platformResolver = platformResolver;
        GlobalUtils._context = context;
    }

    public static PlatformResolver getPlatformResolver() {
        return  GlobalUtils._platformResolver;
    }

    public static Object getContext() {
        return  GlobalUtils._context;
    }

    public Splash (final Game game) {
        // The viewport is set only here; render clears and draws without resetting it.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.app.log("TimeLoad", " l - " + String.valueOf(System.currentTimeMillis()));
        Gdx.app.log("timeLoad", "Constructor");
        pantalla = this;
        Gdx.input.setCatchBackKey(true);
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);
        dataPObject = new DataPObject();
        this.game = game;
        TaulaLoadingImages = new Table() ;
        TaulaLogo = new Table() ;
        TaulaNomapp = new Table() ;
        Gdx.input.setCatchBackKey(true);
        stage.clear();
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Back and Escape exit the app only once the same DataP.assets.update() check that
                // render polls returns true; while loading is still running the key is ignored.
                if(DataP.assets.update() && (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)){
                    Gdx.app.exit();
                }
                return false;
            }
        });
        //FONS
        textureFons = new Texture(Gdx.files.internal("data/fons720Splash.png"));
        // Only a 100x100 pixel region from the top left of the texture is used, stretched over the
        // whole stage.
        TextureRegion regionFons= new TextureRegion(textureFons, 0, 0, 100, 100);
        background = new Image(regionFons);
        background.setWidth(stage.getWidth());
        background.setHeight(stage.getHeight());
        background.layout();
        stage.addActor(background);
        //Imatge Loading en Espera
        TaulaLoadingImages.clear();
        TaulaLoadingImages.setFillParent(true);
        TaulaLoadingImages.align(Align.center);
        //LOGO
        textureLogo = new Texture(Gdx.files.internal("data/LogoSplash.png"));
        TextureRegion regionLogo= new TextureRegion(textureLogo, 0, 0, 512, 812);
        Drawable drLogo = new TextureRegionDrawable(regionLogo);
        // A height of 158 percent against a width of 100 percent keeps close to the 812/512 ≈ 1.59
        // ratio of the logo region; on a stage 720 wide the logo is 720 by 1137.6.
        drLogo.setMinWidth(Porcentatge(100));
        drLogo.setMinHeight(Porcentatge(158));
        ImatgeLogo = new Image(drLogo);
        ImatgeLogo.layout();
        TaulaLoadingImages.add(ImatgeLogo).align(Align.center);
        TaulaLoadingImages.layout();
        stage.addActor(TaulaLoadingImages);
        // Drawn here at once; render draws it again on every frame while it polls the loader.
        stage.draw();
    }

    /**
     * Converts a percentage of the static stage's width into stage units, e.g. 50 on a stage 720
     * wide gives 360; because it reads stage, a constructor must have run first.
     */
    public static float Porcentatge(int porcentatgeAmple) {
        return (porcentatgeAmple * stage.getWidth()) / 100.0f;
    }


    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        // Checked after drawing so the splash still shows on the frame where loading finishes;
        // setScreen then hides and disposes this screen.
        if(DataP.assets.update()){
            game.setScreen (new GameScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        Gdx.app.log("accionspantalla", " hide " +  String.valueOf(System.currentTimeMillis()));
        // A splash is never shown again once the game moves on, so it is released here.
        dispose();
    }

    @Override
    public void dispose() {
        Gdx.app.log("accionspantalla", " dispose " +  String.valueOf(System.currentTimeMillis()));
        // Both textures were created in the constructor, and only this screen holds them.
        stage.dispose();
        textureFons.dispose();
        textureLogo.dispose();
    }
}
