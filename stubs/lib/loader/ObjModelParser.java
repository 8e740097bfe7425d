/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): ObjParser, reading a
 * Wavefront OBJ model. Vertex positions ("v") and faces ("f", polygons of three or more corners;
 * "a", "a/b" and "a/b/c" corners, negative numbers counting back from the last vertex) are read;
 * "o" and "g" start a new object. Texture coordinates, normals and materials are not read: normals
 * are worked out per face, and objects take their default colour.
 */
package loader;

import android.content.res.Resources;
import android.util.Log;

import com.zenvilin.uppercomputer.min3d.core.Object3d;
import com.zenvilin.uppercomputer.min3d.core.SceneContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.texture.AbstractModelParser;
import app.texture.ParsedObject;
import min3d.vos.Number3d;

class ObjModelParser extends AbstractModelParser {
    private static final String TAG = "Min3D";

    ObjModelParser(Resources resources, String path, boolean generateMipMap) {
        super(resources, path, generateMipMap);
    }

    /**
     * Reads the whole file (the vendored IParser names parse() release()). A resource that does
     * not exist or cannot be read leaves the model empty and is logged.
     */
    @Override
    public void release() {
        points.clear();
        faces.clear();
        material = null;
        int id = resources.getIdentifier(path, null, null);
        if (id == 0) {
            Log.e(TAG, "Model not found: " + path);
            return;
        }
        try (InputStream in = resources.openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "US-ASCII"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line.trim());
            }
        } catch (IOException e) {
            Log.e(TAG, "Model not readable: " + path, e);
        }
    }

    private void parseLine(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] parts = line.split("\\s+");
        switch (parts[0]) {
            case "v":
                points.add(new Number3d(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
                break;
            case "o":
            case "g":
                material = new ParsedObject();
                faces.add(material);
                break;
            case "f":
                if (material == null) {
                    material = new ParsedObject();
                    faces.add(material);
                }
                int[] corners = new int[parts.length - 1];
                for (int i = 1; i < parts.length; i++) {
                    int index = Integer.parseInt(parts[i].split("/")[0]);
                    // OBJ counts from 1; a negative number counts back from the last vertex read.
                    corners[i - 1] = index > 0 ? index - 1 : points.size() + index;
                }
                material.addFace(corners);
                break;
            default:
                break;
        }
    }

    /**
     * The model as a group holding one object per OBJ object that has faces.
     */
    @Override
    public SceneContainer getScene() {
        SceneContainer model = new SceneContainer();
        for (ParsedObject o : faces) {
            Object3d obj = o.build(points);
            if (obj != null) model.addChild(obj);
        }
        return model;
    }
}
