package com.a4d.screens;

import com.a4d.dmodel.desktop.DesktopLauncher;
import com.a4d.utils.Constants;
import com.a4d.utils.PlatformResolver;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;

/**
 * Starts the game as the desktop example does (once per test JVM, on an empty user.home), and
 * drives it on its render thread: taps and keys go through the screens' own stages.
 */
public class Joc {
    public static final List<String> urls = new CopyOnWriteArrayList<String>();
    public static final List<String> shared = new CopyOnWriteArrayList<String>();
    public static Thread thread;

    public static GameScreen start() throws Exception {
        if (thread != null) return gameScreen();
        delete(new File(System.getProperty("user.home"), ".prefs"));
        delete(new File(System.getProperty("user.home"), ".a4d-model"));
        thread = new Thread(() -> DesktopLauncher.main(new String[0]));
        thread.setDaemon(true);
        thread.start();
        waitFor(() -> Gdx.app != null);
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (p, m, a) -> {
            if (m.getName().equals("openURI")) urls.add((String) a[0]);
            return m.getReturnType() == boolean.class ? true : null;
        });
        Splash.setPlatformResolver(new PlatformResolver() {
            public void socialComparteixButicard(String missatge) {
                shared.add(missatge);
            }

            public void Feedback() {
            }
        }, null);
        return gameScreen();
    }

    /** Waits until GameScreen is built and asking. */
    public static GameScreen gameScreen() throws Exception {
        waitFor(() -> game().getScreen() instanceof GameScreen && !((GameScreen) game().getScreen()).paraRender
                && ((GameScreen) game().getScreen()).Taula != null);
        return on(() -> (GameScreen) game().getScreen());
    }

    /** The next launch: the same game is created again, reading back what was saved. */
    public static GameScreen restart() throws Exception {
        run(() -> game().create());
        return gameScreen();
    }

    public static Game game() {
        return (Game) Gdx.app.getApplicationListener();
    }

    public static <T> T on(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<T>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    public static void run(Runnable code) throws Exception {
        on(() -> {
            code.run();
            return null;
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app == null ? condition.call() : on(condition)) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", false);
    }

    /** A finger down and up on the middle of the actor, through its stage. */
    public static void tap(Actor actor) throws Exception {
        run(() -> {
            Stage stage = actor.getStage();
            assertTrue(actor + " is not on a stage", stage != null);
            Vector2 v = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            stage.touchDown((int) v.x, (int) v.y, 0, 0);
            stage.touchUp((int) v.x, (int) v.y, 0, 0);
        });
    }

    /** Taps the keypad's digit keys, one after the other. */
    public static void type(GameScreen game, String digits) throws Exception {
        Container<?>[] keys = { game.BotoT0, game.BotoT1, game.BotoT2, game.BotoT3, game.BotoT4, game.BotoT5, game.BotoT6,
                game.BotoT7, game.BotoT8, game.BotoT9 };
        for (char digit : digits.toCharArray())
            tap(keys[digit - '0'].getActor());
    }

    /** Types the asked product and waits until the next question is asked. */
    public static void answer(GameScreen game) throws Exception {
        type(game, String.valueOf(game.coordenada1 * game.coordenada2));
        waitFor(() -> !game.bNovaPregunta);
    }

    /** Marks every cell of the table answered and has the game count it as completed. */
    public static void completeTable(GameScreen game, int taula) throws Exception {
        run(() -> {
            for (int i = 1; i <= 10; i++)
                Constants.Estats[taula][i] = Constants.Estats[i][taula] = 1;
            game.uti.comprovaTaulaFeta(taula);
        });
    }

    /** A sound that writes its name in log each time it plays. */
    public static Sound sound(List<String> log, String name) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (p, m, a) -> {
            if (m.getName().equals("play")) log.add(name);
            if (m.getReturnType() == long.class) return 0L;
            return m.getReturnType() == float.class ? (Object) 0f : null;
        });
    }

    /** The first actor under root that is a T and matches. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> T find(Group root, Class<T> type, Predicate<T> matches) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor) && matches.test((T) actor)) return (T) actor;
            if (actor instanceof Group) {
                T found = find((Group) actor, type, matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextButton button(Stage stage, String text) {
        return find(stage.getRoot(), TextButton.class, b -> b.getText().toString().equals(text));
    }

    /** Scrolls the screen's scroll pane to its bottom rows. */
    public static void scrollDown(Stage stage) throws Exception {
        run(() -> {
            ScrollPane scroll = find(stage.getRoot(), ScrollPane.class, p -> true);
            scroll.layout();
            scroll.setScrollPercentY(1);
            scroll.updateVisualScroll();
        });
    }

    /** The RGB of the bottom-left pixel drawn so far, read on the render thread. */
    public static int bottomLeftColour() {
        byte[] pixel = ScreenUtils.getFrameBufferPixels(0, 0, 1, 1, false);
        return (pixel[0] & 0xFF) << 16 | (pixel[1] & 0xFF) << 8 | pixel[2] & 0xFF;
    }

    public static void key(Stage stage, int keycode) throws Exception {
        run(() -> stage.keyUp(keycode));
    }

    public static Object field(Object object, String name) throws Exception {
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(object);
    }

    public static void set(Object object, String name, Object value) throws Exception {
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(object, value);
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            delete(f);
            f.delete();
        }
    }
}
