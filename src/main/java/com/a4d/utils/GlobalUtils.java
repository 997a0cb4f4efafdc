package com.a4d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The platform resolver and context that the launcher hands in, and the help panel.
 */
public class GlobalUtils {
    public static PlatformResolver _platformResolver;
    public static Object _context;

    private Uti uti = new Uti();

    /**
     * Puts the help panel on the stage over the grid, from porcentatgeY (screen y of the grid's
     * bottom row) up, so that the keypad stays free: the help text and the table being asked,
     * coordenada2 x 1..10. With error (repeated wrong answers) it also shows the asked product
     * with its answer. A tap takes it away.
     */
    public void MostraAjudaTaula(Stage stage, DataP dataP, int coordenada1, int coordenada2, Float porcentatgeY, boolean error) {
        final Table ajuda = new Table();
        ajuda.setBackground(uti.uiSkin.getDrawable("panel"));
        ajuda.setTouchable(Touchable.enabled);
        ajuda.setBounds(0, porcentatgeY, stage.getWidth(), stage.getHeight() - porcentatgeY);
        ajuda.add(new Label(dataP.getGSHDesc(), uti.labelStyleTitol)).row();
        for (int i = 1; i <= 10; i++) {
            ajuda.add(new Label(coordenada2 + " x " + i + " = " + coordenada2 * i, uti.labelStyleTitolBlack)).row();
        }
        if (error) {
            ajuda.add(new Label(coordenada2 + " x " + coordenada1 + " = " + coordenada2 * coordenada1, uti.labelStyleTitolRed)).row();
        }
        ajuda.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ajuda.remove();
            }
        });
        stage.addActor(ajuda);
    }
}
