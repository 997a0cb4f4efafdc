/*
 * Sizes scene2d widgets as percentages of the stage size read at construction. Each fitting method
 * takes the target width (a percentage of the stage width), divides it by a measured width, and
 * applies the result as the wrapping Container's horizontal scale. The factory methods build a
 * Label or TextButton, wrap it, fit it, set its height to 4% of the stage height and left-align
 * it.
 */
package com.a4d.utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;

public class Escala {
	
	/**
	 * Static and shared by all instances, so each new Escala overwrites it, and the static
	 * Porcentatge uses the latest stage's width.
	 */
	public static float Width;
	public float Height;	
	BitmapFont font;
	Skin uiSkin;
	
	public Escala (Stage stage, BitmapFont font,Skin uiSkin){
	
	Width=stage.getWidth();
	Height = stage.getHeight();
	
	this.font=font;
	this.uiSkin=uiSkin;
	}
	
	public void AjustaTamany(Container<Label> wrapper,int porcentatgeAmple) {
		
		// The text is measured with the shared font, not the actor's own style font.
		GlyphLayout layout = new GlyphLayout(font, wrapper.getActor().getText());
		float textWidth = layout.width;
		float tamany = (porcentatgeAmple*Width)/100;
		// Example: 30 percent of an 800-wide stage gives 240; text 120 wide gives scaleX 2. Empty
		// text measures 0, making the factor infinite.
		float multiplicador = tamany/textWidth;
		
		// Container draws its scale only while transform is enabled.
		wrapper.setTransform(true);
		wrapper.setScaleX(multiplicador);
		
	}
	
public void AjustaTamanyV2(Container<Label> wrapper,int porcentatgeAmple) {
		
		// Measures the actor's current width instead of laying out the text.
		float textWidth = wrapper.getActor().getWidth();
		float tamany = (porcentatgeAmple*Width)/100;
		float multiplicador = tamany/textWidth;
		
		wrapper.setTransform(true);
		wrapper.setScaleX(multiplicador);
		
		
	}
	
public void AjustaTamanyTextButton(Container<TextButton> wrapper,int porcentatgeAmple) {
	
	GlyphLayout layout = new GlyphLayout(font, wrapper.getActor().getText());
	float textWidth = layout.width;
	float tamany = (porcentatgeAmple*Width)/100;
	float multiplicador = tamany/textWidth;
	
	wrapper.setTransform(true);
	wrapper.setScaleX(multiplicador);
	
	
	
}

public void AjustaTamanyTextButtonV2(Container<TextButton> wrapper,int porcentatgeAmple) {
	
	float textWidth = wrapper.getActor().getWidth();
	float tamany = (porcentatgeAmple*Width)/100;
	float multiplicador = tamany/textWidth;
	
	wrapper.setTransform(true);
	wrapper.setScaleX(multiplicador);
	
	
}

public Container<Label> ContainerLabel(String Texte,int  Porcentatge,LabelStyle textButtonStyle){
	Label labelTitolTA = new Label(Texte,textButtonStyle);
	Container<Label> wrapperTitolTA = new Container<Label>(labelTitolTA);
	// Fits to 3 points less than requested, then pads left by half of 3% of stage width. For 20
	// that is a 17% fit and a 1.5% pad.
	AjustaTamanyV2(wrapperTitolTA,Porcentatge-3);
	wrapperTitolTA.height(PorcentatgeV(4));
	return wrapperTitolTA.align(Align.left).padLeft(Porcentatge(3)/2);

}

public Container<TextButton> ContainerTextButton(String Texte,int  Porcentatge){
	TextButton labelTitolTA = new TextButton(Texte,uiSkin);
	Container<TextButton> wrapperTitolTA = new Container<TextButton>(labelTitolTA);
	AjustaTamanyTextButton(wrapperTitolTA,Porcentatge);
	wrapperTitolTA.height(PorcentatgeV(4));
	return wrapperTitolTA.align(Align.left);

}

public Container<TextButton> ContainerTextButton(String Texte,int  Porcentatge,TextButtonStyle textButtonStyle){
	
	TextButton labelTitolTA = new TextButton(Texte,textButtonStyle);
	Container<TextButton> wrapperTitolTA = new Container<TextButton>(labelTitolTA);
	AjustaTamanyTextButton(wrapperTitolTA,Porcentatge);
	wrapperTitolTA.height(PorcentatgeV(4));
	return wrapperTitolTA.align(Align.left);
}

public Container<TextButton> ContainerTextButtonTeclat(String Texte,int  Porcentatge,TextButtonStyle textButtonStyle){
	
	TextButton labelTitolTA = new TextButton(Texte,textButtonStyle);
	Container<TextButton> wrapperTitolTA = new Container<TextButton>(labelTitolTA);
	// Keyboard keys are measured by their actor width, like AjustaTamanyTextButtonV2.
	AjustaTamanyTextButtonV2(wrapperTitolTA,Porcentatge);
	wrapperTitolTA.height(PorcentatgeV(4));
	return wrapperTitolTA.align(Align.left);
}



		
	/**
	 * Works without an instance, through the static Width.
	 */
	static public float Porcentatge (int porcentatgeAmple) {
		return (porcentatgeAmple*Width)/100;
	}
	
	public float PorcentatgeV (int porcentatgeV) {
		return (porcentatgeV*Height)/100;
	}
		
	
	
	public void AjustaTamanyChec(Container<CheckBox> wrapper,int porcentatgeAmple) {
	
	// Applies the same fitting scheme to a CheckBox's text.
	GlyphLayout layout = new GlyphLayout(font, wrapper.getActor().getText());
	float textWidth = layout.width;
	float tamany = (porcentatgeAmple*Width)/100;
	float multiplicador = tamany/textWidth;
	
	wrapper.setTransform(true);
	wrapper.setScaleX(multiplicador);
	
}
		
	
}
