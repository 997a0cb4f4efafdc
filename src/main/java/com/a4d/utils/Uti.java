package com.a4d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.IntArray;

/**
 * The skin and text styles of the screens, the settings kept by DataP.datapObject, and the game's
 * rules over Constants.Actiu (indexed by table number 1..10, index 0 is the headers') and
 * Constants.Estats (0 pending, 1 answered).
 */
public class Uti {
	public static BitmapFont font;

	public Skin uiSkin;
	public LabelStyle labelStyle;
	public LabelStyle labelStyleTitol;
	public LabelStyle labelStyleTitolOrange;
	public LabelStyle labelStyleTitolYellow;
	public LabelStyle labelStyleTitolRed;
	public LabelStyle labelStyleTitolBlack;
	public TextButtonStyle textButtonStyle;
	public TextButtonStyle BotoTdStyle;

	// Tables already counted as completed in this round, so that a square (7 x 7), which asks
	// for the same table twice, counts once.
	private boolean[] taulaComptada = new boolean[11];

	public Uti() {
		uiSkin = new Skin(Gdx.files.internal("skinLibgdx/uiskin.json"));
		font = uiSkin.getFont("default-font");
		labelStyle = uiSkin.get(LabelStyle.class);
		labelStyleTitol = uiSkin.get("titol", LabelStyle.class);
		labelStyleTitolOrange = uiSkin.get("orange", LabelStyle.class);
		labelStyleTitolYellow = uiSkin.get("yellow", LabelStyle.class);
		labelStyleTitolRed = uiSkin.get("red", LabelStyle.class);
		labelStyleTitolBlack = uiSkin.get("black", LabelStyle.class);
		textButtonStyle = uiSkin.get(TextButtonStyle.class);
		BotoTdStyle = uiSkin.get("teclat", TextButtonStyle.class);
	}

	public boolean getSo() {
		return DataP.datapObject.getSo(false);
	}

	public void setSo(boolean so) {
		DataP.datapObject.setSo(so);
	}

	public boolean getVeu() {
		return DataP.datapObject.getVeu(false);
	}

	public void setVeu(boolean veu) {
		DataP.datapObject.setVeu(veu);
	}

	public boolean getOrdre() {
		return DataP.datapObject.getOrdre(false);
	}

	public void setOrdre(boolean ordre) {
		DataP.datapObject.setOrdre(ordre);
	}

	public int getTipuEstad() {
		return DataP.datapObject.getTipuEstad(false);
	}

	public void setTipuEstad(int tipus) {
		DataP.datapObject.setTipuEstad(tipus);
	}

	public static boolean getActiu(int taula) {
		return Constants.Actiu[taula];
	}

	/**
	 * A cell belongs to an active table when its row's or its column's table is active.
	 */
	public static boolean getTActiu(int fila, int columna) {
		return Constants.Actiu[fila] || Constants.Actiu[columna];
	}

	/**
	 * Wins of table i + 1: today's when getTipuEstad() is 0, else all-time.
	 */
	public static int getVictories(int i) {
		if (DataP.datapObject.getTipuEstad(false) == 0)
			return DataP.datapObject.retrieveVictoriesDiaries(false)[i];
		return DataP.datapObject.retrieveVictoriesTotals(false)[i];
	}

	/**
	 * Switches the table on or off, saves it and returns the new value.
	 */
	public boolean setActiuChange(int taula) {
		Constants.Actiu[taula] = !Constants.Actiu[taula];
		DataPObject.persist(Constants.Actiu);
		return Constants.Actiu[taula];
	}

	/**
	 * True when every cell taula x 1..10 is answered; the first time in a round, the table's
	 * daily and all-time counts go up by one and are saved.
	 */
	public boolean comprovaTaulaFeta(int taula) {
		for (int i = 1; i <= 10; i++) {
			if (Constants.Estats[taula][i] == 0) {
				taulaComptada[taula] = false;
				return false;
			}
		}
		if (!taulaComptada[taula]) {
			taulaComptada[taula] = true;
			int[] diaries = DataP.datapObject.retrieveVictoriesDiaries(false);
			diaries[taula - 1]++;
			DataP.datapObject.persist(diaries, ".a4d-model/ConstVictoriesDiaries" + DataPObject.extencio);
			int[] totals = DataP.datapObject.retrieveVictoriesTotals(false);
			totals[taula - 1]++;
			DataP.datapObject.persist(totals, ".a4d-model/ConstVictoriesTotals" + DataPObject.extencio);
		}
		return true;
	}

	/**
	 * {0, 0, 0} when no cell of an active table is pending, else {1, factor, table}: the lowest
	 * table and factor in sequential order, a random pending cell in random order.
	 */
	public int[] getSeguentPregunta() {
		IntArray pendents = new IntArray();
		for (int taula = 1; taula <= 10; taula++) {
			if (Constants.Actiu[taula]) {
				for (int factor = 1; factor <= 10; factor++) {
					if (Constants.Estats[taula][factor] == 0)
						pendents.add(taula * 11 + factor);
				}
			}
		}
		if (pendents.size == 0)
			return new int[] { 0, 0, 0 };
		int cella = getOrdre() ? pendents.get(MathUtils.random(pendents.size - 1)) : pendents.first();
		return new int[] { 1, cella % 11, cella / 11 };
	}

	/**
	 * Puts back and saves the defaults of everything StatsScreen shows.
	 */
	public void resetPantallaStats() {
		Constants.Actiu = DataPObject.retrieveActiu(true);
		DataPObject.persist(Constants.Actiu);
		DataP.datapObject.retrieveVictoriesDiaries(true);
		DataP.datapObject.retrieveVictoriesTotals(true);
		DataP.datapObject.getOrdre(true);
		DataP.datapObject.getSo(true);
		DataP.datapObject.getVeu(true);
	}
}
