/*
 * Runs a multiplication-table quiz as a libGDX screen: an 11 by 11 grid of 3D cubes whose row 0
 * and column 0 are headers, a keypad for typing the product, and an answer panel in cell [0][0].
 * The constructor prepares only the camera, batches and background. render shows a loading table
 * until DataP.assets finishes, then calls DoAllConstructor to fetch sounds, build cubes, buttons
 * and the network client, and ask the first question. NovaPregunta builds each question cube,
 * MostraNumero checks typed digits, and render draws the grid, spins, panel timeout and spoken
 * question. Answer state lives in the static Constants.Estats and Constants.TVisible arrays.
 */
package com.a4d.screens;

import com.a4d.actors.Cube;
import com.a4d.net.Kryonet;
import com.a4d.net.Protocol;
import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.a4d.utils.DataPObject;
import com.a4d.utils.Escala;
import com.a4d.utils.GlobalUtils;
import com.a4d.utils.MyRunnable;
import com.a4d.utils.PlatformResolver;
import com.a4d.utils.Uti;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.Locale;

/**
 * The scene2d listeners registered in DoAllConstructor run on the rendering thread between render
 * calls, so they and render share these fields without locking. The Kryonet listener is the one
 * callback that runs on the network client's own thread, and it touches only the client and its
 * own local object.
 */
public class GameScreen implements Screen {

    /**
     * Kept so the configuration and about buttons can switch to another screen.
     */
    private final Game game;
    private SpriteBatch batch;
    /**
     * Model of the current question cube. Both symmetric cells of the question hold a
     * ModelInstance of it; NovaPregunta disposes it before building the next one, and dispose
     * frees the last.
     */
    private Model box;
    /**
     * Created on every DoAllConstructor run; an atlas left from an earlier run is disposed first.
     */
    private TextureAtlas buttonsAtlas;
    /**
     * Reloaded each time the loading table is rebuilt, with the previous texture disposed before
     * the new one is loaded.
     */
    private Texture textureLogo;
    /**
     * Y-axis rotation of the question cube in degrees. render steps it by 2 between -90 and 90,
     * and NovaPregunta resets it to 0 for every new question.
     */
    private long volta;
    /**
     * Lowered by 0.01 on every drawn frame and put back to 1 once it drops below 0.
     */
    private float redueix;
    private PerspectiveCamera camera;
    private ModelBatch modelBatch;
    private Environment environment;
    /**
     * Static, and replaced each time a GameScreen is constructed; the sprite is sized to the stage
     * at that moment.
     */
    public static Texture backgroundTexture;
    public static Sprite backgroundSprite;
    /**
     * Replaced by a fresh instance in resume, before the next setup reads from it.
     */
    private DataP dataP = new DataP();
    /**
     * Factors of the current question, -1 until NovaPregunta first sets them. NovaPregunta
     * restores header colours only when coordenada1 is no longer -1, because before that nothing
     * has been highlighted.
     */
    int coordenada1 = -1;
    int coordenada2 = -1;
    /**
     * Expected product, coordenada1 * coordenada2; MostraNumero compares typed digits against its
     * decimal form.
     */
    private int Resposta;
    /**
     * Digits typed so far for a multi-digit answer, 0 meaning none. For two-digit answers it holds
     * the first digit; for the three-digit case it goes 1, then 10.
     */
    private int RespostaTemp = 0;
    /**
     * Indexed [first][second]: the first index selects the vertical position (its second
     * constructor argument, 42 down to 2), the second the horizontal one (-19 to 21). Row 0 and
     * column 0 hold the header cubes, and [0][0] is the slot for the answer panel.
     */
    Cube[][] Taula;
    int actualColumna = -1;
    int actualFila = -1;
    private Sound JocFinalitzat;
    private Sound JocFinalitzatVoice;
    private Sound Pregunta_Primer;
    private Sound Pregunta_segon;
    private Sound Pregunta_tercer;
    private Sound TaulaFinalitzada;
    /**
     * Which of the three spoken parts have already played for the current request; all three are
     * cleared together once the third plays.
     */
    private boolean Pregunta_Primer_fet = false;
    private boolean Pregunta_segon_fet = false;
    private boolean Pregunta_tercer_fet = false;
    /**
     * Seconds accumulated while the question cube is paused at the end of a swing; motion resumes
     * once it passes 0.3.
     */
    float espera = 0f;
    /**
     * Swing direction of the question cube: false adds 2 degrees per frame, true subtracts 2. It
     * is not reset between questions, so a new question starts swinging whichever way the previous
     * one left it.
     */
    boolean canviDireccio = false;
    Skin skin;


    int mult1 = 0;
    int mult2 = 256;
    int multResul = 512;
    int caraRes = 0;
    int caraMult = 256;
    int caraIgual = 512;
    int multError = 768;
    int tamany = 256;
    /**
     * Set when a spoken question is queued by NovaPregunta or a speaker button; render plays the
     * three parts in turn and clears it after the third.
     */
    private boolean Pregunta_Activat;
    /**
     * Seconds since the last spoken part started, compared against the contadorDelay values.
     */
    private float Pregunta_Activat_contador = 0;
    /**
     * Reassigned on every render frame while a spoken question is active: 1 s before the first
     * part, 0.55 s before the second, 0.35 s before the third.
     */
    float contadorDelay1;
    float contadorDelay2;
    float contadorDelay3;
    private GlobalUtils globalUtils;
    Constants constants;
    ImageButton btoSo1;
    ImageButton btoSo2;
    /**
     * preguntant lets keypad, help and speaker buttons act; Acabada is set once the question
     * source runs out. Every change in NovaPregunta is written back through dataP.setEstatPartida.
     */
    Constants.EstatPartida estatPartida;
    Container<TextButton> BotoT0;
    Container<TextButton> BotoT1;
    Container<TextButton> BotoT2;
    Container<TextButton> BotoT3;
    Container<TextButton> BotoT4;
    Container<TextButton> BotoT5;
    Container<TextButton> BotoT6;
    Container<TextButton> BotoT7;
    Container<TextButton> BotoT8;
    Container<TextButton> BotoT9;
    Container<TextButton> BotoTd;
    Container<TextButton> BotoConfig;
    Container<TextButton> BotoView;
    Container<TextButton> BotoHelp;
    Container<TextButton> BtoShare;
    Container<TextButton> BotoAbout;
    /**
     * Width captured at setup and put back on the view button's label each time the view mode
     * changes, since the new text would otherwise resize it.
     */
    float BotoViewWidth;
    /**
     * Disabled during play; NovaPregunta enables it when the game finishes, and pressing it starts
     * a fresh grid.
     */
    ImageButton btoreload;
    int IntervalTempspregunta;
    Container<TextButton> btoShowURL;
    /**
     * Seconds since the loading table was last rebuilt. Starting at 10 makes the very first
     * loading frame build it immediately instead of waiting 0.5 s.
     */
    float contadorRenderTaules = 10f;
    float contadorRender = 0f;
    /**
     * While true, render shows the loading table and, once assets are ready, runs
     * DoAllConstructor; the 3D scene is drawn only while it is false. NovaPregunta and
     * MostraNumero raise it during model rebuilding and lower it before returning.
     */
    boolean paraRender = false;
    /**
     * Screen y, measured from the bottom, of the projected bottom-right cube Taula[10][10]. It
     * sets the keypad padding and is passed to the help display.
     */
    Float porcentatgeY;
    Uti uti;
    /**
     * Seconds since setup or resume; spoken questions wait until it reaches 3.
     */
    float contadorRenderInici = 0f;
    Stage stage = new Stage();
    /**
     * Seconds left before the answer panel in [0][0] is hidden. 0 after a correct answer, 0.5
     * after a wrong one, 30 while a partial answer is shown.
     */
    float treureQuadreResultat = 0f;
    /**
     * Set by a correct answer so the next frame that hides the panel also calls NovaPregunta.
     */
    boolean bNovaPregunta = false;
    Container<TextButton> BotoVeu1;
    Container<TextButton> BotoVeu2;
    /**
     * Wrong answers since the last correct one or since setup; from 3 onward every wrong answer
     * also opens the help.
     */
    int contadorError = 0;
    Escala escala;
    /**
     * Table number whose row and column cubes spin after that table is completed; 0 when no single
     * table is spinning.
     */
    int VoltejarTaula = 0;
    /**
     * Set to 1 when the game finishes so the whole grid spins once any single-table spin is over.
     */
    int VoltejarTotaTaula = 0;
    /**
     * Diffuse attributes of the four header cubes saved before highlighting: 1a belongs to
     * Taula[0][c2], 2a to Taula[c1][0], 1b to Taula[c2][0], 2b to Taula[0][c1], where c1 and c2
     * are the current factors.
     */
    ColorAttribute colorAttributeCoord1a;
    ColorAttribute colorAttributeCoord1b;
    ColorAttribute colorAttributeCoord2a;
    ColorAttribute colorAttributeCoord2b;
    private NinePatch buttonUpNine;
    /**
     * Which part of the grid is shown: Tota all of it, Superior the upper-right triangle, Inferior
     * the lower-left one. It is loaded at setup and saved on every change.
     */
    private Constants.SkinTaula skinTaula;
    Table TaulaLoading;
    /**
     * Z-axis spin angle in degrees for completed cubes, raised by 15 per frame during a spin and
     * reset when it reaches 1080.
     */
    private long voltaTaula;
    /**
     * Label of the view button for the current skinTaula; render writes it into the button every
     * frame.
     */
    String BotoViewText;

    /**
     * Conenxio i objectes compartits amb el servidor*
     */
    Protocol.objCurrentMob CurrentMob;


    /**
     * Audio *
     */
    private Sound soundAnswer_ok;
    private Sound soundAnswer_error;
    private Sound soundBoto;
    /**
     * Index t - 1 holds the sound for finishing table t, so tables 1 to 10 map to slots 0 to 9.
     */
    private Sound[] soundTaula_ok;


    /**
     * Stored in GlobalUtils rather than on this screen. It must be set before the share button is
     * pressed, since that listener calls getPlatformResolver() and uses the result directly.
     */
    public static void setPlatformResolver(PlatformResolver platformResolver) {
        GlobalUtils._platformResolver = platformResolver;
    }

    public static PlatformResolver getPlatformResolver() {
        return GlobalUtils._platformResolver;
    }


    /**
     * Prepares only what needs no loaded assets; sounds, cubes and buttons wait for
     * DoAllConstructor, which render calls once DataP.assets has finished.
     */
    public GameScreen(final Game game) {
        backgroundTexture = new Texture(Constants.background);
        backgroundSprite = new Sprite(backgroundTexture);
        // The sprite takes the stage size at construction; resize does nothing, so a later change
        // of window size keeps this size.
        backgroundSprite.setSize(stage.getWidth(), stage.getHeight());
        batch = new SpriteBatch();
        this.game = game;

        Gdx.app.log("estat ", "contrutor" + paraRender);
        volta = 0;
        redueix = 1f;
        // 75-degree field of view, with the viewport set to the window size in pixels.
        camera = new PerspectiveCamera(75, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ///posiciono la camara
        camera.position.set(0, 0, 63f);
        camera.lookAt(0, 0, 0);
        camera.near = 0.1f;
        camera.far = 100f;

        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        // The stage receives all input; resume does the same with the stage it creates.
        Gdx.input.setInputProcessor(stage);
        // Raising it here makes the first render frames show the loading table and then run
        // DoAllConstructor.
        paraRender = true;
        TaulaLoading = new Table();
        uti = new Uti();
    }

    /**
     * Called from render on the first frame where assets are loaded and paraRender is true, and
     * again after every resume, so it must cope with objects left by an earlier run. Order
     * matters: sounds are fetched before any listener can play them, skinTaula is loaded before
     * RefrescaVisioTaula fills TVisible, Taula exists before it is projected for porcentatgeY, and
     * NovaPregunta runs last once cubes and buttons are in place.
     */
    private void DoAllConstructor() {


        // Lets the back key reach the stage's key listener instead of closing the application.
        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int iKeycode) {

                // DataP.assets.update() returns true only once loading is complete, so keys are
                // ignored before that. false is returned in both branches, so the key event is
                // never marked as handled.
                if (DataP.assets.update()) {
                    if ((iKeycode == Input.Keys.BACK) || (iKeycode == Input.Keys.ESCAPE)) {
                        if (!uti.getSo()) {
                            soundBoto.play(Constants.VolumSo);
                        }
                        // Opens the URI read from the bundle under this key, then exits the
                        // application.
                        Gdx.net.openURI(DataP.myBundle.get("LinkScreen.urlDeLuxe"));
                        Gdx.app.exit();
                    }
                    return false;
                }
                return false;
            }
        });


        Gdx.app.log("estat ", "DoAllConstructor");
        soundAnswer_ok = DataP.assets.get(DataP.getLocSoundAnswer_ok(), Sound.class);
        // Ten per-table sounds, built in the order tables 1 to 10.
        soundTaula_ok = new Sound[]{dataP.getTaula_ok(1), dataP.getTaula_ok(2), dataP.getTaula_ok(3), dataP.getTaula_ok(4), dataP.getTaula_ok(5), dataP.getTaula_ok(6), dataP.getTaula_ok(7), dataP.getTaula_ok(8), dataP.getTaula_ok(9), dataP.getTaula_ok(10)};
        soundAnswer_error = DataP.assets.get(Constants.Answer_error, Sound.class);
        soundBoto = DataP.assets.get(Constants.soundBoto, Sound.class);
        TaulaFinalitzada = DataP.assets.get(Constants.TaulaFinalitzada, Sound.class);
        JocFinalitzat = DataP.assets.get(Constants.JocFinalitzat, Sound.class);
        JocFinalitzatVoice = dataP.getJocFinalitzatVoice();
        // Saved game state; further down, Acabada makes the grid restart from scratch.
        estatPartida = dataP.getEstatPartida();

        constants = new Constants();
        escala = new Escala(stage, Uti.font, uti.uiSkin);
        globalUtils = new GlobalUtils();
        // Must come before RefrescaVisioTaula, which reads skinTaula to choose the visibility
        // mask.
        skinTaula = dataP.SkinTaulaLoad();
        RefrescaVisioTaula();


        // Static 11 by 11 table rewritten on every setup. Its first row and first column are all
        // zero, lining up with the header cells of Taula.
        Constants.Colors = new int[][]{
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 1, 2, 3, 4, 4, 4, 5, 6, 7, 8},
                {0, 2, 1, 2, 3, 4, 4, 4, 5, 6, 7},
                {0, 3, 2, 1, 2, 3, 4, 4, 4, 5, 6},
                {0, 4, 3, 2, 1, 2, 3, 4, 4, 4, 5},
                {0, 4, 4, 3, 2, 1, 2, 3, 4, 4, 4},
                {0, 4, 4, 4, 3, 2, 1, 2, 3, 4, 4},
                {0, 5, 4, 4, 4, 3, 2, 1, 2, 3, 4},
                {0, 6, 5, 4, 4, 4, 3, 2, 1, 2, 3},
                {0, 7, 6, 5, 4, 4, 4, 3, 2, 1, 2},
                {0, 8, 7, 6, 5, 4, 4, 4, 3, 2, 1}};
        /**
         * Creació dels cubs *
         */

        Gdx.app.log("estat ", "DoAllConstructor newcube ini");
        // Each row i of the literal passes 42 - 4i as the second argument, and each column j
        // passes -19 + 4j as the first, so neighbouring cubes are 4 units apart; the third
        // argument is 0 and the last two repeat i and j. The same literal is rebuilt by the reload
        // button and the finished-game branch below.
        Taula = new Cube[][]{

                {new Cube(-19f, 42f, 0, 0, 0), new Cube(-15f, 42f, 0, 0, 1), new Cube(-11f, 42f, 0, 0, 2), new Cube(-7f, 42f, 0, 0, 3), new Cube(-3f, 42f, 0, 0, 4), new Cube(1f, 42f, 0, 0, 5), new Cube(5f, 42f, 0, 0, 6), new Cube(9f, 42f, 0, 0, 7), new Cube(13f, 42f, 0, 0, 8), new Cube(17f, 42f, 0, 0, 9), new Cube(21f, 42f, 0, 0, 10)},
                {new Cube(-19f, 38f, 0, 1, 0), new Cube(-15f, 38f, 0, 1, 1), new Cube(-11f, 38f, 0, 1, 2), new Cube(-7f, 38f, 0, 1, 3), new Cube(-3f, 38f, 0, 1, 4), new Cube(1f, 38f, 0, 1, 5), new Cube(5f, 38f, 0, 1, 6), new Cube(9f, 38f, 0, 1, 7), new Cube(13f, 38f, 0, 1, 8), new Cube(17f, 38f, 0, 1, 9), new Cube(21f, 38f, 0, 1, 10)},
                {new Cube(-19f, 34f, 0, 2, 0), new Cube(-15f, 34f, 0, 2, 1), new Cube(-11f, 34f, 0, 2, 2), new Cube(-7f, 34f, 0, 2, 3), new Cube(-3f, 34f, 0, 2, 4), new Cube(1f, 34f, 0, 2, 5), new Cube(5f, 34f, 0, 2, 6), new Cube(9f, 34f, 0, 2, 7), new Cube(13f, 34f, 0, 2, 8), new Cube(17f, 34f, 0, 2, 9), new Cube(21f, 34f, 0, 2, 10)},
                {new Cube(-19f, 30f, 0, 3, 0), new Cube(-15f, 30f, 0, 3, 1), new Cube(-11f, 30f, 0, 3, 2), new Cube(-7f, 30f, 0, 3, 3), new Cube(-3f, 30f, 0, 3, 4), new Cube(1f, 30f, 0, 3, 5), new Cube(5f, 30f, 0, 3, 6), new Cube(9f, 30f, 0, 3, 7), new Cube(13f, 30f, 0, 3, 8), new Cube(17f, 30f, 0, 3, 9), new Cube(21f, 30f, 0, 3, 10)},
                {new Cube(-19f, 26f, 0, 4, 0), new Cube(-15f, 26f, 0, 4, 1), new Cube(-11f, 26f, 0, 4, 2), new Cube(-7f, 26f, 0, 4, 3), new Cube(-3f, 26f, 0, 4, 4), new Cube(1f, 26f, 0, 4, 5), new Cube(5f, 26f, 0, 4, 6), new Cube(9f, 26f, 0, 4, 7), new Cube(13f, 26f, 0, 4, 8), new Cube(17f, 26f, 0, 4, 9), new Cube(21f, 26f, 0, 4, 10)},
                {new Cube(-19f, 22f, 0, 5, 0), new Cube(-15f, 22f, 0, 5, 1), new Cube(-11f, 22f, 0, 5, 2), new Cube(-7f, 22f, 0, 5, 3), new Cube(-3f, 22f, 0, 5, 4), new Cube(1f, 22f, 0, 5, 5), new Cube(5f, 22f, 0, 5, 6), new Cube(9f, 22f, 0, 5, 7), new Cube(13f, 22f, 0, 5, 8), new Cube(17f, 22f, 0, 5, 9), new Cube(21f, 22f, 0, 5, 10)},
                {new Cube(-19f, 18f, 0, 6, 0), new Cube(-15f, 18f, 0, 6, 1), new Cube(-11f, 18f, 0, 6, 2), new Cube(-7f, 18f, 0, 6, 3), new Cube(-3f, 18f, 0, 6, 4), new Cube(1f, 18f, 0, 6, 5), new Cube(5f, 18f, 0, 6, 6), new Cube(9f, 18f, 0, 6, 7), new Cube(13f, 18f, 0, 6, 8), new Cube(17f, 18f, 0, 6, 9), new Cube(21f, 18f, 0, 6, 10)},
                {new Cube(-19f, 14f, 0, 7, 0), new Cube(-15f, 14f, 0, 7, 1), new Cube(-11f, 14f, 0, 7, 2), new Cube(-7f, 14f, 0, 7, 3), new Cube(-3f, 14f, 0, 7, 4), new Cube(1f, 14f, 0, 7, 5), new Cube(5f, 14f, 0, 7, 6), new Cube(9f, 14f, 0, 7, 7), new Cube(13f, 14f, 0, 7, 8), new Cube(17f, 14f, 0, 7, 9), new Cube(21f, 14f, 0, 7, 10)},
                {new Cube(-19f, 10f, 0, 8, 0), new Cube(-15f, 10f, 0, 8, 1), new Cube(-11f, 10f, 0, 8, 2), new Cube(-7f, 10f, 0, 8, 3), new Cube(-3f, 10f, 0, 8, 4), new Cube(1f, 10f, 0, 8, 5), new Cube(5f, 10f, 0, 8, 6), new Cube(9f, 10f, 0, 8, 7), new Cube(13f, 10f, 0, 8, 8), new Cube(17f, 10f, 0, 8, 9), new Cube(21f, 10f, 0, 8, 10)},
                {new Cube(-19f, 6f, 0, 9, 0), new Cube(-15f, 6f, 0, 9, 1), new Cube(-11f, 6f, 0, 9, 2), new Cube(-7f, 6f, 0, 9, 3), new Cube(-3f, 6f, 0, 9, 4), new Cube(1f, 6f, 0, 9, 5), new Cube(5f, 6f, 0, 9, 6), new Cube(9f, 6f, 0, 9, 7), new Cube(13f, 6f, 0, 9, 8), new Cube(17f, 6f, 0, 9, 9), new Cube(21f, 6f, 0, 9, 10)},
                {new Cube(-19f, 2f, 0, 10, 0), new Cube(-15f, 2f, 0, 10, 1), new Cube(-11f, 2f, 0, 10, 2), new Cube(-7f, 2f, 0, 10, 3), new Cube(-3f, 2f, 0, 10, 4), new Cube(1f, 2f, 0, 10, 5), new Cube(5f, 2f, 0, 10, 6), new Cube(9f, 2f, 0, 10, 7), new Cube(13f, 2f, 0, 10, 8), new Cube(17f, 2f, 0, 10, 9), new Cube(21f, 2f, 0, 10, 10)}

        };
        Gdx.app.log("estat ", "DoAllConstructor newcube FI");

        /**
         * Creació dels botons de numero *
         */

        BotoT1 = escala.ContainerTextButtonTeclat("1", 20, uti.BotoTdStyle);
        // Keypad digits. The container height set here is later overridden by the table cell
        // height of PorcentatgeV(6) used when the rows are laid out.
        BotoT1.height(escala.PorcentatgeV(5));
        BotoT2 = escala.ContainerTextButtonTeclat("2", 20, uti.BotoTdStyle);
        BotoT2.height(escala.PorcentatgeV(5));
        BotoT3 = escala.ContainerTextButtonTeclat("3", 20, uti.BotoTdStyle);
        BotoT3.height(escala.PorcentatgeV(5));
        BotoT4 = escala.ContainerTextButtonTeclat("4", 20, uti.BotoTdStyle);
        BotoT4.height(escala.PorcentatgeV(5));
        BotoT5 = escala.ContainerTextButtonTeclat("5", 20, uti.BotoTdStyle);
        BotoT5.height(escala.PorcentatgeV(5));
        BotoT6 = escala.ContainerTextButtonTeclat("6", 20, uti.BotoTdStyle);
        BotoT6.height(escala.PorcentatgeV(5));
        BotoT7 = escala.ContainerTextButtonTeclat("7", 20, uti.BotoTdStyle);
        BotoT7.height(escala.PorcentatgeV(5));
        BotoT8 = escala.ContainerTextButtonTeclat("8", 20, uti.BotoTdStyle);
        BotoT8.height(escala.PorcentatgeV(5));
        BotoT9 = escala.ContainerTextButtonTeclat("9", 20, uti.BotoTdStyle);
        BotoT9.height(escala.PorcentatgeV(5));
        BotoT0 = escala.ContainerTextButtonTeclat("0", 20, uti.BotoTdStyle);
        BotoT0.height(escala.PorcentatgeV(5));
        BotoTd = escala.ContainerTextButtonTeclat(dataP.getGSClear(), 60, uti.BotoTdStyle);
        BotoTd.height(escala.PorcentatgeV(5));

        /**
         * Escolto el click dels botonsde teclat d enumero i envio a fer
         * respostes *
         */

        BotoT1.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Digits count only while a question is being asked, so nothing can be typed after
                // the game finishes until reload is pressed.
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(1);
                }
            }
        });
        BotoT2.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(2);
                }
            }
        });
        BotoT3.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(3);
                }
            }
        });
        BotoT4.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(4);
                }
            }
        });
        BotoT5.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(5);
                }
            }
        });
        BotoT6.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(6);
                }
            }
        });
        BotoT7.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(7);
                }
            }
        });
        BotoT8.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(8);
                }
            }
        });
        BotoT9.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(9);
                }
            }
        });
        BotoT0.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    MostraNumero(0);
                }
            }
        });
        BotoTd.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Clearing works in any state: it hides the answer panel and drops any partial
                // answer, so the next digit starts a new answer.
                Constants.TVisible[0][0] = false;
                RespostaTemp = 0;
            }
        });
        BotoConfig = escala.ContainerTextButton(dataP.getGSConf(), 30, uti.textButtonStyle);
        BotoConfig.height(escala.PorcentatgeV(6));
        // Label for the current view mode, also written into the button every render frame.
        BotoViewText=dataP.getBotoViewText(skinTaula);
        BotoView = escala.ContainerTextButton(BotoViewText, 30, uti.textButtonStyle);
        BotoView.height(escala.PorcentatgeV(6));
        // Width taken once, before any view change, and reused to keep the label's width fixed.
        BotoViewWidth = BotoView.getWidth();
        BotoHelp = escala.ContainerTextButton(dataP.getGSHelp(), 40, uti.BotoTdStyle);
        BotoHelp.height(escala.PorcentatgeV(6));
        BotoHelp.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (estatPartida == Constants.EstatPartida.preguntant) {
                    if (!uti.getSo()) {
                        soundBoto.play(Constants.VolumSo);
                    }
                    // Help for the current factors. The last argument is false here; MostraNumero
                    // passes true when it opens help after three wrong answers.
                    globalUtils.MostraAjudaTaula(stage, dataP, coordenada1, coordenada2, porcentatgeY, false);
                }
            }
        });
        BtoShare = escala.ContainerTextButton(dataP.getGSShare(), 30, uti.textButtonStyle);
        BtoShare.height(escala.PorcentatgeV(6));
        BotoAbout = escala.ContainerTextButton(dataP.getGSAbout(), 30, uti.textButtonStyle);
        BotoAbout.height(escala.PorcentatgeV(6));

        /*
         * Creo els botons imagebuttons a partir del texture atlas
		 */
        // A setup after resume replaces the atlas of the previous one.
        if (buttonsAtlas != null) {
            buttonsAtlas.dispose();
        }
        buttonsAtlas = new TextureAtlas("atlas/confImg.txt");

        // Each pair of regions gives an enabled image (_on) and a disabled image (_off); every
        // drawable gets Escala.Porcentatge(10) as both its minimum width and height.
        TextureRegion tr = buttonsAtlas.findRegion("reload_on");
        TextureRegion trTancar = buttonsAtlas.findRegion("reload_off");
        TextureRegion So1tr = buttonsAtlas.findRegion("So1_on");
        TextureRegion So1trTancar = buttonsAtlas.findRegion("So1_off");
        TextureRegion So2tr = buttonsAtlas.findRegion("So2_on");
        TextureRegion So2trTancar = buttonsAtlas.findRegion("So2_off");
        Drawable btoSo1on = new TextureRegionDrawable(So1tr);
        btoSo1on.setMinHeight(Escala.Porcentatge(10));
        btoSo1on.setMinWidth(Escala.Porcentatge(10));
        Drawable btoSo1off = new TextureRegionDrawable(So1trTancar);
        btoSo1off.setMinHeight(Escala.Porcentatge(10));
        btoSo1off.setMinWidth(Escala.Porcentatge(10));
        Drawable btoSo2on = new TextureRegionDrawable(So2tr);
        btoSo2on.setMinHeight(Escala.Porcentatge(10));
        btoSo2on.setMinWidth(Escala.Porcentatge(10));
        Drawable btoSo2off = new TextureRegionDrawable(So2trTancar);
        btoSo2off.setMinHeight(Escala.Porcentatge(10));
        btoSo2off.setMinWidth(Escala.Porcentatge(10));
        Drawable dbtoReload = new TextureRegionDrawable(trTancar);
        dbtoReload.setMinHeight(Escala.Porcentatge(10));
        dbtoReload.setMinWidth(Escala.Porcentatge(10));
        Drawable dbtoReloadtr = new TextureRegionDrawable(tr);
        dbtoReloadtr.setMinHeight(Escala.Porcentatge(10));
        dbtoReloadtr.setMinWidth(Escala.Porcentatge(10));


        ImageButton.ImageButtonStyle btoSo1on_bs = new ImageButton.ImageButtonStyle();
        btoSo1on_bs.imageUp = btoSo1on;
        btoSo1on_bs.imageDisabled = btoSo1off;
        // Speaker button 1 queues the spoken question with coordenada2 first, the part fetched
        // with 0 second and coordenada1 third. It disables itself, and render re-enables both
        // speaker buttons after the third part has played.
        btoSo1 = new ImageButton(btoSo1on_bs);

        btoSo1.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // Acts only when uti.getVeu() is false, the same condition under which render
                // plays the queued parts.
                if (!uti.getVeu()) {
                    if (estatPartida == Constants.EstatPartida.preguntant) {
                        btoSo1.setDisabled(true);
                        Pregunta_Primer = dataP.getPregunta(coordenada2);
                        Pregunta_segon = dataP.getPregunta(0);
                        Pregunta_tercer = dataP.getPregunta(coordenada1);
                        Pregunta_Activat = true;
                    }
                }
            }
        });
        ImageButton.ImageButtonStyle btoSo2on_bs = new ImageButton.ImageButtonStyle();
        btoSo2on_bs.imageUp = btoSo2on;
        btoSo2on_bs.imageDisabled = btoSo2off;
        btoSo2 = new ImageButton(btoSo2on_bs);
        // Speaker button 2 queues the same three parts with the factors in reverse order:
        // coordenada1 first, coordenada2 last.
        btoSo2.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                if (!uti.getVeu()) {
                    if (estatPartida == Constants.EstatPartida.preguntant) {
                        btoSo2.setDisabled(true);
                        Pregunta_tercer = dataP.getPregunta(coordenada2);
                        Pregunta_segon = dataP.getPregunta(0);
                        Pregunta_Primer = dataP.getPregunta(coordenada1);
                        Pregunta_Activat = true;
                    }
                }
            }
        });
        // Both speaker buttons start enabled exactly when voice is on, that is, when uti.getVeu()
        // is false.
        if (!uti.getVeu()) {
            btoSo2.setDisabled(false);
            btoSo1.setDisabled(false);
        } else {
            btoSo2.setDisabled(true);
            btoSo1.setDisabled(true);
        }

        ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();
        ibs.imageUp = dbtoReloadtr;
        ibs.imageDisabled = dbtoReload;

        btoreload = new ImageButton(ibs);
        // Stays disabled during play; NovaPregunta enables it once the question source reports no
        // more questions.
        btoreload.setDisabled(true);


        Gdx.app.log("estat ", "DoAllConstructor before kryo");

        btoreload.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                if (!uti.getSo()) {
                    soundBoto.play(Constants.VolumSo);
                }
                // Reloads Estats through DataPObject.retrieveEstats(true) and rebuilds Taula, so
                // spun and answered cubes return to their starting state. The state is set to
                // preguntant before NovaPregunta, which then asks the first question of the new
                // round.
                Constants.Estats = DataPObject.retrieveEstats(true);
                btoreload.setDisabled(true);

                Taula = new Cube[][]{

                        {new Cube(-19f, 42f, 0, 0, 0), new Cube(-15f, 42f, 0, 0, 1), new Cube(-11f, 42f, 0, 0, 2), new Cube(-7f, 42f, 0, 0, 3), new Cube(-3f, 42f, 0, 0, 4), new Cube(1f, 42f, 0, 0, 5), new Cube(5f, 42f, 0, 0, 6), new Cube(9f, 42f, 0, 0, 7), new Cube(13f, 42f, 0, 0, 8), new Cube(17f, 42f, 0, 0, 9), new Cube(21f, 42f, 0, 0, 10)},
                        {new Cube(-19f, 38f, 0, 1, 0), new Cube(-15f, 38f, 0, 1, 1), new Cube(-11f, 38f, 0, 1, 2), new Cube(-7f, 38f, 0, 1, 3), new Cube(-3f, 38f, 0, 1, 4), new Cube(1f, 38f, 0, 1, 5), new Cube(5f, 38f, 0, 1, 6), new Cube(9f, 38f, 0, 1, 7), new Cube(13f, 38f, 0, 1, 8), new Cube(17f, 38f, 0, 1, 9), new Cube(21f, 38f, 0, 1, 10)},
                        {new Cube(-19f, 34f, 0, 2, 0), new Cube(-15f, 34f, 0, 2, 1), new Cube(-11f, 34f, 0, 2, 2), new Cube(-7f, 34f, 0, 2, 3), new Cube(-3f, 34f, 0, 2, 4), new Cube(1f, 34f, 0, 2, 5), new Cube(5f, 34f, 0, 2, 6), new Cube(9f, 34f, 0, 2, 7), new Cube(13f, 34f, 0, 2, 8), new Cube(17f, 34f, 0, 2, 9), new Cube(21f, 34f, 0, 2, 10)},
                        {new Cube(-19f, 30f, 0, 3, 0), new Cube(-15f, 30f, 0, 3, 1), new Cube(-11f, 30f, 0, 3, 2), new Cube(-7f, 30f, 0, 3, 3), new Cube(-3f, 30f, 0, 3, 4), new Cube(1f, 30f, 0, 3, 5), new Cube(5f, 30f, 0, 3, 6), new Cube(9f, 30f, 0, 3, 7), new Cube(13f, 30f, 0, 3, 8), new Cube(17f, 30f, 0, 3, 9), new Cube(21f, 30f, 0, 3, 10)},
                        {new Cube(-19f, 26f, 0, 4, 0), new Cube(-15f, 26f, 0, 4, 1), new Cube(-11f, 26f, 0, 4, 2), new Cube(-7f, 26f, 0, 4, 3), new Cube(-3f, 26f, 0, 4, 4), new Cube(1f, 26f, 0, 4, 5), new Cube(5f, 26f, 0, 4, 6), new Cube(9f, 26f, 0, 4, 7), new Cube(13f, 26f, 0, 4, 8), new Cube(17f, 26f, 0, 4, 9), new Cube(21f, 26f, 0, 4, 10)},
                        {new Cube(-19f, 22f, 0, 5, 0), new Cube(-15f, 22f, 0, 5, 1), new Cube(-11f, 22f, 0, 5, 2), new Cube(-7f, 22f, 0, 5, 3), new Cube(-3f, 22f, 0, 5, 4), new Cube(1f, 22f, 0, 5, 5), new Cube(5f, 22f, 0, 5, 6), new Cube(9f, 22f, 0, 5, 7), new Cube(13f, 22f, 0, 5, 8), new Cube(17f, 22f, 0, 5, 9), new Cube(21f, 22f, 0, 5, 10)},
                        {new Cube(-19f, 18f, 0, 6, 0), new Cube(-15f, 18f, 0, 6, 1), new Cube(-11f, 18f, 0, 6, 2), new Cube(-7f, 18f, 0, 6, 3), new Cube(-3f, 18f, 0, 6, 4), new Cube(1f, 18f, 0, 6, 5), new Cube(5f, 18f, 0, 6, 6), new Cube(9f, 18f, 0, 6, 7), new Cube(13f, 18f, 0, 6, 8), new Cube(17f, 18f, 0, 6, 9), new Cube(21f, 18f, 0, 6, 10)},
                        {new Cube(-19f, 14f, 0, 7, 0), new Cube(-15f, 14f, 0, 7, 1), new Cube(-11f, 14f, 0, 7, 2), new Cube(-7f, 14f, 0, 7, 3), new Cube(-3f, 14f, 0, 7, 4), new Cube(1f, 14f, 0, 7, 5), new Cube(5f, 14f, 0, 7, 6), new Cube(9f, 14f, 0, 7, 7), new Cube(13f, 14f, 0, 7, 8), new Cube(17f, 14f, 0, 7, 9), new Cube(21f, 14f, 0, 7, 10)},
                        {new Cube(-19f, 10f, 0, 8, 0), new Cube(-15f, 10f, 0, 8, 1), new Cube(-11f, 10f, 0, 8, 2), new Cube(-7f, 10f, 0, 8, 3), new Cube(-3f, 10f, 0, 8, 4), new Cube(1f, 10f, 0, 8, 5), new Cube(5f, 10f, 0, 8, 6), new Cube(9f, 10f, 0, 8, 7), new Cube(13f, 10f, 0, 8, 8), new Cube(17f, 10f, 0, 8, 9), new Cube(21f, 10f, 0, 8, 10)},
                        {new Cube(-19f, 6f, 0, 9, 0), new Cube(-15f, 6f, 0, 9, 1), new Cube(-11f, 6f, 0, 9, 2), new Cube(-7f, 6f, 0, 9, 3), new Cube(-3f, 6f, 0, 9, 4), new Cube(1f, 6f, 0, 9, 5), new Cube(5f, 6f, 0, 9, 6), new Cube(9f, 6f, 0, 9, 7), new Cube(13f, 6f, 0, 9, 8), new Cube(17f, 6f, 0, 9, 9), new Cube(21f, 6f, 0, 9, 10)},
                        {new Cube(-19f, 2f, 0, 10, 0), new Cube(-15f, 2f, 0, 10, 1), new Cube(-11f, 2f, 0, 10, 2), new Cube(-7f, 2f, 0, 10, 3), new Cube(-3f, 2f, 0, 10, 4), new Cube(1f, 2f, 0, 10, 5), new Cube(5f, 2f, 0, 10, 6), new Cube(9f, 2f, 0, 10, 7), new Cube(13f, 2f, 0, 10, 8), new Cube(17f, 2f, 0, 10, 9), new Cube(21f, 2f, 0, 10, 10)}

                };

                estatPartida = Constants.EstatPartida.preguntant;
                NovaPregunta();
            }
        });


        // Full-screen table anchored top-left that holds only the reload button.
        Table table0 = new Table();
        table0.setSkin(uti.uiSkin);
        table0.setFillParent(true);
        table0.align(Align.topLeft);
        stage.addActor(table0);
        table0.add(btoreload);

        // The camera matrices must be current before project, or the projected position would use
        // stale matrices.
        camera.update();
        // Works on a copy so projecting does not change the cube's own position vector. After
        // project, y is in screen pixels measured from the bottom.
        Vector3 Posicio2D = new Vector3(Taula[10][10].getVectorPosicio());
        camera.project(Posicio2D);
        porcentatgeY = Posicio2D.y;

        // The network client is started during setup; the game does not wait on it.
        GestionaConenxioKryonet();

        Table table3 = new Table();
        table3.setSkin(uti.uiSkin);
        table3.setFillParent(true);
        table3.align(Align.bottomLeft);
        stage.addActor(table3);
        table3.row();
        // Six times the rounded 5 percent height. Example: escala.Height 1920, porcentatgeY 600
        // and round(PorcentatgeV(5)) 96 give alcadaTable3 576 and a padding of 1920 - 600 - 576 =
        // 744.
        int alcadaTable3 = Math.round(escala.PorcentatgeV(5));
        alcadaTable3 = alcadaTable3 * 6;
        Float Alçada = escala.Height - porcentatgeY - alcadaTable3;
        // Layout in percentages of width: rows 1 to 3 are three digits of 22 plus a side button of
        // 34, totalling 100. Row 4 is 22 + 44 + 34 = 100. The speaker row is 12 + 44 + 12 = 68.
        table3.add(BotoT7).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT8).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT9).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoConfig).colspan(2).width(Escala.Porcentatge(34)).height(escala.PorcentatgeV(6)).align(Align.center).fill();
        table3.row();
        table3.add(BotoT4).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT5).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT6).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoAbout).colspan(2).width(Escala.Porcentatge(34)).height(escala.PorcentatgeV(6)).align(Align.center);
        table3.row();
        table3.add(BotoT1).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT2).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoT3).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BtoShare).colspan(2).width(Escala.Porcentatge(34)).height(escala.PorcentatgeV(6)).align(Align.center);
        table3.row();
        table3.add(BotoT0).width(Escala.Porcentatge(22)).height(escala.PorcentatgeV(6));
        table3.add(BotoHelp).colspan(2).width(Escala.Porcentatge(44)).height(escala.PorcentatgeV(6)).align(Align.center);
        table3.add(BotoView).colspan(2).width(Escala.Porcentatge(34)).height(escala.PorcentatgeV(6)).align(Align.center);
        table3.row();
        // Padding under the bottom row lifts the whole bottom-anchored table by Alçada.
        table3.add(btoSo1).width(Escala.Porcentatge(12)).height(escala.PorcentatgeV(6)).padBottom(Alçada).align(Align.left);
        table3.add(BotoTd).colspan(2).width(Escala.Porcentatge(44)).height(escala.PorcentatgeV(6)).padBottom(Alçada).align(Align.center);
        table3.add(btoSo2).width(Escala.Porcentatge(12)).height(escala.PorcentatgeV(6)).padBottom(Alçada).align(Align.right);

        BotoConfig.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                if (!uti.getSo()) {
                    soundBoto.play(Constants.VolumSo);
                }
                // State is saved before leaving, in addition to the save that hide performs when
                // the screen is replaced.
                SalvaEstat();
                game.setScreen(new StatsScreen(game));

                System.out.println("Button Pressed");
            }
        });
        BtoShare.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                if (!uti.getSo()) {
                    soundBoto.play(Constants.VolumSo);
                }

                // Sharing goes through the platform resolver with the localized share message.
                getPlatformResolver().socialComparteixButicard(dataP.getGSShareMEssage());
            }
        });
        BotoAbout.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                if (!uti.getSo()) {
                    soundBoto.play(Constants.VolumSo);
                }
                SalvaEstat();
                game.setScreen(new AboutUsScreen(game));

                System.out.println("Button AboutUsScreen Pressed");
            }
        });
        BotoView.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {


                if (!uti.getSo()) {
                    soundBoto.play(Constants.VolumSo);
                }
                // Cycles Tota, then Superior, then Inferior, then back to Tota. The choice is
                // saved and TVisible rebuilt at once; the header highlight of the current question
                // keeps its old pattern until the next question.
                if (skinTaula == Constants.SkinTaula.Tota) {
                    skinTaula = Constants.SkinTaula.Superior;
                } else if (skinTaula == Constants.SkinTaula.Superior) {
                    skinTaula = Constants.SkinTaula.Inferior;
                } else {
                    skinTaula = Constants.SkinTaula.Tota;
                }
                BotoViewText=dataP.getBotoViewText(skinTaula);
                dataP.SkinTaulaSave(skinTaula);
                // Puts back the width captured at setup, since the new text would otherwise resize
                // the label.
                BotoView.getActor().setWidth(BotoViewWidth);
                RefrescaVisioTaula();

            }
        });

        // A saved finished game resumes as a fresh grid: Estats are reloaded and Taula rebuilt,
        // the same steps the reload button performs.
        if (estatPartida == Constants.EstatPartida.Acabada) {
            Constants.Estats = DataPObject.retrieveEstats(true);
            btoreload.setDisabled(true);
            Taula = new Cube[][]{

                    {new Cube(-19f, 42f, 0, 0, 0), new Cube(-15f, 42f, 0, 0, 1), new Cube(-11f, 42f, 0, 0, 2), new Cube(-7f, 42f, 0, 0, 3), new Cube(-3f, 42f, 0, 0, 4), new Cube(1f, 42f, 0, 0, 5), new Cube(5f, 42f, 0, 0, 6), new Cube(9f, 42f, 0, 0, 7), new Cube(13f, 42f, 0, 0, 8), new Cube(17f, 42f, 0, 0, 9), new Cube(21f, 42f, 0, 0, 10)},
                    {new Cube(-19f, 38f, 0, 1, 0), new Cube(-15f, 38f, 0, 1, 1), new Cube(-11f, 38f, 0, 1, 2), new Cube(-7f, 38f, 0, 1, 3), new Cube(-3f, 38f, 0, 1, 4), new Cube(1f, 38f, 0, 1, 5), new Cube(5f, 38f, 0, 1, 6), new Cube(9f, 38f, 0, 1, 7), new Cube(13f, 38f, 0, 1, 8), new Cube(17f, 38f, 0, 1, 9), new Cube(21f, 38f, 0, 1, 10)},
                    {new Cube(-19f, 34f, 0, 2, 0), new Cube(-15f, 34f, 0, 2, 1), new Cube(-11f, 34f, 0, 2, 2), new Cube(-7f, 34f, 0, 2, 3), new Cube(-3f, 34f, 0, 2, 4), new Cube(1f, 34f, 0, 2, 5), new Cube(5f, 34f, 0, 2, 6), new Cube(9f, 34f, 0, 2, 7), new Cube(13f, 34f, 0, 2, 8), new Cube(17f, 34f, 0, 2, 9), new Cube(21f, 34f, 0, 2, 10)},
                    {new Cube(-19f, 30f, 0, 3, 0), new Cube(-15f, 30f, 0, 3, 1), new Cube(-11f, 30f, 0, 3, 2), new Cube(-7f, 30f, 0, 3, 3), new Cube(-3f, 30f, 0, 3, 4), new Cube(1f, 30f, 0, 3, 5), new Cube(5f, 30f, 0, 3, 6), new Cube(9f, 30f, 0, 3, 7), new Cube(13f, 30f, 0, 3, 8), new Cube(17f, 30f, 0, 3, 9), new Cube(21f, 30f, 0, 3, 10)},
                    {new Cube(-19f, 26f, 0, 4, 0), new Cube(-15f, 26f, 0, 4, 1), new Cube(-11f, 26f, 0, 4, 2), new Cube(-7f, 26f, 0, 4, 3), new Cube(-3f, 26f, 0, 4, 4), new Cube(1f, 26f, 0, 4, 5), new Cube(5f, 26f, 0, 4, 6), new Cube(9f, 26f, 0, 4, 7), new Cube(13f, 26f, 0, 4, 8), new Cube(17f, 26f, 0, 4, 9), new Cube(21f, 26f, 0, 4, 10)},
                    {new Cube(-19f, 22f, 0, 5, 0), new Cube(-15f, 22f, 0, 5, 1), new Cube(-11f, 22f, 0, 5, 2), new Cube(-7f, 22f, 0, 5, 3), new Cube(-3f, 22f, 0, 5, 4), new Cube(1f, 22f, 0, 5, 5), new Cube(5f, 22f, 0, 5, 6), new Cube(9f, 22f, 0, 5, 7), new Cube(13f, 22f, 0, 5, 8), new Cube(17f, 22f, 0, 5, 9), new Cube(21f, 22f, 0, 5, 10)},
                    {new Cube(-19f, 18f, 0, 6, 0), new Cube(-15f, 18f, 0, 6, 1), new Cube(-11f, 18f, 0, 6, 2), new Cube(-7f, 18f, 0, 6, 3), new Cube(-3f, 18f, 0, 6, 4), new Cube(1f, 18f, 0, 6, 5), new Cube(5f, 18f, 0, 6, 6), new Cube(9f, 18f, 0, 6, 7), new Cube(13f, 18f, 0, 6, 8), new Cube(17f, 18f, 0, 6, 9), new Cube(21f, 18f, 0, 6, 10)},
                    {new Cube(-19f, 14f, 0, 7, 0), new Cube(-15f, 14f, 0, 7, 1), new Cube(-11f, 14f, 0, 7, 2), new Cube(-7f, 14f, 0, 7, 3), new Cube(-3f, 14f, 0, 7, 4), new Cube(1f, 14f, 0, 7, 5), new Cube(5f, 14f, 0, 7, 6), new Cube(9f, 14f, 0, 7, 7), new Cube(13f, 14f, 0, 7, 8), new Cube(17f, 14f, 0, 7, 9), new Cube(21f, 14f, 0, 7, 10)},
                    {new Cube(-19f, 10f, 0, 8, 0), new Cube(-15f, 10f, 0, 8, 1), new Cube(-11f, 10f, 0, 8, 2), new Cube(-7f, 10f, 0, 8, 3), new Cube(-3f, 10f, 0, 8, 4), new Cube(1f, 10f, 0, 8, 5), new Cube(5f, 10f, 0, 8, 6), new Cube(9f, 10f, 0, 8, 7), new Cube(13f, 10f, 0, 8, 8), new Cube(17f, 10f, 0, 8, 9), new Cube(21f, 10f, 0, 8, 10)},
                    {new Cube(-19f, 6f, 0, 9, 0), new Cube(-15f, 6f, 0, 9, 1), new Cube(-11f, 6f, 0, 9, 2), new Cube(-7f, 6f, 0, 9, 3), new Cube(-3f, 6f, 0, 9, 4), new Cube(1f, 6f, 0, 9, 5), new Cube(5f, 6f, 0, 9, 6), new Cube(9f, 6f, 0, 9, 7), new Cube(13f, 6f, 0, 9, 8), new Cube(17f, 6f, 0, 9, 9), new Cube(21f, 6f, 0, 9, 10)},
                    {new Cube(-19f, 2f, 0, 10, 0), new Cube(-15f, 2f, 0, 10, 1), new Cube(-11f, 2f, 0, 10, 2), new Cube(-7f, 2f, 0, 10, 3), new Cube(-3f, 2f, 0, 10, 4), new Cube(1f, 2f, 0, 10, 5), new Cube(5f, 2f, 0, 10, 6), new Cube(9f, 2f, 0, 10, 7), new Cube(13f, 2f, 0, 10, 8), new Cube(17f, 2f, 0, 10, 9), new Cube(21f, 2f, 0, 10, 10)}

            };

            estatPartida = Constants.EstatPartida.preguntant;

        }
        // Error count starts from zero on every setup.
        contadorError = 0;
        NovaPregunta();
        Gdx.app.log("estat ", "DoAllConstructor FINISH");
    }

    /**
     * Puts back the saved diffuse attributes of the four header cubes of the current question. It
     * must run before coordenada1 and coordenada2 change, since it indexes with them. Restoring
     * works because highlighting calls set with new ColorAttribute objects, which replaces the
     * material's attribute and leaves the saved references untouched.
     */
    private void restauraTamanyColor() {
        Taula[0][coordenada2].getBoxInstance().materials.get(0).set(colorAttributeCoord1a);
        modelBatch.render(Taula[0][coordenada2].getBoxInstance(), environment);
        Taula[coordenada1][0].getBoxInstance().materials.get(0).set(colorAttributeCoord2a);
        modelBatch.render(Taula[coordenada1][0].getBoxInstance(), environment);
        Taula[coordenada2][0].getBoxInstance().materials.get(0).set(colorAttributeCoord1b);
        modelBatch.render(Taula[coordenada2][0].getBoxInstance(), environment);
        Taula[0][coordenada1].getBoxInstance().materials.get(0).set(colorAttributeCoord2b);
        modelBatch.render(Taula[0][coordenada1].getBoxInstance(), environment);
    }

    /**
     * Funcio per agafar una nova pregunta i al mateix moment pintem l'object
     * model a la posicio de la pregunta*
     */
    private void NovaPregunta() {
        // Raised while the question cube is rebuilt and lowered at the end, so render draws the
        // scene again on the next frame.
        paraRender = true;
        camera.update();

        if (coordenada1 != -1) {
            restauraTamanyColor();
        }

        // A 0 in the first slot means no question remains. Otherwise slots 1 and 2 are the
        // factors, which must lie in 1 to 10: they index the 11 by 11 Taula, pick texture slot c -
        // 1, and select soundTaula_ok[c - 1].
        int[] resposta = uti.getSeguentPregunta();

        if (resposta[0] == 0) {
            estatPartida = Constants.EstatPartida.Acabada;
            dataP.setEstatPartida(estatPartida);
            // Finishing enables reload and starts the whole-grid spin in render.
            btoreload.setDisabled(false);
            VoltejarTotaTaula = 1;
        } else {
            volta = 0;
            estatPartida = Constants.EstatPartida.preguntant;
            dataP.setEstatPartida(estatPartida);
            coordenada1 = resposta[1];
            coordenada2 = resposta[2];

            /* Guardo els colors originals de les capçaleres per restaurar-los
             a la seguent pregunta */

            colorAttributeCoord1a = (ColorAttribute) Taula[0][coordenada2].getBoxInstance().materials.get(0).get(ColorAttribute.Diffuse);
            // The four headers of this question have their current diffuse attributes saved here
            // (the first on the line above) so restauraTamanyColor can undo the highlight at the
            // next question.
            colorAttributeCoord2a = (ColorAttribute) Taula[coordenada1][0].getBoxInstance().materials.get(0).get(ColorAttribute.Diffuse);
            colorAttributeCoord1b = (ColorAttribute) Taula[coordenada2][0].getBoxInstance().materials.get(0).get(ColorAttribute.Diffuse);
            colorAttributeCoord2b = (ColorAttribute) Taula[0][coordenada1].getBoxInstance().materials.get(0).get(ColorAttribute.Diffuse);

            // Highlights the row and column headers of the copy of the question cell that the view
            // mode shows. Superior draws the copy with the smaller first index; for c1 = 7, c2 = 3
            // that is Taula[3][7], whose headers are Taula[3][0] and Taula[0][7]. Inferior draws
            // the copy with the larger first index, so the pattern is mirrored and coloured pink.
            if (skinTaula == Constants.SkinTaula.Superior) {
                if (coordenada2 < coordenada1) {
                    Taula[coordenada2][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                    modelBatch.render(Taula[coordenada2][0].getBoxInstance(), environment);
                    Taula[0][coordenada1].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                    modelBatch.render(Taula[0][coordenada1].getBoxInstance(), environment);
                } else {

                    Taula[0][coordenada2].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                    modelBatch.render(Taula[0][coordenada2].getBoxInstance(), environment);
                    Taula[coordenada1][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                    modelBatch.render(Taula[coordenada1][0].getBoxInstance(), environment);
                }
            } else if (skinTaula == Constants.SkinTaula.Inferior) {
                if (coordenada2 < coordenada1) {
                    Taula[0][coordenada2].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                    modelBatch.render(Taula[0][coordenada2].getBoxInstance(), environment);
                    Taula[coordenada1][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                    modelBatch.render(Taula[coordenada1][0].getBoxInstance(), environment);
                } else {

                    Taula[coordenada2][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                    modelBatch.render(Taula[coordenada2][0].getBoxInstance(), environment);
                    Taula[0][coordenada1].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                    modelBatch.render(Taula[0][coordenada1].getBoxInstance(), environment);
                }
            } else {

                // With the whole grid visible both copies are marked: pink for the headers of
                // Taula[c1][c2], cyan for those of Taula[c2][c1].
                Taula[0][coordenada2].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                modelBatch.render(Taula[0][coordenada2].getBoxInstance(), environment);
                Taula[coordenada1][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.PINK));
                modelBatch.render(Taula[coordenada1][0].getBoxInstance(), environment);

                Taula[coordenada2][0].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                modelBatch.render(Taula[coordenada2][0].getBoxInstance(), environment);
                Taula[0][coordenada1].getBoxInstance().materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, Color.CYAN));
                modelBatch.render(Taula[0][coordenada1].getBoxInstance(), environment);
            }

            // Each vertex carries position, normal and texture coordinates, which the textured and
            // lit faces need.
            int attr = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;

            ModelBuilder modelBuilder = new ModelBuilder();
            modelBuilder.begin();
            // The back, top and bottom faces use the 256-pixel region at x 256 of textureElements,
            // and the front face uses the one at x 512. Each factor c uses the region starting at
            // (c - 1) * 256 of textureRespostesFons: for c1 = 3 and c2 = 7 those are x 512 and x
            // 1536.
            TextureRegion textureElements1 = new TextureRegion(Constants.textureElements, 256, 0, 256, 256);
            TextureRegion textureElements2 = new TextureRegion(Constants.textureElements, 512, 0, 256, 256);
            TextureRegion textureCoordenada2 = new TextureRegion(Constants.textureRespostesFons, (coordenada2 - 1) * 256, 0, 256, 256);
            TextureRegion textureCoordenada1 = new TextureRegion(Constants.textureRespostesFons, (coordenada1 - 1) * 256, 0, 256, 256);

            // Alpha blending lets transparent texels of the face textures show what lies behind.
            Material material = new Material(TextureAttribute.createDiffuse(Constants.textureRespostesFons));
            material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
            MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, material);

            mpb.setUVRange(textureCoordenada2);
            // Two faces of a 4-unit cube, matching the 4-unit spacing of the grid: the face with
            // normal -x shows coordenada2 and the face with normal +x shows coordenada1. Swinging
            // around Y between -90 and 90 degrees in render turns each factor towards the camera
            // in turn.
            mpb.rect(-2f, -2f, 2f, -2f, 2f, 2f, -2f, 2f, -2f, -2f, -2f, -2f, -1f, 0f, 0f);
            mpb.setUVRange(textureCoordenada1);
            mpb.rect(2f, -2f, -2f, 2f, 2f, -2f, 2f, 2f, 2f, 2f, -2f, 2f, 1f, 0f, 0f);

            Material material1 = new Material(TextureAttribute.createDiffuse(Constants.textureElements));
            mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, material1);
            material1.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
            mpb.setUVRange(textureElements1);
            mpb.rect(-2f, -2f, -2f, -2f, 2f, -2f, 2f, 2f, -2f, 2f, -2f, -2f, 0f, 0f, -1f);
            mpb.rect(-2f, 2f, -2f, -2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, -2f, 0f, 1f, 0f);
            mpb.rect(-2f, -2f, 2f, -2f, -2f, -2f, 2f, -2f, -2f, 2f, -2f, 2f, 0f, -1f, 0f);
            mpb.setUVRange(textureElements2);
            mpb.rect(-2f, 2f, 2f, -2f, -2f, 2f, 2f, -2f, 2f, 2f, 2f, 2f, 0f, 0f, 1f);

            // The previous question's cells show their results by now, or were rebuilt, so its
            // model is freed.
            if (box != null) {
                box.dispose();
            }
            box = modelBuilder.end();

            // Two ModelInstances of the same Model, one on each symmetric cell. On the diagonal
            // (c1 = c2) both calls replace the same cell.
            Taula[coordenada2][coordenada1].setBoxInstance(new ModelInstance(box, Taula[coordenada2][coordenada1].getVectorPosicio()));
            Taula[coordenada1][coordenada2].setBoxInstance(new ModelInstance(box, Taula[coordenada1][coordenada2].getVectorPosicio()));
            Gdx.app.log("Coordenades ", "Coord " + Taula[coordenada2][coordenada1].getVectorPosicio());
            // Product used by MostraNumero to check the typed digits.
            Resposta = coordenada1 * coordenada2;
            // With voice on, the question is queued to be spoken: coordenada2, then the part
            // fetched with 0, then coordenada1.
            if (!uti.getVeu()) {
                Pregunta_Primer = dataP.getPregunta(coordenada2);
                Pregunta_segon = dataP.getPregunta(0);
                Pregunta_tercer = dataP.getPregunta(coordenada1);
                Pregunta_Activat = true;

            }
        }
        paraRender = false;
    }


    /**
     * Rewrites Constants.TVisible for the view mode. render reads it transposed:
     * TVisible[col][row] decides whether Taula[row][col] is drawn. In Superior, TVisible[5][3] is
     * true and TVisible[3][5] false, so Taula[3][5] is shown and Taula[5][3] hidden. [0][0] starts
     * false in every mode, keeping the answer panel hidden until MostraNumero shows it.
     */
    private void RefrescaVisioTaula() {

        switch (skinTaula) {
            case Tota:
                Constants.TVisible = new boolean[][]{
                        {false, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true}};
                break;
            case Inferior:
                Constants.TVisible = new boolean[][]{
                        {false, true, true, true, true, true, true, true, true, true, true},
                        {true, true, true, true, true, true, true, true, true, true, true},
                        {true, false, true, true, true, true, true, true, true, true, true},
                        {true, false, false, true, true, true, true, true, true, true, true},
                        {true, false, false, false, true, true, true, true, true, true, true},
                        {true, false, false, false, false, true, true, true, true, true, true},
                        {true, false, false, false, false, false, true, true, true, true, true},
                        {true, false, false, false, false, false, false, true, true, true, true},
                        {true, false, false, false, false, false, false, false, true, true, true},
                        {true, false, false, false, false, false, false, false, false, true, true},
                        {true, false, false, false, false, false, false, false, false, false, true}};
                break;
            case Superior:
                Constants.TVisible = new boolean[][]{
                        {false, true, true, true, true, true, true, true, true, true, true},
                        {true, true, false, false, false, false, false, false, false, false, false},
                        {true, true, true, false, false, false, false, false, false, false, false},
                        {true, true, true, true, false, false, false, false, false, false, false},
                        {true, true, true, true, true, false, false, false, false, false, false},
                        {true, true, true, true, true, true, false, false, false, false, false},
                        {true, true, true, true, true, true, true, false, false, false, false},
                        {true, true, true, true, true, true, true, true, false, false, false},
                        {true, true, true, true, true, true, true, true, true, false, false},
                        {true, true, true, true, true, true, true, true, true, true, false},
                        {true, true, true, true, true, true, true, true, true, true, true}};
                break;
            default:
                break;
        }

    }


    @Override
    public void render(float delta) {
        Gdx.app.log("estat ", "Render Game" + delta);
        // The frame-rate tracker is fed every frame, including loading frames.
        Constants.controlFPS.update(delta);

        // Setup runs exactly once per loading phase: both assets and paraRender must be ready, and
        // paraRender is lowered straight after.
        if (DataP.assets.update() && paraRender) {
            DoAllConstructor();
            // Clears the screen to white before the first drawn frame.
            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

            ///esborro la pantalla de carrega
            TaulaLoading.clear();

            // Stored for other code to read; render sets it again to 1 after the third spoken
            // part.
            IntervalTempspregunta = 2;
            paraRender = false;
            Constants.controlFPS.init();
        } else if (paraRender) {
            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Gdx.gl.glClearColor(1, 2, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            // The counter starts at 10 and is reset to 0 on rebuild, so the first loading frame
            // builds the table at once and later rebuilds follow every half second.
            if (contadorRenderTaules > 0.5f) {
                contadorRender = contadorRender + 15;
                contadorRenderTaules = 0;
                ///esborro la pantalla de carrega i torno a construir la que 'interessa
                TaulaLoading.clear();
                TaulaLoading.setSkin(uti.uiSkin);
                TaulaLoading.setFillParent(true);
                TaulaLoading.align(Align.center);
                stage.addActor(TaulaLoading);
                if (textureLogo != null) {
                    textureLogo.dispose();
                }
                // The previous logo texture is disposed before loading a new one, so repeated
                // rebuilds during loading reuse a single texture.
                textureLogo = new Texture(Gdx.files.internal("data/a4dLogo.png"));
                TextureRegion region = new TextureRegion(textureLogo, 0, 0, 138, 86);
                Drawable drLogo = new TextureRegionDrawable(region);
                ImageButton btoLogoInici = new ImageButton(drLogo);
                TaulaLoading.row().align(Align.left);
                TaulaLoading.add(btoLogoInici);
                TaulaLoading.row();
                TaulaLoading.add("                studio.example  ");
                TaulaLoading.row();
                TaulaLoading.add("");
                TaulaLoading.row();
                // Progress as a whole percentage: a getProgress() of 0.374 shows as 37.
                TaulaLoading.add("LOADING   Tables     " + (int) (DataP.assets.getProgress() * 100) + " %");
                TaulaLoading.row();
                TaulaLoading.add("   Play , fun and learn !");
                TaulaLoading.row();
                TaulaLoading.add("CARREGANT Taules   " + (int) (DataP.assets.getProgress() * 100) + " %");
                TaulaLoading.row();
                TaulaLoading.add("   Juga, disfruta  i apren !");
                TaulaLoading.row();
                TaulaLoading.add("CARGANDO  Tablas    " + (int) (DataP.assets.getProgress() * 100) + " %");
                TaulaLoading.row();
                TaulaLoading.add("   ¡Juega, disfruta y aprende !");
                TaulaLoading.row();
            }
            contadorRenderTaules = contadorRenderTaules + delta;
        }
        // Normal frame: background sprite first, then the 3D grid, then the stage with its buttons
        // on top.
        if (!paraRender) {
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            batch.begin();
            backgroundSprite.draw(batch);
            batch.end();

            // Stretches the view label so its text spans 30 percent of the width. With
            // Escala.Width 1080, TamanyText is 324; a text 216 pixels wide gives a horizontal
            // scale of 1.5.
            BotoView.getActor().setText(BotoViewText);
            GlyphLayout layout = new GlyphLayout(Uti.font, BotoView.getActor().getText());
            float textWidth = layout.width;
            float TamanyText = 30 * Escala.Width / 100;
            float multiplicador = TamanyText / textWidth;
            BotoView.setTransform(true);
            BotoView.setScaleX(multiplicador);

            camera.update();
            modelBatch.begin(camera);

            // Takes 100 frames to fall from 1 below 0, when the check further down puts it back to
            // 1.
            redueix = (float) (redueix - 0.01);

            // The spin angle advances only while a table or the whole grid is spinning.
            if ((VoltejarTaula != 0) || (VoltejarTotaTaula != 0)) {
                voltaTaula = voltaTaula + 15;
            }

            // Walks every cell once. Visibility is read as TVisible[col][row] while the cube drawn
            // is Taula[row][col], which is how the triangle masks pick the upper-right or
            // lower-left half.
            for (int col = 0; col < 11; col++) {
                for (int row = 0; row < 11; row++) {
                    if (Constants.TVisible[col][row]) {
                        // Any cell whose Estats value is 1 or 2 shows its result on both symmetric
                        // copies, so answering one copy reveals the other.
                        if (Constants.Estats[col][row] == 1) {
                            Taula[col][row].MostraResultat();
                            Taula[row][col].MostraResultat();
                        } else if (Constants.Estats[col][row] == 2) {
                            Taula[col][row].MostraResultat();
                            Taula[row][col].MostraResultat();
                        }


                        // Only answered cubes (Estats 1) spin, around Z at voltaTaula degrees and
                        // moved back to their grid positions. The whole grid spins only when no
                        // single-table spin is active; otherwise only the row and column of
                        // VoltejarTaula spin.
                        if (((VoltejarTotaTaula == 1) && (VoltejarTaula == 0))
                                || ((VoltejarTaula != 0) && ((row == VoltejarTaula) || (col == VoltejarTaula)))) {
                            if (Constants.Estats[row][col] == 1) {
                                Taula[row][col].getBoxInstance().transform.setToRotation(Vector3.Z, voltaTaula).trn(Taula[row][col].getVectorPosicio());
                            }
                        }
                        modelBatch.render(Taula[row][col].getBoxInstance(), environment);

                    }

                }
            }

            // 72 frames at 15 degrees reach 1080, exactly three turns, so the cubes end upright. A
            // single-table spin ends first; if the game also finished, the end-of-game sounds play
            // and the whole-grid spin starts on the following frames. Resetting voltaTaula here
            // keeps the next check from also ending the whole-grid spin in the same frame.
            if ((voltaTaula == 1080) && (VoltejarTaula != 0)) {
                VoltejarTaula = 0;
                voltaTaula = 0;
                if ((!uti.getSo()) && (VoltejarTotaTaula != 0)) {
                    JocFinalitzat.play(Constants.VolumSo);

                }
                if ((!uti.getVeu()) && (VoltejarTotaTaula != 0)) {
                    JocFinalitzatVoice.play(Constants.VolumSo);
                }
            }
            if ((voltaTaula == 1080) && (VoltejarTaula == 0)) {
                VoltejarTotaTaula = 0;
                voltaTaula = 0;
            }
            if (redueix < 0) {
                redueix = 1f;
            }

            /**
             * gira el cub de la pregunta d'un costat a l'altre *
             */
            if (estatPartida == Constants.EstatPartida.preguntant) {
                // The question cube swings only while its cell is unanswered.
                if (Constants.Estats[coordenada1][coordenada2] == 0) {
                    // After a 0.3 s pause the cube moves 2 degrees per frame, taking 45 frames to
                    // go from 0 to 90. On the next frame at 90 or -90, espera drops to 0 and the
                    // direction flips, so the cube pauses again near each end.
                    if (espera > 0.3f) {
                        if (volta == 90 || volta == -90) {
                            espera = 0;
                            canviDireccio = !canviDireccio;
                        }

                        if (canviDireccio) {
                            volta = volta + -2;
                        } else {
                            volta = volta + 2;
                        }
                        // Rotates only the copy of the question cell that the view mode shows: the
                        // one with the larger first index in Inferior and the smaller in Superior,
                        // the same copy whose headers NovaPregunta highlighted.
                        if (skinTaula==Constants.SkinTaula.Inferior){
                            if (coordenada2<coordenada1){
                                Taula[coordenada1][coordenada2].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada1][coordenada2].getVectorPosicio());
                                modelBatch.render(Taula[coordenada1][coordenada2].getBoxInstance(), environment);
                            }else{
                                Taula[coordenada2][coordenada1].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada2][coordenada1].getVectorPosicio());
                                modelBatch.render(Taula[coordenada2][coordenada1].getBoxInstance(), environment);
                            }

                        } else if (skinTaula==Constants.SkinTaula.Superior) {
                            if (coordenada2>coordenada1){
                                Taula[coordenada1][coordenada2].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada1][coordenada2].getVectorPosicio());
                                modelBatch.render(Taula[coordenada1][coordenada2].getBoxInstance(), environment);
                                Gdx.app.log("RenderFuncio", "skin numero1 " + skinTaula+ "coordenada1"+coordenada1+"coordenada2"+coordenada2);
                            }else{
                                Taula[coordenada2][coordenada1].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada2][coordenada1].getVectorPosicio());
                                modelBatch.render(Taula[coordenada2][coordenada1].getBoxInstance(), environment);
                                Gdx.app.log("RenderFuncio", "skin numero1 " + skinTaula+ "coordenada1"+coordenada1+"coordenada2"+coordenada2);
                            }

                        }  else {
                            // With the whole grid shown both copies swing together; on the
                            // diagonal both indices name the same cube.
                            if (coordenada1 != coordenada2) {
                                Taula[coordenada1][coordenada2].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada1][coordenada2].getVectorPosicio());
                                Taula[coordenada2][coordenada1].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada2][coordenada1].getVectorPosicio());
                                modelBatch.render(Taula[coordenada1][coordenada2].getBoxInstance(), environment);
                                modelBatch.render(Taula[coordenada2][coordenada1].getBoxInstance(), environment);
                            } else {
                                Taula[coordenada1][coordenada2].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada1][coordenada2].getVectorPosicio());
                                Taula[coordenada2][coordenada1].getBoxInstance().transform.setToRotation(Vector3.Y, volta).trn(Taula[coordenada2][coordenada1].getVectorPosicio());
                                modelBatch.render(Taula[coordenada1][coordenada2].getBoxInstance(), environment);
                                modelBatch.render(Taula[coordenada2][coordenada1].getBoxInstance(), environment);

                            }
                        }
                        Gdx.app.log("render_Coor", "Coords" + coordenada1 + "- " + coordenada2 + Taula[coordenada1][coordenada2].getColumna() + " - " + Taula[coordenada1][coordenada2].getFila() + " - " + Taula[coordenada1][coordenada2].getValor());
                    } else {
                        espera = espera + delta;
                    }
                }
            }


            // Lifetime of the answer panel: treureQuadreResultat counts down. Once it is at or
            // below 0 the panel is hidden, and after a correct answer (bNovaPregunta) the game
            // moves on to NovaPregunta.
            if (treureQuadreResultat > 0) {
                treureQuadreResultat = treureQuadreResultat - delta;
            } else {
                if (Constants.TVisible[0][0]) {
                    Constants.TVisible[0][0] = false;
                    if (bNovaPregunta) {
                        bNovaPregunta = false;
                        NovaPregunta();
                    }
                }
            }
            // Spoken questions play only with voice on, and not until 3 s after setup or resume.
            if (!uti.getVeu()) {
                if (contadorRenderInici >= 3) {
                    Gdx.app.log("render_assets", "assets = " + DataP.assets.update());
                    if (Pregunta_Activat) {
                        Gdx.app.log("render_fps", "fps = " + Gdx.graphics.getFramesPerSecond());
                        Gdx.app.log("render_fps", "fps = " + Constants.controlFPS.getPromig());
                        Gdx.app.log("render_fps", "fps = " + delta);
                        contadorDelay1 = 1f;
                        contadorDelay2 = 0.55f;
                        contadorDelay3 = 0.35f;
                        Gdx.app.log("render_delta", "Delta" + Float.toString(delta) + "Pregunta_Activat_contador" + Pregunta_Activat_contador);
                        Pregunta_Activat_contador = Pregunta_Activat_contador + delta;
                        // The three parts play one after another, about 1 s, 0.55 s and 0.35 s
                        // apart, roughly 1.9 s in all. The counter is reset after the first two
                        // parts; after the third, the flags below end the sequence.
                        if (!Pregunta_Primer_fet && (Pregunta_Activat_contador > contadorDelay1)) {
                            Pregunta_Primer_fet = true;
                            Pregunta_Primer.play();
                            Pregunta_Activat_contador = 0;
                        } else if (Pregunta_Primer_fet && !Pregunta_segon_fet && Pregunta_Activat_contador > contadorDelay2) {
                            Pregunta_segon_fet = true;
                            Pregunta_segon.play();
                            Pregunta_Activat_contador = 0;
                        } else if (Pregunta_Primer_fet && Pregunta_segon_fet && !Pregunta_tercer_fet && Pregunta_Activat_contador > contadorDelay3) {
                            Pregunta_tercer_fet = true;
                            Pregunta_tercer.play();
                            IntervalTempspregunta = 1;
                        }

                        // Ending the sequence clears all flags and re-enables both speaker buttons
                        // if voice is still on.
                        if (Pregunta_tercer_fet) {
                            Pregunta_Primer_fet = false;
                            Pregunta_segon_fet = false;
                            Pregunta_tercer_fet = false;
                            Pregunta_Activat = false;
                            if (!uti.getVeu()) {
                                btoSo2.setDisabled(false);
                                btoSo1.setDisabled(false);
                            }
                        }
                    } else {
                        // Keeps the counter at 0 while nothing is queued, so a new sequence always
                        // waits the full first delay.
                        Pregunta_Activat_contador = 0;
                    }
                } else {
                    contadorRenderInici = contadorRenderInici + delta;
                }

            }
        }
        // Stage drawn last, so buttons and panels sit above the 3D scene.
        modelBatch.end();
        stage.draw();
    }

    /***
     * Metode que es dispara al clicar un número*
     ***/
    private void MostraNumero(int numero) {

        // Called for each keypad digit while a question is asked. The result is one of three:
        // correct, wrong, or a partial answer still waiting for more digits. It then rebuilds the
        // panel in Taula[0][0] showing the digits or an error image, and sets how long the panel
        // stays up.
        boolean OK = false;
        boolean error = false;


        // Lowered again before returning, since a true value at the next render would rerun the
        // loading-and-setup branch.
        paraRender = true;
        int desenes = 0;
        // Makes the answer panel in [0][0] visible; render hides it again when
        // treureQuadreResultat has run out.
        Constants.TVisible[0][0] = true;

        int attr = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;

        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.begin();
        // Branches on the number of digits in the expected product: one digit, two digits, or
        // three (only 100, as the factors reach 10).
        if (String.valueOf(Resposta).length() == 1) {
            RespostaTemp = 0;
            if (Resposta == numero) {

                OK = true;
            } else {
                error = true;

            }
        } else {
            if (String.valueOf(Resposta).length() == 2) {
                // First of two digits: it is kept in RespostaTemp and is wrong at once if it
                // differs from the leading digit of Resposta. For 42, a 4 is kept and shown while
                // the answer waits.
                if (RespostaTemp == 0) {
                    RespostaTemp = numero;
                    if (!String.valueOf(Resposta).substring(0, 1).equals(String.valueOf(numero)))
                        error = true;
                } else {
                    // Second digit: the typed pair must equal Resposta. desenes is the tens digit
                    // used to place the texture; a final 0 is drawn as tens - 1 with unit 10, so
                    // 40 becomes desenes 3, numero 10.
                    String sRespostaTemp = String.valueOf(RespostaTemp);
                    desenes = Integer.parseInt(sRespostaTemp.substring(0, 1));
                    if (Resposta == Integer.parseInt(String.valueOf(RespostaTemp) + numero)) {
                        if (numero == 0) {
                            desenes = desenes - 1;
                            numero = 10;
                        }
                        OK = true;
                    } else {

                        error = true;
                    }
                }
            } else {
                // Three digits: accepts 1, then 0 (kept as 10), then 0 again for 100. Any other
                // digit is wrong and discards what was typed.
                if (RespostaTemp == 0) {
                    if (numero != 1) {
                        RespostaTemp = 0;
                        error = true;
                    } else {
                        RespostaTemp = numero;
                    }
                } else {
                    if (RespostaTemp == 1) {
                        if (numero != 0) {
                            RespostaTemp = 0;
                            error = true;
                        } else {
                            numero = 10;
                            RespostaTemp = 10;
                        }

                    } else {
                        if (RespostaTemp == 10) {
                            if (numero == 0) {
                                desenes = 9;
                                numero = 10;
                                OK = true;
                            } else {
                                error = true;
                                RespostaTemp = 0;
                            }

                        }
                    }

                }
            }

        }

        Material material;
        TextureRegion textureElements;
        if (OK) {
            contadorError = 0;
            if (!uti.getSo()) {
                soundAnswer_ok.play(Constants.VolumSoBaix);
            }
            // Both symmetric cells are marked answered, so render shows each of them with its
            // result.
            Constants.Estats[coordenada1][coordenada2] = 1;
            Constants.Estats[coordenada2][coordenada1] = 1;
            Resposta = coordenada1 * coordenada2;
            // Completing a table plays its own voice sound when voice is on, or a shared sound
            // when only effects are on, and starts that table's spin. If both factors complete
            // tables at once, coordenada1's spin wins.
            if (uti.comprovaTaulaFeta(coordenada2)) {
                if (!uti.getVeu()) {
                    soundTaula_ok[coordenada2 - 1].play(Constants.VolumSo);
                } else if (!uti.getSo()) {
                    TaulaFinalitzada.play(Constants.VolumSo);
                }
                VoltejarTaula = coordenada2;
            }
            if (uti.comprovaTaulaFeta(coordenada1)) {
                if (!uti.getVeu()) {
                    soundTaula_ok[coordenada1 - 1].play(Constants.VolumSo);
                } else if (!uti.getSo()) {
                    TaulaFinalitzada.play(Constants.VolumSo);
                }
                VoltejarTaula = coordenada1;

            }
            Gdx.app.log("MostraNumero", "OK numero " + (numero - 1) + " desenes" + desenes);
            // textureRespostes is addressed in 128-pixel cells, column numero - 1 and row desenes,
            // so value 10 * desenes + numero. For 42: column 128, row 512. For 100: column 1152,
            // row 1152.
            textureElements = new TextureRegion(Constants.textureRespostes, (numero - 1) * 128, desenes * 128, 128, 128);
            material = new Material(TextureAttribute.createDiffuse(Constants.textureRespostes));
            // bNovaPregunta set with treureQuadreResultat ending at 0 makes the next render frame
            // hide the panel and ask the next question.
            bNovaPregunta = true;
            // Panel lifetime 0 together with bNovaPregunta makes the next frame hide the panel and
            // ask a new question.
            treureQuadreResultat = 0.0f;
            RespostaTemp = 0;
        } else {
            // A wrong answer shows the error image for 0.5 s and discards the typed digits.
            if (error) {
                if (!uti.getSo()) {
                    soundAnswer_error.play(Constants.VolumSo);
                }
                Gdx.app.log("MostraNumero", "!OK error numero " + (numero - 1) + " desenes" + desenes);
                RespostaTemp = 0;
                treureQuadreResultat = 0.5f;
                textureElements = new TextureRegion(Constants.textureElements, 0, 0, 256, 256);
                material = new Material(TextureAttribute.createDiffuse(Constants.textureElements));
                contadorError++;
                // From the third wrong answer in a row, every further wrong answer also opens the
                // help, until a correct answer resets the count.
                if (contadorError >= 3) {
                    globalUtils.MostraAjudaTaula(stage, dataP, coordenada1, coordenada2, porcentatgeY, true);
                }
            } else {
                // Partial answer: the digits typed so far stay visible for up to 30 s while the
                // next digit is awaited.
                Gdx.app.log("MostraNumero", "!OK else numero " + (numero - 1) + " desenes" + desenes);
                treureQuadreResultat = 30f;
                textureElements = new TextureRegion(Constants.textureRespostes, (numero - 1) * 128, desenes * 128, 128, 128);
                material = new Material(TextureAttribute.createDiffuse(Constants.textureRespostes));
            }

        }

        material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
        MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, material);
        mpb.setUVRange(textureElements);
        // One 24-unit square facing +z at z = 12, so it lies in front of the grid's cubes.
        mpb.rect(-12f, -12f, 12f, 12f, -12f, 12f, 12f, 12f, 12f, -12f, 12f, 12f, 0f, 0f, 1f);

        Model box = modelBuilder.end();
        // The panel it replaces, or at first the cube built for this slot, is shown nowhere else.
        Taula[0][0].getBoxInstance().model.dispose();

        // Placed at (1, 18, 0): the x of column index 5 and the y of row index 6.
        Taula[0][0].setBoxInstance(new ModelInstance(box, 1f, 18f, 0f));

        paraRender = false;

    }


    /**
     * Left empty, so the camera, sprite and layout keep the sizes set at construction or resume.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

        Gdx.app.log("estat ", "show");
    }

    @Override
    public void hide() {
        // Progress is saved whenever the screen is replaced, including through the configuration
        // and about buttons.
        SalvaEstat();
        Gdx.app.log("estat ", "hide");
    }

    @Override
    public void pause() {
        // Progress is saved on pause, since the application may not come back.
        SalvaEstat();
        Gdx.app.log("estat ", "pause");
    }

    @Override
    public void resume() {
        // Rebuilds the stage, camera, batch and helper objects and raises paraRender. render then
        // shows the loading table again and reruns DoAllConstructor, which recreates all buttons
        // and cubes on the new stage.
        Gdx.app.log("estat ", "resume");

        // The old stage and its actors are discarded; the buttons are recreated on the new one
        // during setup.
        stage.dispose();
        stage = new Stage();

        contadorRenderInici = 0;
        volta = 0;
        redueix = 1f;
        camera = new PerspectiveCamera(75, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ///posiciono la camara
        camera.position.set(0, 0, 63f);
        camera.lookAt(0, 0, 0);
        camera.near = 0.1f;
        camera.far = 100f;

        modelBatch.dispose();
        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        Gdx.input.setInputProcessor(stage);

        // Sends render back to the loading path until assets report ready.
        paraRender = true;
        TaulaLoading = new Table();
        uti = new Uti();
        dataP = new DataP();


    }


    @Override
    public void dispose() {
        // Frees the model batch, the current question model, the stage and the sprite batch.
        modelBatch.dispose();
        if (box != null) {
            box.dispose();
        }
        stage.dispose();
        batch.dispose();
        Gdx.app.log("estat ", "dispose");
    }

    private void SalvaEstat() {
        // Writes Estats under the key "Estats" and Constants.Actiu. Any exception is caught and
        // dropped, so the screen carries on whether or not the save succeeded.
        try {
            DataPObject.persist(Constants.Estats, "Estats");
            DataPObject.persist(Constants.Actiu);

        } catch (Exception e) {
        }
    }


    /**
     * Builds an image button style from three named atlas regions for the up, down and disabled
     * states. Each drawable gets Escala.Porcentatge(Porcentatge) as both its minimum width and
     * height. The atlas stays owned by the caller.
     */
    public ImageButton.ImageButtonStyle CreaImageButton(int Porcentatge, TextureAtlas buttonsAtlas, String imageUp, String imageDown, String imageDisabled) {
        /*
         * Creo els botons imagebuttons a partir del texture atlas
		 */

        TextureRegion trBotoImgUp = buttonsAtlas.findRegion(imageUp);
        TextureRegion trBotoImgDown = buttonsAtlas.findRegion(imageDown);
        TextureRegion trBotoImgDisabled = buttonsAtlas.findRegion(imageDisabled);
        Drawable drBotoImgUp = new TextureRegionDrawable(trBotoImgUp);
        drBotoImgUp.setMinHeight(Escala.Porcentatge(Porcentatge));
        drBotoImgUp.setMinWidth(Escala.Porcentatge(Porcentatge));
        Drawable drBotoImgDown = new TextureRegionDrawable(trBotoImgDown);
        drBotoImgDown.setMinHeight(Escala.Porcentatge(Porcentatge));
        drBotoImgDown.setMinWidth(Escala.Porcentatge(Porcentatge));
        Drawable drBotoImgDis = new TextureRegionDrawable(trBotoImgDisabled);
        drBotoImgDis.setMinHeight(Escala.Porcentatge(Porcentatge));
        drBotoImgDis.setMinWidth(Escala.Porcentatge(Porcentatge));
        ImageButton.ImageButtonStyle ibs = new ImageButton.ImageButtonStyle();
        ibs.imageUp = drBotoImgUp;
        ibs.imageDown = drBotoImgDown;
        ibs.imageDisabled = drBotoImgDis;

        return ibs;

    }

    private boolean GestionaConenxioKryonet() {
        // Write buffer of 8192 bytes and object buffer of 16000 bytes, the sizes passed to the
        // Kryonet client.
        int writeBuffer = 8192;
        int objectBuffer = 16000;

        // The client of an earlier setup is stopped before it is replaced.
        if (Kryonet.client != null) {
            // An earlier client is stopped before this one replaces it in the shared
            // Kryonet.client field.
            Kryonet.client.stop();
        }
        Kryonet.client = new Client(writeBuffer, objectBuffer);
        Gdx.app.log("timeLoad", "new Client");
        Kryonet.client.start();
        Gdx.app.log("timeLoad", "start");
        // Kryo serialises only registered classes, so the protocol classes are registered on the
        // client before anything is sent.
        Protocol.register(Kryonet.client);
        Gdx.app.log("timeLoad", "Protocol.register");
        Kryonet.client.addListener(new Listener() {
            // Runs on the client's network thread on connecting. It sends a fresh object, a local
            // that shadows the field of the same name, carrying app id 1 and the device's default
            // locale.
            public void connected(Connection connection) {
                Protocol.objCurrentMob CurrentMob = new Protocol.objCurrentMob();
                CurrentMob.idApp = 1;
                CurrentMob.language = Locale.getDefault().toString();
                Kryonet.client.sendTCP(CurrentMob);
            }

            public void received(Connection connection, Object object) {
                Gdx.app.log("Objectex", " p - " + object.toString());
            }


            public void disconnected(Connection connection) {
                Gdx.app.log("timeLoad", "disconnected");
            }
        });
        // Runs MyRunnable(10) on a new thread, so its work proceeds without blocking setup.
        MyRunnable myRunnable = new MyRunnable(10);
        Thread t = new Thread(myRunnable);
        t.start();


        // Always returns false; the result is ignored by DoAllConstructor.
        return false;

    }

}
