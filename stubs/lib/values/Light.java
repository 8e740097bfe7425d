/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Light, a directional
 * light. Defaults are min3d's: shining from +z (towards the viewer's side of the model), white
 * diffuse light and no ambient light of its own.
 */
package values;

import w8.Face;
import w8.ImageData;

public class Light {
    /**
     * Direction the light comes from.
     */
    public final Face position = new Face(0, 0, 1);
    public final ImageData ambient = new ImageData(0, 0, 0, 255);
    public final ImageData diffuse = new ImageData(255, 255, 255, 255);
}
