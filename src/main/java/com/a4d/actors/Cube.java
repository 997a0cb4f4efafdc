/*
 * Builds a libGDX 3D box for one cell of a multiplication grid at (Fila, Columna). The box's look
 * comes from shared state read once in the constructor: the cell state in Constants.Estats, its
 * colour class in Constants.Colors, and the active flags from Uti. The constructor also computes
 * the product Fila*Columna and splits it into tens and units. MostraResultat later uses those
 * digits to swap the model for a single face that shows the answer from a texture sheet. Callers
 * draw whatever getBoxInstance returns, and that instance is replaced once the answer is shown.
 */
package com.a4d.actors;

import com.a4d.utils.Constants;
import com.a4d.utils.Constants.pocicioColors;
import com.a4d.utils.Uti;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;

public class Cube {

    ///////////////////////////////////////////////
    // desplaçaments horitzontals de les cares dins les textures

    private int caraMult = 256;
    /**
     * Together with caraMult and multError, these are x offsets into texturec: 256, 512 and 768
     * select the second, third and fourth 256-pixel columns of a horizontal strip.
     */
    private int caraIgual = 512;
    private int multError = 768;

    /**
     * x offsets into texture for the multiplication faces: 0, 256 and 512 select its first three
     * 256-pixel columns.
     */
    private int mult1 = 0;
    private int mult2 = 256;
    private int multResul = 512;

    // tamany de cada cara dins la textura
    private int tamany = 256;
    private int posicio1 = 256;

    // esta ModelInstance
    private ModelInstance boxInstance;

    // Posicio donada
    private Vector3 vectorPosicio;

    // Texturas
    private Texture texture;
    /**
     * Only the default state branch uses this texture, for the top, bottom and right faces.
     */
    private Texture texturec;

    /**
     * Copied from Constants.Estats at construction. 0 and 10 build a colour or title box, 1 adds
     * no mesh part, and any other value builds the textured multiplication box.
     */
    private int Estat;

    // Si la resposta está mostrada
    boolean resultatMostrat = false;


    // Atributs
    ModelBuilder modelBuilder = new ModelBuilder();
    /**
     * Every part in this class uses this vertex layout, so each rect call gives a normal and each
     * face needs a UV range set beforehand.
     */
    int attr = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;

    // Fila i Columna
    private int Fila;
    private int Columna;

    // Valor del Cube (Fila * Columna)
    private int Valor;
    /**
     * Row and column of the answer cell in Constants.textureRespostes, filled by setValor and read
     * only by MostraResultat.
     */
    private int desenes;
    private int numero;

    /**
     * The Model owned by this cube. MostraResultat disposes it when it builds the answer model.
     */
    private Model box;

    /**
     * Fila and Columna must be valid indices into Constants.Estats and Constants.Colors, because
     * both are read directly. The model is built here once, between the begin and end calls on the
     * field modelBuilder.
     */
    public Cube(float ModelInstanceX, float ModelInstanceY, float ModelInstanceZ, int Fila, int Columna) {
        this.setVectorPosicio(new Vector3(ModelInstanceX, ModelInstanceY, ModelInstanceZ));
        this.Fila = Fila;
        this.Columna = Columna;

        this.Estat = Constants.Estats[Fila][Columna];
        this.setValor(Fila, Columna);


        modelBuilder.begin();
        // Stays desactivat when no branch below assigns it. Examples are a title cell at (0,0) or
        // a Colors value outside 0..8.
        pocicioColors color = pocicioColors.desactivat;
        System.out.println("ERROR" + Fila + " - " + Columna);
        // Pinto segons Activa

        if (Uti.getTActiu(Fila, Columna)) {

            // Entrem a l'arbre si actiu

            switch (this.Estat) {
                case 0:
                case 10: // Colors i titols

                    // textureColors is the default, and the title case below replaces both the
                    // texture and the material.
                    texture = Constants.textureColors;
                    Material material = new Material(TextureAttribute.createDiffuse(texture));
                    // PINTO AMB LA CARA APROPIADA SEGONS EL TIPUS
                    switch (Constants.Colors[Fila][Columna]) {
                        case 0: // Titols
                            texture = Constants.textureTitols;
                            material = new Material(TextureAttribute.createDiffuse(texture));
                            // A title is tinted yellow only when both of its indices are active.
                            // For cell (0,3), getActiu(3) and getActiu(0) must both be true;
                            // otherwise it is black.
                            if (Uti.getActiu(Columna) && Uti.getActiu(Fila)) {
                                material.set(new ColorAttribute(ColorAttribute.Diffuse, Color.YELLOW));
                            } else {
                                material.set(new ColorAttribute(ColorAttribute.Diffuse, Color.BLACK));
                            }

                            // Title cells sit on row 0 or column 0, and index k maps to Tk for k
                            // from 1 to 10, so (0,k) and (k,0) share the same region.
                            if (Fila == 0 && Columna == 1 || Fila == 1 && Columna == 0) {
                                color = pocicioColors.T1;
                            }
                            if (Fila == 0 && Columna == 2 || Fila == 2 && Columna == 0) {
                                color = pocicioColors.T2;
                            }
                            if (Fila == 0 && Columna == 3 || Fila == 3 && Columna == 0) {
                                color = pocicioColors.T3;
                            }
                            if (Fila == 0 && Columna == 4 || Fila == 4 && Columna == 0) {
                                color = pocicioColors.T4;
                            }
                            if (Fila == 0 && Columna == 5 || Fila == 5 && Columna == 0) {
                                color = pocicioColors.T5;
                            }
                            if (Fila == 0 && Columna == 6 || Fila == 6 && Columna == 0) {
                                color = pocicioColors.T6;
                            }
                            if (Fila == 0 && Columna == 7 || Fila == 7 && Columna == 0) {
                                color = pocicioColors.T7;
                            }
                            if (Fila == 0 && Columna == 8 || Fila == 8 && Columna == 0) {
                                color = pocicioColors.T8;
                            }
                            if (Fila == 0 && Columna == 9 || Fila == 9 && Columna == 0) {
                                color = pocicioColors.T9;
                            }
                            if (Fila == 0 && Columna == 10 || Fila == 10 && Columna == 0) {
                                color = pocicioColors.T10;
                            }
                            // Alpha blending lets the transparent pixels of the title texture show
                            // what lies behind the face.
                            material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
                            break;
                        case 1:
                            color = pocicioColors.color1;
                            break;
                        case 2:
                            color = pocicioColors.color2;
                            break;
                        case 3:
                            color = pocicioColors.color3;
                            break;
                        case 4:
                            color = pocicioColors.color4;
                            break;
                        case 5:
                            color = pocicioColors.color5;
                            break;
                        case 6:
                            color = pocicioColors.color6;
                            break;
                        case 7:
                            color = pocicioColors.color7;
                            break;
                        case 8:
                            color = pocicioColors.color8;
                            break;
                    }

                    // Color
                    MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, material);
                    // pinta_color reads the field texture, so texture must already be set as
                    // above. Titles get only a front face, while colours get all six faces.
                    pinta_color(mpb, color);
                    break;
                // The model finished at the end has no mesh part, so this cube shows nothing until
                // MostraResultat builds the answer face.
                case 1:

                    // Textura (no s'afegeix cap part al model)
                    break;
                default:

                    // Both textures are stored in fields because later code reads texture, for
                    // example pinta_color.
                    texture = Constants.texture;
                    texturec = Constants.texturec;

                    // Pinto la cara de "multiplicación"
                    mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texture)));
                    // Front face (+z, normal 0,0,1): column mult1 of texture, flipped on both
                    // axes. The box spans -2..2 on each axis, so each side is 4 units, centred on
                    // the instance position.
                    TextureRegion texturer = new TextureRegion(texture, this.mult1, 0, this.tamany, this.tamany);
                    texturer.flip(true, true);
                    mpb.setUVRange(texturer);
                    mpb.rect(-2, 2, 2, -2, -2, 2, 2, -2, 2, 2, 2, 2, 0, 0, 1);

                    // Back face (normal 0,0,-1) uses column mult2, flipped like the front.
                    texturer = new TextureRegion(texture, this.mult2, 0, this.tamany, this.tamany);
                    texturer.flip(true, true);
                    mpb.setUVRange(texturer);
                    mpb.rect(-2, -2, -2, -2, 2, -2, 2, 2, -2, 2, -2, -2, 0, 0, -1);

                    // Left face (normal -1,0,0) uses column multResul without a flip.
                    mpb.setUVRange(new TextureRegion(texture, this.multResul, 0, this.tamany, this.tamany));
                    mpb.rect(-2, -2, 2, -2, 2, 2, -2, 2, -2, -2, -2, -2, -1, 0, 0);

                    // A second part, because each part carries one material and these three faces
                    // use texturec.
                    mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texturec)));
                    // Top face (normal 0,1,0) uses column caraMult.
                    mpb.setUVRange(new TextureRegion(texturec, this.caraMult, 0, this.tamany, this.tamany));
                    mpb.rect(-2, 2, -2, -2, 2, 2, 2, 2, 2, 2, 2, -2, 0, 1, 0);

                    // Bottom face (normal 0,-1,0) uses column caraIgual, flipped. The right face
                    // (normal 1,0,0) below uses multError.
                    TextureRegion texturer1 = new TextureRegion(texturec, this.caraIgual, 0, this.tamany, this.tamany);
                    texturer1.flip(true, true);
                    mpb.setUVRange(texturer1);
                    mpb.rect(-2, -2, 2, -2, -2, -2, 2, -2, -2, 2, -2, 2, 0, -1, 0);
                    mpb.setUVRange(new TextureRegion(texturec, this.multError, 0, this.tamany, this.tamany));
                    mpb.rect(2, -2, -2, 2, 2, -2, 2, 2, 2, 2, -2, 2, 1, 0, 0);
                    break;
            }


        } else {
            // Inactive title cells keep their title region but are always tinted black, with no
            // yellow case. Any other inactive cell draws the desactivat region of textureColors on
            // all faces.
            if (Constants.Colors[Fila][Columna] == 0) {
                texture = Constants.textureTitols;
                Material materialTI = new Material(TextureAttribute.createDiffuse(texture));
                materialTI.set(new ColorAttribute(ColorAttribute.Diffuse, Color.BLACK));

                if (Fila == 0 && Columna == 1 || Fila == 1 && Columna == 0) {
                    color = pocicioColors.T1;
                }
                if (Fila == 0 && Columna == 2 || Fila == 2 && Columna == 0) {
                    color = pocicioColors.T2;
                }
                if (Fila == 0 && Columna == 3 || Fila == 3 && Columna == 0) {
                    color = pocicioColors.T3;
                }
                if (Fila == 0 && Columna == 4 || Fila == 4 && Columna == 0) {
                    color = pocicioColors.T4;
                }
                if (Fila == 0 && Columna == 5 || Fila == 5 && Columna == 0) {
                    color = pocicioColors.T5;
                }
                if (Fila == 0 && Columna == 6 || Fila == 6 && Columna == 0) {
                    color = pocicioColors.T6;
                }
                if (Fila == 0 && Columna == 7 || Fila == 7 && Columna == 0) {
                    color = pocicioColors.T7;
                }
                if (Fila == 0 && Columna == 8 || Fila == 8 && Columna == 0) {
                    color = pocicioColors.T8;
                }
                if (Fila == 0 && Columna == 9 || Fila == 9 && Columna == 0) {
                    color = pocicioColors.T9;
                }
                if (Fila == 0 && Columna == 10 || Fila == 10 && Columna == 0) {
                    color = pocicioColors.T10;
                }
                materialTI.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
                MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, materialTI);
                pinta_color(mpb, color);

            } else {
                texture = Constants.textureColors;
                color = pocicioColors.desactivat;
                MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texture)));
                pinta_color(mpb, color);
            }
        }

        // Closes the begin call at the top of the constructor. Every branch above adds zero, one
        // or two parts to this single model.
        this.box = modelBuilder.end();
        // The instance is placed at the constructor coordinates, the same values stored in
        // vectorPosicio.
        setBoxInstance(new ModelInstance(this.box, ModelInstanceX, ModelInstanceY, ModelInstanceZ));

    }

    public void setcolor(Color color) {
        // Changes only the first material, which belongs to the first part built. In the default
        // state that part holds the three texture faces, not the texturec faces. After
        // MostraResultat, it is the answer material.
        box.materials.get(0).set(ColorAttribute.createDiffuse(color));
    }


    // Mostrar el resultat en el Cube
    public void MostraResultat() {

        //
        // Pinto Amb la Resposta
        //
        if (!resultatMostrat) {
            // Sets the shared cell [0][0] of Constants.TVisible, the same cell whatever this
            // cube's Fila and Columna are.
            Constants.TVisible[0][0] = true; // ARA VISIBLE

            int attr = VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;
            ModelBuilder modelBuilder = new ModelBuilder();
            modelBuilder.begin();
            // The answer sheet is a grid of 128-pixel cells, with column numero-1 and row desenes.
            // For 7*8=56 this gives desenes 5 and numero 6, so x=640 and y=640. For 4*5=20 it
            // gives desenes 1 and numero 10, so x=1152 and y=128.
            TextureRegion texturer = new TextureRegion(Constants.textureRespostes, (numero - 1) * 128, desenes * 128, 128, 128);
            Material material = new Material(TextureAttribute.createDiffuse(Constants.textureRespostes));

            material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
            MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, material);
            mpb.setUVRange(texturer);
            // The answer is a single front face at z=2 with normal +z, the same rectangle that
            // title faces use.
            mpb.rect(-2, -2, 2, 2, -2, 2, 2, 2, 2, -2, 2, 2, 0, 0, 1);

            // The new instance uses vectorPosicio, so it takes the place of the box built by the
            // constructor, which is freed.
            this.box.dispose();
            box = modelBuilder.end();
            // Code that stored the old instance still holds a model that has now been disposed, so
            // callers have to fetch getBoxInstance again.
            setBoxInstance(new ModelInstance(box, vectorPosicio));

            // The flag makes later calls do nothing, so the model is disposed and rebuilt only
            // once.
            resultatMostrat = true; // JA MOSTRAT
        }

    }

    // Aconseguir el valor del Cube
    private void setValor(int Fila, int Columna) {
        // Valor es la multiplicació de Fila i Columna
        this.Valor = Fila * Columna;

        // Dividir el Valor en Desenes i en Número
        String sValor = String.valueOf(this.Valor);
        // Both fields are reset first, so each branch sets only what it needs.
        this.desenes = 0;
        this.numero = 0;
        // The digit count picks the split. A one-digit value such as 6 gives desenes 0 and numero
        // 6.
        if (String.valueOf(this.Valor).length() == 1) {
            this.numero = this.Valor;
        } else if (String.valueOf(this.Valor).length() == 2) {
            this.desenes = Integer.parseInt(sValor.substring(0,1));
            this.numero = Integer.parseInt(sValor.substring(1,2));
            // Multiples of ten fall into the previous tens row as its tenth cell. For 30, the
            // digits 3 and 0 become desenes 2 and numero 10. Each sheet row therefore covers
            // desenes*10+1 through desenes*10+10.
            if (this.numero == 0) {
                this.numero = 10;
                this.desenes--;
            }
        } else {
            // Tres xifres: es mostra com a 100
            this.desenes = 9;
            // Under the same scheme, desenes 9 and numero 10 is the cell for 100, so any
            // three-digit value shows that cell.
            this.numero = 10;
        }

        Gdx.app.log("SetValor", "valor " + this.Valor + " Numero" + this.numero + " - Desenes " + desenes );
    }

    /**
     * Uses the current field texture and a region tamany pixels wide at the x offset given by
     * pocicioColors.getColorValue.
     */
    private void pinta_color(MeshPartBuilder mpb, pocicioColors colors) {

        if (colors == pocicioColors.T1 ||
                colors == pocicioColors.T2 ||
                colors == pocicioColors.T3 ||
                colors == pocicioColors.T4 ||
                colors == pocicioColors.T5 ||
                colors == pocicioColors.T6 ||
                colors == pocicioColors.T7 ||
                colors == pocicioColors.T8 ||
                colors == pocicioColors.T9 ||
                colors == pocicioColors.T10) {
            // A title type draws only the front face (+z).
            TextureRegion texturer = new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany);
            mpb.setUVRange(texturer);
            mpb.rect(-2, -2, 2, 2, -2, 2, 2, 2, 2, -2, 2, 2, 0, 0, 1);
        } else {
            // A colour type repeats the same region on all six faces, in the same face order as
            // the multiplication box: front, back, left, top, bottom, right.
            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(-2, 2, 2, -2, -2, 2, 2, -2, 2, 2, 2, 2, 0, 0, 1);

            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(-2, -2, -2, -2, 2, -2, 2, 2, -2, 2, -2, -2, 0, 0, -1);

            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(-2, -2, 2, -2, 2, 2, -2, 2, -2, -2, -2, -2, -1, 0, 0);

            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(-2, 2, -2, -2, 2, 2, 2, 2, 2, 2, 2, -2, 0, 1, 0);

            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(-2, -2, 2, -2, -2, -2, 2, -2, -2, 2, -2, 2, 0, -1, 0);

            mpb.setUVRange(new TextureRegion(texture, pocicioColors.getColorValue(colors), 0, tamany, tamany));
            mpb.rect(2, -2, -2, 2, 2, -2, 2, 2, 2, 2, -2, 2, 1, 0, 0);
        }
    }

    public ModelInstance getBoxInstance() {
        // Returns the instance current at the time of the call, which changes once MostraResultat
        // has run.
        return boxInstance;
    }

    public void setBoxInstance(ModelInstance boxInstance) {
        this.boxInstance = boxInstance;
    }

    public Vector3 getVectorPosicio() {
        return vectorPosicio;
    }

    public void setVectorPosicio(Vector3 vectorPosicio) {
        // Only stores the vector and does not move the existing instance. MostraResultat places
        // the answer instance here.
        this.vectorPosicio = vectorPosicio;
        Gdx.app.log("Coordenades ", "Coord Cube " + vectorPosicio);
    }

    public int getFila() {
        return Fila;
    }

    public int getColumna() {
        return Columna;
    }

    public int getValor() {
        // Holds Fila*Columna, computed once in setValor.
        return Valor;
    }
}
