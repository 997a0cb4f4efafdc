package com.a4d.screens;

import com.a4d.dmodel.desktop.DesktopLauncher;
import com.a4d.utils.PlatformResolver;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Starts the game as the desktop example does (one per test JVM, on an empty user.home), and
 * drives it on its render thread: taps and keys go through the screens' own stages.
 */
public class Joc {
    public static final List<String> urls = new CopyOnWriteArrayList<String>();
    public static final List<String> shared = new CopyOnWriteArrayList<String>();
    public static Thread thread;

    public static GameScreen start() throws Exception {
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

    public static void key(Stage stage, int keycode) throws Exception {
        run(() -> stage.keyUp(keycode));
    }

    public static Object field(Object object, String name) throws Exception {
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(object);
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            delete(f);
            f.delete();
        }
    }
}
