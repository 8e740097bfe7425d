/*
 * Objects that expose a scene container and can free their resources.
 */
package app.texture;

public interface Releasable {
	com.zenvilin.uppercomputer.min3d.core.SceneContainer getScene();
	public void release();
}
