/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Light, a directional
 * light. Defaults are min3d's: shining from +z (towards the viewer's side of the model), white
 * diffuse light and no ambient light of its own.
 */
package values;

import min3d.vos.Number3d;
import min3d.vos.Color4;

public class Light {
    /**
     * Direction the light comes from.
     */
    public final Number3d position = new Number3d(0, 0, 1);
    public final Color4 ambient = new Color4(0, 0, 0, 255);
    public final Color4 diffuse = new Color4(255, 255, 255, 255);
}
