/*
 * Builds a scrollable about page from localized text and hands control back to the game screen.
 * The constructor does all the work: it loads the skins, makes its own stage the input processor,
 * and stacks title, promo, description, help and thanks rows from localitzacio.getSAboutUs keys
 * into a nested table inside a ScrollPane. It then adds two link buttons and a back button. render
 * only clears the screen, then steps and draws that stage. Leaving by the back button or the Back
 * or Escape key builds a new GameScreen, and hide then disposes the stage and the three skins.
 */
package com.a4d.screens;

import com.a4d.utils.DataP;
import com.a4d.utils.Escala;
import com.a4d.utils.Uti;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class AboutUsScreen implements Screen {



    public CheckBox[] TaulaImg;
    public CheckBox[] TaulaEstrella;
    public Container<Label> Taulatxt1;
    public Container<Label> Taulatxt2;
    public Container<Label> Taulatxt3;
    public Container<Label> Taulatxt4;
    public Container<Label> Taulatxt5;
    public Container<Label> Taulatxt6;
    public Container<Label> Taulatxt7;
    public Container<Label> Taulatxt8;
    public Container<Label> Taulatxt9;
    public Container<Label> Taulatxt10;

    private CheckBox Taules(int i) {
        return null;
    }


    Table table;
    TextButton button;
    FreeTypeFontGenerator gen;
    TextButton.TextButtonStyle textButtonStyle;
    TextureAtlas buttonAtlas;
    Uti uti = new Uti();
    Stage stage = new Stage();
    DataP localitzacio = new DataP();
    Skin skin;
    Skin buttonSkin;
    Skin uiSkin;
    Escala escala ;

    public AboutUsScreen(final Game game) {
        TextureAtlas buttonsAtlas = new TextureAtlas("atlas/confImg.txt");
        buttonSkin = new Skin(buttonsAtlas);

        // Set in the constructor rather than in show, so input goes to this stage as soon as the
        // screen is built, even before game.setScreen makes it current.
        Gdx.input.setInputProcessor(stage);
        //Creem un nou skin
        skin = new Skin();

        uiSkin = new Skin(Gdx.files.internal("skinLibgdx/uiskin.json"));
        // Escala is given this stage, the shared Uti.font and uiSkin, and builds every label and
        // button container below, so it must be made after uiSkin is loaded.
        escala = new Escala(stage,Uti.font,uiSkin);
        // This local table holds all page content; wrapping it in the ScrollPane lets content
        // taller than the screen scroll.
        Table table  = new Table( ) ;
        table.setSkin(uiSkin) ;

        Table TableContainerScroll  = new Table( ) ;
        ScrollPane scroll = new ScrollPane(table);
        TableContainerScroll.setSkin(uiSkin) ;
        // The outer table fills the stage and pins the scroll pane to the top left, with 100 units
        // of padding below it.
        TableContainerScroll.setFillParent(true);
        TableContainerScroll.align(Align.topLeft);
        TableContainerScroll.add(scroll).padBottom(100);
        stage.addActor(TableContainerScroll);

        table.row() ;
        // Each text row below follows this pattern: look up the string by key, wrap it with escala
        // in a label of the given style, and set the cell width to Escala.Porcentatge(100); only
        // the style changes between blocks (plain, orange, yellow, red).
        table.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Titol"),100,uti.labelStyleTitol)).width(Escala.Porcentatge(100)).padBottom(40).padTop(30);

        table.row() ;
        Table TaulesTitol   = new Table( ) ;
        TaulesTitol.setSkin(uiSkin) ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Propaganda0"),100,uti.labelStyle)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Propaganda1"),100,uti.labelStyle)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Propaganda2"),100,uti.labelStyle)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Propaganda3"),100,uti.labelStyle)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        // Empty string cells act as blank spacer rows between the promo, description and help
        // blocks.
        TaulesTitol.add("");
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc0"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc1"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc2"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc3"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc4"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc5"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Desc6"),100,uti.labelStyleTitolOrange)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add("");
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Ajuda"),100,uti.labelStyleTitolYellow)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Suport"),100,uti.labelStyleTitolYellow)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Suport2"),100,uti.labelStyleTitolYellow)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Gracies"),100,uti.labelStyleTitolYellow)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Gracies2"),100,uti.labelStyleTitolYellow)).width(Escala.Porcentatge(100));
        TaulesTitol.add("");
        TaulesTitol.row() ;
        TaulesTitol.add("");
        TaulesTitol.row() ;
        TaulesTitol.add(escala.ContainerLabel(localitzacio.getSAboutUs("AboutUs.Mes"),100,uti.labelStyleTitolRed)).width(Escala.Porcentatge(100));
        TaulesTitol.row() ;
        // The spaces around the text widen the button; the URL itself is not kept here but looked
        // up by key when the button is clicked.
        final Container<TextButton> MesURL = escala.ContainerTextButton("  "+localitzacio.getSAboutUs("AboutUs.MesDesc")+"  ", 50, uti.textButtonStyle);
        // Link buttons take 30 percent width, indented 10 percent and left-aligned, unlike the
        // full-width text rows.
        TaulesTitol.add(MesURL).width(Escala.Porcentatge(30)).padLeft(Escala.Porcentatge(10)).align(Align.left) ;
        MesURL.addListener
                (new ClickListener()
                {
                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        // Gdx.net.openURI passes the link to the platform to open outside the
                        // game.
                        Gdx.net.openURI(localitzacio.getSAboutUs("AboutUs.MesURL"));
                    }
                });
        TaulesTitol.row() ;
        final Container<TextButton> MesURL1 = escala.ContainerTextButton("  "+localitzacio.getSAboutUs("AboutUs.MesDesc1")+"  ", 50, uti.textButtonStyle);
        TaulesTitol.add(MesURL1).width(Escala.Porcentatge(30)).padLeft(Escala.Porcentatge(10)).align(Align.left) ;
        MesURL1.addListener
                (new ClickListener()
                {
                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        Gdx.net.openURI(localitzacio.getSAboutUs("AboutUs.MesURL1"));
                    }
                });
        // TaulesTitol is a live child, so the row and blank cell added to it after this line still
        // appear at its end.
        table.add(TaulesTitol) ;
        TaulesTitol.row() ;
        TaulesTitol.add("") ;
        //Boto tornar
        table.row() ;
        final Container<TextButton> BtoTornar = escala.ContainerTextButton(localitzacio.getSSTornar(), 25, uti.textButtonStyle);
        BtoTornar.height(60);
        // The listener sits on the container and catches the ChangeEvent that the inner TextButton
        // fires on click, because the event bubbles up to the parent.
        BtoTornar.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A new GameScreen is built on every press; hide then releases this screen's
                // stage and skins.
                game.setScreen(new GameScreen(game));

            }
        });
        //Taula per el botó Tornar
        Table Topcions   = new Table( ) ;
        Topcions.setSkin(uiSkin) ;
        // Spacer cells give one row of 5, 25, 40 and 25 Porcentatge units, placing the back button
        // near the left edge; the last cell matches the button's width and height.
        Topcions.add("").width(Escala.Porcentatge(5));
        Topcions.add(BtoTornar).width(Escala.Porcentatge(25)).height(30);
        Topcions.add("").width(Escala.Porcentatge(40));
        Topcions.add("").width(Escala.Porcentatge(25)).height(30);
        table.add(Topcions).align(Align.left).padTop(10);


        // Stops the system from handling the Android back key, so the stage listener below
        // receives it.
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Back and Escape act like the back button. Returning false leaves the event
                // unhandled, so other listeners still receive it.
                if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
                    game.setScreen(new GameScreen(game));
                }
                return false;
            }
        });

    }



    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // The viewport is reset to the full back buffer on every frame.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The clear colour works out to RGB (0.2, 0.8, 0.8) with zero alpha.
        Gdx.gl.glClearColor(51 / 255f, 204 / 255f, 204 / 255f, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Delta is capped at 1/30 s, so after a 0.1 s stall the actors advance only about 0.033 s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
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
        // Every visit builds a new AboutUsScreen, so this one is released when it is left.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        // buttonSkin was built from the confImg atlas, and disposing a Skin also frees its atlas.
        buttonSkin.dispose();
        uiSkin.dispose();
    }
}
