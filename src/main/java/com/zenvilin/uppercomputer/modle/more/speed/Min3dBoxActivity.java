/*
 * RendererActivity subclass that loads the elevator OBJ model, scaled by 2, into the scene and
 * turns it from the integer rotations passed to rotateScene.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenvilin.uppercomputer.min3d.core.Object3d;
import com.zenvilin.uppercomputer.min3d.core.RendererActivity;
import com.zenvilin.uppercomputer.utils.HexUtils;

import loader.ModelLoader;
import app.texture.Releasable;

import values.Light;

public class Min3dBoxActivity extends RendererActivity {
	private Object3d objModel;//obj模型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glSurfaceview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

	}

	@Override
	protected void glSurfaceViewConfig() {
		// Eight bits per colour channel with alpha, a 16-bit depth buffer and no stencil, on a
		// translucent surface so transparent pixels show what lies behind.
		glSurfaceview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		glSurfaceview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	}

	@Override
	public void initScene() {
		//给场景添加一个灯光对象
		scene.getLights().add(new Light());
		//加载obj模型文件
		Releasable r = ModelLoader.load(ModelLoader.ModelType.OBJ, getResources(),
				getPackageName() + ":raw/elevator", true);
		r.release();

		//这里获取obj节点
		objModel = r.getScene();
		//对模型进行缩放操作
		objModel.getScale().x = 2;
		objModel.getScale().y = 2;
		objModel.getScale().z = 2;
		//最后添加在场景中
		scene.addChild(objModel);
	}

	@Override
	public void rotateScene(int x, int y, int z) {
		// The base rotation runs first. The model's rotation then takes each value through
		// HexUtils.convert with y and z swapped: x goes to rotation.x, z to rotation.y and y to
		// rotation.z.
		super.rotateScene(x, y, z);
		Log.e("xyz",x+"__"+y+"__"+z);
		objModel.getRotation().x = (float) HexUtils.convert(x);
		objModel.getRotation().y = (float) HexUtils.convert(z);
		objModel.getRotation().z = (float) HexUtils.convert(y);
	}

	@Override
	public void updateScene() {
		super.updateScene();
	}
}
