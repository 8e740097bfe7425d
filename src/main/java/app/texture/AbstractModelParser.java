/*
 * Holds the state shared by model parsers: point, normal and color lists, faces, a material map
 * and a texture atlas, plus little-endian readers for binary streams. Textures go into the atlas
 * through addTexture, which loads each distinct resource once; buildAtlas then copies the loaded
 * bitmaps side by side into one bitmap and records each slot's offset and scale within it. reset
 * and release recycle the bitmaps and empty the lists, so parsing can start again.
 */
package app.texture;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import min3d.vos.Number3d;
import min3d.vos.Color4;
import min3d.vos.Uv;

public abstract class AbstractModelParser implements Releasable {
	// Resource path; scheme is the part before the first colon, if any
	protected String path;
	protected String scheme;
	
	protected HashMap<String, MaterialRef> materials;
	
	// Resources for loading textures
	protected Resources resources;
	
	protected boolean enabled;
	
	// ModelData
	protected ArrayList<Number3d> points;
	protected ArrayList<Uv> normals;
	protected ArrayList<Number3d> colors;

    protected ArrayList<ParsedObject> faces;
    protected ParsedObject material;
	protected String name;
	protected boolean loaded;
	protected TextureAtlas atlas;
	
	protected class MaterialRef {
		public String name;
		public Color4 data;
		public String key;
		
		public MaterialRef(String key) {
			this.key = key;
		}
	}
	
	protected class TextureSlot {
		public Bitmap bitmap;
		public String name;
		public String resource;
		public boolean packed;
		public float u;
		public float v;
		public float uScale;
		public float vScale;
		
		public TextureSlot(String name, String resource) {
			this.name = name;
			this.resource = resource;
			packed = false;
		}
	}
	
	protected class TextureAtlas {
		private String name;
		private ArrayList<TextureSlot> slots;
		private Bitmap atlasBitmap;
		
		public TextureAtlas() {
			slots = new ArrayList<TextureSlot>();
		}
		
		public void addTexture(TextureSlot slot) {
            // A resource already added reuses that slot's bitmap and stays unpacked, so buildAtlas
            // copies its pixels only once.
            TextureSlot existing = findByResource(slot.resource);
			if(existing == null) {
                // With null type and package the resource string must be a fully qualified name; 0
                // means none was found, and the slot is then not added.
                int id = resources.getIdentifier(slot.resource, null, null);
                if(id == 0) {
                    Log.d("Min3D", "Texture not found: " + slot.resource);
                    return;
                }
                Log.d("Min3D", "Adding texture " + slot.resource);
                slot.bitmap = graphics.BitmapLoader.fromResource(id);
				slot.packed = true;
            } else {
                slot.bitmap = existing.bitmap;
            }
			slots.add(slot);
		}
		
		public TextureSlot findByName(String name) {
			int count = slots.size();
			for(int i = 0; i < count; i++)
				if(slots.get(i).name.equals(name))
					return slots.get(i);
			return null;
		}
		
		public TextureSlot findByResource(String resource) {
			int count = slots.size();
			for(int i = 0; i < count; i++)
				if(slots.get(i).resource.equals(resource))
					return slots.get(i);
			return null;
		}
		
		public void release() {
			int count = slots.size();
			for(int i = 0; i < count; i++) {
				slots.get(i).bitmap.recycle();
			}
			if(atlasBitmap != null) atlasBitmap.recycle();
			
			slots.clear();
			// Release also empties the enclosing parser's points, normals and colors lists.
			points.clear();
			normals.clear();
			colors.clear();
		}
		
		public boolean hasTextures() {
			return slots.size() > 0;
		}
		
		public void buildAtlas() {
			// Tallest first, so the first slot's height sets the atlas height and every other
			// bitmap fits beneath it.
			Collections.sort(slots, new HeightComparator());
			
			if(slots.size() == 0) return;
			TextureSlot first = slots.get(0);
			
			// How wide is the atlas?
			int atlasWidth = 0;
			// Only packed slots add width, since unpacked slots share a packed slot's pixels.
			int count = slots.size();
			for(int i = 0; i < count; i++)
				if(slots.get(i).packed)
					atlasWidth += slots.get(i).bitmap.getWidth();
			
			// Create it
			atlasBitmap = Bitmap.createBitmap(atlasWidth, first.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			
			// Copy each packed slot into the atlas
			int offset = 0;
			for(int i = 0; i < count; i++) {
				TextureSlot slot = slots.get(i);
                TextureSlot existing = findByResource(slot.resource);
				if(slot.packed) {
					Bitmap bitmap = slot.bitmap;
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					int[] pixels = new int[width * height];
					bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
					atlasBitmap.setPixels(pixels, 0, width, offset, 0, width, height);
					
					// Texture transform values
					slot.u = offset / (float) atlasWidth;
					slot.v = 0;
					slot.uScale = width / (float) atlasWidth;
					slot.vScale = height / (float) first.bitmap.getHeight();
					
					// Clean up
					offset += width;
					// The source bitmap is freed after copying, so its pixels survive only in
					// atlasBitmap.
					bitmap.recycle();
				} else {
					// Collections.sort is stable and a shared bitmap has one height, so the packed
					// slot added earlier still precedes this one; existing is that slot, already
					// positioned in this loop.
					slot.u = existing.u;
					slot.v = existing.v;
					slot.uScale = existing.uScale;
					slot.vScale = existing.vScale;
				}
			}
			setName(shared.Renderer.textureManager().generateAtlasId());
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public Bitmap getBitmap() {
			return atlasBitmap;
		}
		
		private class HeightComparator implements Comparator<TextureSlot> {
			@Override
			public int compare(TextureSlot object1, TextureSlot object2) {
				int h1 = object1.bitmap.getHeight();
				int h2 = object2.bitmap.getHeight();
				// Returns 1 when the first bitmap is shorter, giving descending height order.
				if(h1 < h2) return 1;
				if(h1 == h2) return 0;
				return -1;
			}
		}
	}
	
	/**
	 * Creates the lists and atlas so subclasses can append at once; resources stays null here, so
	 * addTexture needs the three-argument constructor first.
	 */
	public AbstractModelParser() {
		// Create arrays
		points = new ArrayList<Number3d>();
		normals = new ArrayList<Uv>();
		colors = new ArrayList<Number3d>();
		faces = new ArrayList<ParsedObject>();
		atlas = new TextureAtlas();
		loaded = true;
		materials = new HashMap<String, MaterialRef>();
	}
	
	public AbstractModelParser(Resources resources, String path, Boolean enabled) {
		this();
		this.resources = resources;
		this.path = path;
		if (path.indexOf(":")>-1) scheme = path.split(":")[0];
		// enabled is unboxed, so a null Boolean throws NullPointerException.
		this.enabled = enabled;
	}
	
	@Override
	public com.zenvilin.uppercomputer.min3d.core.SceneContainer getScene() {
		return null;
	}
	
	/**
	 * atlas.release already empties points, normals and colors, so the clears after it leave those
	 * lists empty either way.
	 */
	protected void reset() {
		faces.clear();
		atlas.release();	
		points.clear();
		normals.clear();
		colors.clear();
	}
	
	/**
	 * The four bytes are read low byte first and reinterpreted as a float; 00 00 80 3F gives 1.0f.
	 */
	protected float readFloat(InputStream input) throws IOException {
		return Float.intBitsToFloat(readInt(input));
	}
	
	/**
	 * Low byte first: 01 00 00 00 gives 1; at end of stream each read returns -1, which sets every
	 * bit, so the result is -1 instead of an exception.
	 */
	protected int readInt(InputStream input) throws IOException {
		return (input.read() | 
			    input.read() << 8 | 
			    input.read() << 16 |
			    input.read() << 24);
	}
	
	/**
	 * Two bytes, low byte first, not sign-extended: FF FF gives 65535.
	 */
	protected int readShort(InputStream input) throws IOException {
		return (input.read() | (input.read() << 8));
	}
	
	/**
	 * Stops at a zero byte or end of stream; the zero is consumed but not added.
	 */
	protected String readString(InputStream input) throws IOException {
		String output = new String();
		while(true) {
			int c = input.read();
			byte b = (byte)c;
			if(c == -1 || b == 0)
				break;
			// The cast through byte sign-extends, so bytes above 127 become chars from U+FF80
			// upward.
			output += (char)b;
		}
		return output;
	}
}
