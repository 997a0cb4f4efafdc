/*
 * Builds two textured models in code from 256-pixel squares cut out of two texture strips, shows
 * four instances of them on a 2x2 grid and spins the one at the origin. create builds the camera,
 * the models, the instances and the ambient light. render then redraws every frame and advances
 * the shared angle volta. dispose frees the batch and both models, and through box the two
 * textures.
 */
package com.a4d.dmodel;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;

public class CopyOfdsurface implements ApplicationListener { 
    private PerspectiveCamera camera;
    private ModelInstance boxInstance;
    private ModelInstance boxInstance2;
    private ModelInstance boxInstance3;
    private ModelInstance boxInstance4;
    private Environment environment;
    private ModelBatch modelBatch;
    private Model box;
    private Model box2;
    private long volta;
    
    /**
     * These ints are x offsets in pixels into a texture strip; each region they pick is a tamany
     * by tamany square at y 0. For example, multError = 768 takes the fourth square, pixels 768 to
     * 1023.
     */
    int mult1=0;
    int mult2=256;
    int multResul=512;
    
    int caraRes=0;
    int caraMult=256;
    int caraIgual=512;
    int multError=768;
    int tamany=256;
           
    @Override
    public void create() {
        volta =0;
        
        // 75 is the vertical field of view in degrees, and the viewport takes the screen size at
        // creation time.
        camera = new PerspectiveCamera(75, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The camera sits 15 units out on +z and looks at the origin, so faces with normal +z face
        // it.
        camera.position.set(0,0, 15);

        camera.lookAt(0,0,0);
        camera.near = 0.1f;
        camera.far = 300.0f;
 
        modelBatch = new ModelBatch();
        
        ModelBuilder modelBuilder = new ModelBuilder();
        ModelBuilder modelBuilder2 = new ModelBuilder();
        
        Texture texture = new Texture("data/bto10.png");
        Texture texturec = new Texture("data/bto10c.png");
        
        
        // The normals passed to rect need the Normal bit.
        int attr=VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates;
        // One model is built from two parts, because a part has a single material and the faces
        // use two different textures.
        modelBuilder.begin();
        MeshPartBuilder mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texture)));
        TextureRegion texturer = new TextureRegion(texture, mult1, 0, tamany, tamany);
        // flip(true, true) swaps both U and V, so this face shows the square turned by 180
        // degrees.
        texturer.flip(true, true);
        // setUVRange must come before rect, since it maps the UVs of the rects that follow onto
        // this region.
        mpb.setUVRange(texturer);
        // rect takes four corners as x, y, z triples, then the normal; all coordinates are plus or
        // minus 2, so the six faces form a 4-unit cube centred on the origin. This face lies at z
        // = +2.
        mpb.rect(-2f, 2f, 2f, -2f,-2f, 2f, 2f, -2f,2f,
                2f, 2f, 2f,0, 0, 1);//nord
        
        
        TextureRegion texturer1 = new TextureRegion(texture, mult2, 0, tamany, tamany);
        texturer1.flip(true, true);
        mpb.setUVRange(texturer1);
        // Face at z = -2, with normal -z.
        mpb.rect(-2f, -2f, -2f
                , -2f, 2f, -2f
                , 2f, 2f, -2f
                , 2f, -2f, -2f, 0, 0, -1);//sud
        // This region is not flipped, unlike the two before it.
        mpb.setUVRange(new TextureRegion(texture, multResul, 0, tamany, tamany));
        // Face at x = -2, with normal -x.
        mpb.rect(-2f, -2f, 2f
                , -2f, 2f, 2f
                , -2f, 2f, -2f
                , -2f, -2f, -2f
                , -1, 0, 0);

        // The second part reuses attr but draws with texturec, so its three faces take squares
        // from the second strip.
        mpb = modelBuilder.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texturec)));        
        
        mpb.setUVRange(new TextureRegion(texturec, caraMult, 0, tamany, tamany));
        // Top face at y = +2.
        mpb.rect(-2f, 2f, -2f, 
                -2f, 2f, 2f, 
                2f, 2f, 2f,
                2f, 2f, -2f,
                0, 1, 0);//cara nord
        
        mpb.setUVRange(new TextureRegion(texturec, caraIgual, 0, tamany, tamany));
        // Bottom face at y = -2.
        mpb.rect(-2f, -2f, 2f
                , -2f, -2f, -2f
                , 2f, -2f, -2f
                , 2f, -2f, 2f
                , 0, -1, 0);//cara sud
        
        mpb.setUVRange(new TextureRegion(texturec, multError, 0, tamany, tamany));
        // Face at x = +2; with the five faces above it closes the cube.
        mpb.rect(2f, -2f, -2f
                , 2f, 2f, -2f
                , 2f, 2f, 2f
                , 2f, -2f, 2f
                , 1, 0, 0);//cara est
        
        
        box = modelBuilder.end();        
        // Models built this way do not own their textures, so box takes them over for dispose.
        box.manageDisposable(texture);
        // box2's material also uses texturec, so that texture stays valid only until box is
        // disposed.
        box.manageDisposable(texturec);
       
                
        modelBuilder2.begin();
        
        
        // box2 has a single part with one flipped quad: the z = +2 front face, cut from texturec
        // at caraRes = 0.
        MeshPartBuilder mpb2 = modelBuilder2.part("box", GL20.GL_TRIANGLES, attr, new Material(TextureAttribute.createDiffuse(texturec)));
        TextureRegion texturer2 = new TextureRegion(texturec, caraRes, 0, tamany, tamany);
        texturer2.flip(true, true);
        mpb2.setUVRange(texturer2);
        mpb2.rect(-2f, 2f, 2f, -2f,-2f, 2f, 2f, -2f,2f,
                2f, 2f, 2f,0, 0, 1);
        box2 = modelBuilder2.end();        
                
        // The offsets of 4 equal the cube width, so the four instances sit edge to edge at (0,0),
        // (4,0), (0,-4) and (4,-4). The last three share box2.
        boxInstance = new ModelInstance(box, 0, 0, 0);
        boxInstance2 = new ModelInstance(box2, 4, 0, 0);
        boxInstance3 = new ModelInstance(box2, 0, -4, 0);
        boxInstance4 = new ModelInstance(box2, 4, -4, 0);
    
        environment = new Environment();
        // Only ambient light is set, at 80% grey.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
    }

    @Override
    public void dispose() {
        modelBatch.dispose();    
        
        box.dispose();
        box2.dispose();
    }

    @Override
    public void render() {
 
        // The viewport and the clear run every frame. The depth buffer is cleared so the cube's
        // back faces stay hidden behind its front faces.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);	
 
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);       
        // update recomputes the camera matrices; it must run before begin(camera) hands them to
        // the batch.
        camera.update();
        
        modelBatch.begin(camera);
        
        
        // The angle grows by 2 degrees per frame, so a full turn takes 180 frames, and the speed
        // follows the frame rate.
        volta+=2;
        
       
        // setToRotation replaces the whole transform, translation included. This instance sits at
        // the origin, so it loses no offset.
        boxInstance.transform.setToRotation(Vector3.X, volta);
        modelBatch.render(boxInstance, environment);
        
        modelBatch.render(boxInstance2, environment);
        modelBatch.render(boxInstance3, environment);
        modelBatch.render(boxInstance4, environment);
        
        modelBatch.end();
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
}
