/*
 * Shows a scrollable libGDX screen listing ten tables, each with a checkbox for whether it is
 * active, a win count, and a star lit when that count is above zero. Below the list are toggles
 * for order, sound and voice, and buttons to return or reset. The constructor loads the background
 * and two click sounds, then PintaPantalla builds every widget from the current values in Uti, so
 * each control both reads and writes that shared state. The header button flips a display mode in
 * Uti and calls PintaPantalla again to rebuild the whole stage. Leaving by back, return or reset
 * hands control to a new screen, and hide releases this one's resources.
 */
package com.a4d.screens;

import com.a4d.utils.Constants;
import com.a4d.utils.DataP;
import com.a4d.utils.Escala;
import com.a4d.utils.Uti;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class StatsScreen implements Screen {

	/**
	 * Static, so each new StatsScreen replaces the manager that the previous one stored here; it
	 * is loaded synchronously in the constructor to fetch the two sounds.
	 */
	public static AssetManager assets;

	/**
	 * Label containers for rows 1 to 10, assigned inside the switch in PintaPantalla; clicking one
	 * toggles the matching TaulaImg checkbox.
	 */
	public Container<Label> Taulatxt1, Taulatxt2, Taulatxt3, Taulatxt4,
			Taulatxt5, Taulatxt6, Taulatxt7, Taulatxt8, Taulatxt9, Taulatxt10;

	/**
	 * Activation checkboxes, index i - 1 for table i; each carries its table number as its actor
	 * name so one shared click listener can recover it.
	 */
	public CheckBox[] TaulaImg;
	/**
	 * Star indicators, index i - 1 for table i, checked when that table's win count is above zero
	 * and disabled so the player cannot toggle them.
	 */
	public CheckBox[] TaulaEstrella;

	TextureAtlas buttonAtlas;

	TextButton.TextButtonStyle textButtonStyle;

	TextButton button;

	Table table;

	Escala escala;

	/**
	 * Set by the return button; render reads it every frame to show and spin the loading image.
	 */
	private boolean EsperantMissatge = false;

	FreeTypeFontGenerator gen;

	float multiplicadorAvui = 0;

	/**
	 * Supplies every piece of text shown on this screen.
	 */
	final DataP localitzacio = new DataP();

	/**
	 * Holds the settings and statistics that the controls read when built and write when changed;
	 * when its getSo flag is true, every click sound on this screen stays silent.
	 */
	Uti uti = new Uti();
	/**
	 * Created at field initialisation, so the constructor can size the background from it before
	 * any widget exists.
	 */
	Stage stage = new Stage();
	Image background;
	Image loading;

	Skin skin;
	Skin uiSkin;
	Skin buttonSkin;
	Texture texture;
	Texture textureLoading;

	Game game;

	private Sound soundBoto;

	private Sound soundtouch_conf;

	/**
	 * Order matters here: the sounds must be loaded before PintaPantalla because its listeners
	 * play them, and the loading image is added after PintaPantalla because that method clears the
	 * stage first.
	 */
	public StatsScreen(final Game game) {

		texture = new Texture(Gdx.files.internal(Constants.background));
		// Crops a 720 by 1280 region from the background texture and stretches it to the stage; on
		// a 1080 by 1920 stage that is a 1.5 scale on both axes.
		TextureRegion region = new TextureRegion(texture, 0, 0, 720, 1280);
		background = new Image(region);
		background.setWidth(stage.getWidth());
		background.setHeight(stage.getHeight());
		skin = new Skin();
		this.game = game;
		// Every new screen starts in mode 0, so the first build takes the getSSCopsAconseguidaAvui
		// caption for the header button.
		uti.setTipuEstad(0);

		assets = new AssetManager();
		assets.load(Constants.soundBoto, Sound.class);
		assets.load(Constants.touch_conf, Sound.class);

		// finishLoading blocks until both sounds are loaded, so the get calls below never meet an
		// unfinished load.
		assets.finishLoading();

		soundBoto = assets.get(Constants.soundBoto, Sound.class);
		soundtouch_conf = assets.get(Constants.touch_conf, Sound.class);

		PintaPantalla();

		textureLoading = new Texture(Gdx.files.internal("data/Loading.png"));
		loading = new Image(new TextureRegion(textureLoading));
		// Centres the spinner on screen; with a 1080-pixel-wide screen and a 128-pixel-wide image,
		// x is 540 - 64 = 476.
		loading.setPosition(Gdx.graphics.getWidth() / 2 - loading.getWidth()
				/ 2, Gdx.graphics.getHeight() / 2 - loading.getHeight() / 2);
		// With the origin at the image centre, the per-frame rotateBy in render spins the image in
		// place.
		loading.setOrigin(loading.getWidth() / 2, loading.getHeight() / 2);
		loading.setZIndex(9999);
		loading.setVisible(false);
		// Added after everything else, so it draws above every widget PintaPantalla built.
		stage.addActor(loading);
	}

	/**
	 * Rebuilds the whole stage from the current Uti values; it runs once from the constructor and
	 * again on each press of the header button, so nothing built here may assume it runs only
	 * once.
	 */
	private void PintaPantalla() {
		stage.clear();
		stage.addActor(background);
		// Hands input to this stage and keeps the back key from leaving the app, so the listener
		// below can handle it instead.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		stage.addListener(new InputListener() {
			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					// setScreen calls hide on this screen, which disposes it.
					game.setScreen(new GameScreen(game));
				}
				return false;
			}
		});

		// A rebuild replaces the skins of the previous build, whose widgets the clear removed.
		if (uiSkin != null) {
			uiSkin.dispose();
			buttonSkin.dispose();
		}
		uiSkin = new Skin(Gdx.files.internal("skinLibgdx/uiskin.json"));

		escala = new Escala(stage, Uti.font, uiSkin);

		TextureAtlas buttonsAtlas = new TextureAtlas("atlas/confImg.txt");

		buttonSkin = new Skin(buttonsAtlas);

		final Table table2 = new Table();

		table2.setSkin(uiSkin);

		Table TableContainerScroll = new Table();

		ScrollPane scroll = new ScrollPane(table2);

		TableContainerScroll.setSkin(uiSkin);
		// The outer table fills the stage and pins the scroll pane to the top-left, leaving 100
		// units of padding below it.
		TableContainerScroll.setFillParent(true);
		TableContainerScroll.align(Align.top | Align.left);
		TableContainerScroll.add(scroll).padBottom(100);

		stage.addActor(TableContainerScroll);

		table2.row();

		table2.add(escala.ContainerLabel(localitzacio.getSSTitol(), 100,
				uti.labelStyleTitol)).width(Escala.Porcentatge(100))
				.padBottom(40).padTop(30);

		table2.row();

		Table TaulesTitol = new Table();
		TaulesTitol.setSkin(uiSkin);

		TaulesTitol.add(
				escala.ContainerLabel(localitzacio.getSSTaulesActives(), 60,
						uti.labelStyle)).width(Escala.Porcentatge(65));
		TaulesTitol.add(
				escala.ContainerLabel(localitzacio.getSSCopsAconseguida(), 35,
						uti.labelStyleTitolBlack))
				.width(Escala.Porcentatge(35));
		table2.add(TaulesTitol);

		table2.row();

		Table TaulesTitol1 = new Table();
		TaulesTitol1.setSkin(uiSkin);

		final TextButton labelTitolTA;

		// The caption follows the mode stored in Uti, which is how a rebuild after a press shows
		// the other caption.
		if (uti.getTipuEstad() == 0) {
			labelTitolTA = new TextButton(
					localitzacio.getSSCopsAconseguidaAvui(),
					uti.textButtonStyle);

		} else {
			labelTitolTA = new TextButton(
					localitzacio.getSSCopsAconseguidaSempre(),
					uti.textButtonStyle);

		}
		final Container<TextButton> button3 = new Container<TextButton>(
				labelTitolTA);
		
		// scale the button text horizontally so it fills 20% of the screen width
		GlyphLayout layout = new GlyphLayout(	uti.textButtonStyle.font,button3.getActor().getText());
		float textWidth = layout.width;

		// Target width is 20% of Escala.Width; with Escala.Width 720 and a caption 288 wide,
		// multiplicador is 144 / 288 = 0.5.
		float TamanyText = 20.0F * Escala.Width / 100.0F;
		Gdx.app.log("escala.Width ", "escala.Width1 "+Escala.Width/100.0F);									
		float multiplicador = TamanyText / textWidth;
		

		// A group with transform off ignores its scale when drawing, so this must come before
		// setScaleX for the scale to show.
		button3.setTransform(true);
		multiplicadorAvui= button3.getScaleX();
		button3.setScaleX(multiplicador);
		
		button3.height(60);
		
		button3.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Click sounds play only when uti.getSo() is false.
				if (!uti.getSo()) {
					soundBoto.play(Constants.VolumSo);
				}

				// Flips the mode between 0 and 1 and rescales the new caption to the same 20%
				// width.
				if (uti.getTipuEstad() == 0) {
					uti.setTipuEstad(1);

					String Texte = localitzacio
							.getSSCopsAconseguidaSempre();
					button3.getActor().setText(Texte);

					GlyphLayout layout = new GlyphLayout(	uti.textButtonStyle.font,Texte);
					float textWidth = layout.width;

					float TamanyText = Escala.Width* 20.0F / 100.0F;
					Gdx.app.log("escala.Width ", "escala.Width2 "+Escala.Width/100.0F);									
					float multiplicador = TamanyText / textWidth;
					button3.setTransform(true);
										
					multiplicadorAvui = button3.getScaleX();
														
					button3.setScaleX(multiplicador);		

				} else {
					uti.setTipuEstad(0);

					String Texte = localitzacio
							.getSSCopsAconseguidaAvui();
					button3.setTransform(true);
					multiplicadorAvui= button3.getScaleX();
					button3.setScaleX(1);
					button3.getActor().setText(Texte);

					GlyphLayout layout = new GlyphLayout(	uti.textButtonStyle.font,Texte);
					float textWidth = layout.width;

					float TamanyText = Escala.Width* 20.0F / 100.0F;
					Gdx.app.log("escala.Width ", "escala.Width2 "+Escala.Width/100.0F);
					float multiplicador = TamanyText / textWidth;
															
					
					button3.setScaleX(multiplicador);		

				}

				
				
				// The rebuild clears the stage and makes a fresh button whose caption comes from
				// the mode just stored. The cleared stage no longer holds the spinner, so it is
				// added back.
				PintaPantalla();
				stage.addActor(loading);
			}
		});

		// An empty 70% cell pushes the button toward the right side of the row.
		TaulesTitol1.add("").width(Escala.Porcentatge(70));
		TaulesTitol1.add(button3);

		table2.add(TaulesTitol1).align(Align.left).padBottom(15);

		final CheckBox.CheckBoxStyle checkBoxStyleTaula = new CheckBox.CheckBoxStyle();
		checkBoxStyleTaula.font = Uti.font;
		checkBoxStyleTaula.checkboxOff = buttonSkin.getDrawable("_chk_noOk");
		checkBoxStyleTaula.checkboxOn = buttonSkin.getDrawable("_chk_ok");

		final CheckBox.CheckBoxStyle checkBoxStyleEstrella = new CheckBox.CheckBoxStyle();
		checkBoxStyleEstrella.font = Uti.font;
		checkBoxStyleEstrella.checkboxOff = buttonSkin
				.getDrawable("_estrella_off");
		checkBoxStyleEstrella.checkboxOn = buttonSkin
				.getDrawable("_estrella_on");

		TaulaImg = new CheckBox[] { new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula),
				new CheckBox("", checkBoxStyleTaula) };

		TaulaEstrella = new CheckBox[] { new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella),
				new CheckBox("", checkBoxStyleEstrella) };

		// Tables are numbered 1 to 10: getActiu and setActiuChange take that number, while
		// getVictories and both arrays take i - 1.
		for (int i = 1; i <= 10; i++) {
			table2.row();

			Table Taules = new Table();

			Taules.setSkin(uiSkin);

			// Row widths add up to 100%: 5 spacer, 10 checkbox, 50 label, 15 count, 15 star, 5
			// spacer.
			Taules.add("").width(Escala.Porcentatge(5));

			final Container<CheckBox> wrapperTaula1 = new Container<CheckBox>(
					TaulaImg[i - 1]).size(Escala.Porcentatge(10), 60);
			Taules.add(wrapperTaula1).align(Align.left)
					.size(Escala.Porcentatge(10), 60);
			// The listener below parses this name back into the table number, so every row can
			// share the same listener code.
			TaulaImg[i - 1].setName(Integer.toString(i));

			TaulaImg[i - 1].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					// The checkbox toggles its own checked state on click, so this listener only
					// passes the table number to Uti.
					final String Nom = event.getListenerActor().getName();
					int TaulaActiva = Integer.parseInt(Nom);
					if (!uti.getSo()) {
						soundtouch_conf.play(Constants.VolumSo);
					}

					uti.setActiuChange(TaulaActiva);

				}

			});

			// Starting state comes from Uti, using the 1-based table number.
			TaulaImg[i - 1].setChecked(Uti.getActiu(i));

			// Each case stores its label in the matching Taulatxt field and wires a click on the
			// label to the same toggle as the checkbox, with the table number fixed to i.
			switch (i - 1) {
			case 0:
				Taulatxt1 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt1).width(Escala.Porcentatge(50));

				Taulatxt1.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}

						// The boolean result of setActiuChange becomes the checkbox state; the
						// checkbox carries only ClickListeners, so the ChangeEvent from setChecked
						// does not call setActiuChange a second time.
						TaulaImg[0].setChecked(uti.setActiuChange(1));
					}
				});
				break;
			case 1:
				Taulatxt2 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt2).width(Escala.Porcentatge(50));

				Taulatxt2.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[1].setChecked(uti.setActiuChange(2));
					}
				});
				break;
			case 2:
				Taulatxt3 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt3).width(Escala.Porcentatge(50));

				Taulatxt3.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[2].setChecked(uti.setActiuChange(3));
					}
				});
				break;
			case 3:
				Taulatxt4 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt4).width(Escala.Porcentatge(50));

				Taulatxt4.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[3].setChecked(uti.setActiuChange(4));
					}
				});

				break;
			case 4:
				Taulatxt5 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt5).width(Escala.Porcentatge(50));

				Taulatxt5.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[4].setChecked(uti.setActiuChange(5));
					}
				});
				break;
			case 5:
				Taulatxt6 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt6).width(Escala.Porcentatge(50));

				Taulatxt6.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[5].setChecked(uti.setActiuChange(6));
					}
				});
				break;
			case 6:
				Taulatxt7 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt7).width(Escala.Porcentatge(50));

				Taulatxt7.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[6].setChecked(uti.setActiuChange(7));
					}
				});
				break;
			case 7:
				Taulatxt8 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt8).width(Escala.Porcentatge(50));

				Taulatxt8.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[7].setChecked(uti.setActiuChange(8));
					}
				});
				break;
			case 8:
				Taulatxt9 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt9).width(Escala.Porcentatge(50));

				Taulatxt9.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[8].setChecked(uti.setActiuChange(9));
					}
				});
				break;
			case 9:
				Taulatxt10 = escala.ContainerLabel(
						" " + localitzacio.getSSTablas() + " " + i, 45,
						uti.labelStyle);
				Taules.add(Taulatxt10).width(Escala.Porcentatge(50));

				Taulatxt10.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

						if (!uti.getSo()) {
							soundtouch_conf.play(Constants.VolumSo);
						}
						TaulaImg[9].setChecked(uti.setActiuChange(10));
					}
				});
				break;
			}

			Taules.add(
					escala.ContainerLabel(" " + Uti.getVictories(i - 1), 10,
							uti.labelStyleTitolBlack))
					.width(Escala.Porcentatge(15));

			// Any table with at least one win gets a lit star; a count of 0 leaves it off.
			if (Uti.getVictories(i - 1) > 0) {
				TaulaEstrella[i - 1].setChecked(true);
			}
			TaulaEstrella[i - 1].setDisabled(true);
			Taules.add(TaulaEstrella[i - 1]).align(Align.left)
					.size(Escala.Porcentatge(15), 60);
			Taules.add("").width(Escala.Porcentatge(5));

			table2.add(Taules);

		}

		Table Tordre = new Table();

		Tordre.setSkin(uiSkin);

		Tordre.add("").width(Escala.Porcentatge(5));

		final Container<Label> wrapperOrdreTxt;

		// The caption follows the stored order, and the checkbox below mirrors the same value,
		// which also picks its drawable.
		if (uti.getOrdre()) {
			wrapperOrdreTxt = escala.ContainerLabel(
					localitzacio.getSSOrdenAleatori(), 50, uti.labelStyle);

		} else {
			wrapperOrdreTxt = escala.ContainerLabel(
					localitzacio.getSSOrdenContinu(), 50, uti.labelStyle);
		}

		final CheckBox.CheckBoxStyle checkBoxOrdre = new CheckBox.CheckBoxStyle();
		checkBoxOrdre.font = Uti.font;
		checkBoxOrdre.checkboxOff = buttonSkin.getDrawable("ord_seq");
		checkBoxOrdre.checkboxOn = buttonSkin.getDrawable("ord_ale");

		final CheckBox cbOrdre = new CheckBox("", checkBoxOrdre);
		cbOrdre.setChecked(uti.getOrdre());
		final Container<CheckBox> wrapperOrdre = new Container<CheckBox>(cbOrdre)
				.size(Escala.Porcentatge(10), 60);
		Tordre.add(wrapperOrdre).align(Align.left)
				.size(Escala.Porcentatge(10), 60);
		Tordre.add(wrapperOrdreTxt).width(Escala.Porcentatge(50));

		// Stores the new order and swaps the caption to match.
		cbOrdre.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}
				uti.setOrdre(cbOrdre.isChecked());

				if (cbOrdre.isChecked()) {
					wrapperOrdreTxt.getActor()
							.setText(localitzacio.getSSOrdenAleatori());
				} else {
					wrapperOrdreTxt.getActor()
							.setText(localitzacio.getSSOrdenContinu());
				}
			}
		});

		wrapperOrdreTxt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}
				// setChecked fires the checkbox's ChangeListener above, so its store and caption
				// change run before the lines below.
				cbOrdre.setChecked(!cbOrdre.isChecked());

				uti.setOrdre(cbOrdre.isChecked());
				if (cbOrdre.isChecked()) {
					wrapperOrdreTxt.getActor()
							.setText(localitzacio.getSSOrdenAleatori());
				} else {
					wrapperOrdreTxt.getActor()
							.setText(localitzacio.getSSOrdenContinu());
				}
			}
		});

		table2.row();
		table2.add(Tordre).align(Align.left).padTop(20);

		Table TSo = new Table();

		TSo.setSkin(uiSkin);

		TSo.add("").width(Escala.Porcentatge(5));

		final CheckBox.CheckBoxStyle checkBoxSo = new CheckBox.CheckBoxStyle();
		checkBoxSo.font = Uti.font;
		checkBoxSo.checkboxOff = buttonSkin.getDrawable("music_on");
		checkBoxSo.checkboxOn = buttonSkin.getDrawable("music_off");

		final CheckBox cbSo = new CheckBox("", checkBoxSo);
		// Checked means uti.getSo() is true, the state in which sounds are silenced.
		cbSo.setChecked(uti.getSo());
		final Container<CheckBox> wrapperSo = new Container<CheckBox>(cbSo)
				.size(Escala.Porcentatge(10), 60);
		TSo.add(wrapperSo).align(Align.left)
				.size(Escala.Porcentatge(10), 60);

		final Container<Label> wrapperMusicaTxt = escala.ContainerLabel(
				localitzacio.getSSMusica(), 50, uti.labelStyle);
		TSo.add(wrapperMusicaTxt).width(Escala.Porcentatge(50));

		cbSo.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// Storing first means the confirmation sound plays only when the click turned
				// sound on, and stays silent when it turned sound off.
				uti.setSo(cbSo.isChecked());
				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}
			}
		});

		wrapperMusicaTxt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// As with the order caption, setChecked also runs the ChangeListener on cbSo.
				cbSo.setChecked(!cbSo.isChecked());
				uti.setSo(cbSo.isChecked());
				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}
			}
		});

		table2.row();
		table2.add(TSo).align(Align.left).padTop(10);

		Table TVeu = new Table();

		TVeu.setSkin(uiSkin);

		TVeu.add("").width(Escala.Porcentatge(5));

		final CheckBox.CheckBoxStyle checkBoxVeu = new CheckBox.CheckBoxStyle();
		checkBoxVeu.font = Uti.font;
		// Uses the same two drawables as the sound toggle; the checked state mirrors getVeu.
		checkBoxVeu.checkboxOff = buttonSkin.getDrawable("music_on");
		checkBoxVeu.checkboxOn = buttonSkin.getDrawable("music_off");

		final CheckBox cbVeu = new CheckBox("", checkBoxVeu);
		cbVeu.setChecked(uti.getVeu());
		final Container<CheckBox> wrapperVeu = new Container<CheckBox>(cbVeu)
				.size(Escala.Porcentatge(10), 60);
		TVeu.add(wrapperVeu).align(Align.left)
				.size(Escala.Porcentatge(10), 60);

		final Container<Label> wrapperVeuTxt = escala.ContainerLabel(
				localitzacio.getSSVeu(), 20, uti.labelStyle);
		TVeu.add(wrapperVeuTxt).width(Escala.Porcentatge(50));

		cbVeu.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}
				uti.setVeu(cbVeu.isChecked());

			}
		});

		wrapperVeuTxt.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// setChecked also runs the ChangeListener on cbVeu.
				cbVeu.setChecked(!cbVeu.isChecked());
				uti.setVeu(cbVeu.isChecked());

				if (!uti.getSo()) {
					soundtouch_conf.play(Constants.VolumSo);
				}

			}
		});

		table2.row();
		table2.add(TVeu).align(Align.left).padTop(10);

		table2.row();

		Container<TextButton> BtoTornar = escala.ContainerTextButton(
				localitzacio.getSSTornar(), 25, uti.textButtonStyle);
		BtoTornar.height(60);

		BtoTornar.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// Shows the spinner at once; render keeps it visible and turning while this flag
				// is set.
				EsperantMissatge = true;
				loading.setVisible(true);

				if (!uti.getSo()) {
					soundBoto.play(Constants.VolumSo);
				}
			
				// setScreen calls hide on this screen, which disposes it.
				game.setScreen(new GameScreen(game));
			}
		});

		Container<TextButton> BtoReset = escala.ContainerTextButton(
				localitzacio.getSSReset(), 25, uti.textButtonStyle);
		BtoReset.height(60);
		BtoReset.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (!uti.getSo()) {
					soundBoto.play(Constants.VolumSo);
				}
				// Clears the stored statistics; the fresh screen below then rebuilds every row
				// from the reset values, and this one is disposed through hide.
				uti.resetPantallaStats();

				game.setScreen(new StatsScreen(game));
			}
		});

		Table Topcions = new Table();

		Topcions.setSkin(uiSkin);

		// Cell widths come to 5 + 25 + 40 + 25 = 95% of the screen.
		Topcions.add("").width(Escala.Porcentatge(5));
		Topcions.add(BtoTornar).width(Escala.Porcentatge(25)).height(30);
		Topcions.add("").width(Escala.Porcentatge(40));
		Topcions.add(BtoReset).width(Escala.Porcentatge(25)).height(30);

		table2.add(Topcions).align(Align.left).padTop(10);

	}

	private CheckBox Taules(int i) {
		return null;
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {

		// Clears to white each frame before the stage draws.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		// Caps the step at 1/30 s, so a long frame advances actions by at most that much.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();

		// The spinner state is set after draw, so a change shows on the next frame. While waiting,
		// the image turns 5 degrees per frame, which is 150 degrees per second at 30 frames per
		// second.
		if (EsperantMissatge) {
			Gdx.app.log("RenderEsperantMissatge", "loading true");
			loading.setVisible(true);
			loading.rotateBy(5);
		} else {
			Gdx.app.log("RenderEsperantMissatge", "loading false;");

			loading.setVisible(false);
		}

		Gdx.app.log("estat ", "Render Stats" + delta);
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
		// Back, return and reset each build a new screen, so this one is released when it is left.
		dispose();
	}

	/**
	 * Releases the stage, the three skins and the two textures this screen created; it runs from
	 * hide, so a screen that has been left must not be shown again.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		uiSkin.dispose();
		buttonSkin.dispose();
		texture.dispose();
		textureLoading.dispose();
	}

}
