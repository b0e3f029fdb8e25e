/*
 * Lets the user take a photo or pick one from the gallery, writes it to head.jpg in the app cache
 * directory, and returns that path as the "path" extra with RESULT_OK. onClick starts the camera
 * or the picker under its own request code, and onActivityResult uses that code to choose how the
 * image is read. A cancelled pick or a failed write leaves the screen open with no result set.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.mmbb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 更换头像：拍照或从相册选取，图片存为文件后以 "path" 返回
 */
public class ChangeHeadPhotoActivity extends BaseActivity {

	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_photo);
		FinalView.inject(this);
	}

	@OnClick({ R.id.ib_change_photo_take, R.id.ib_change_photo_fromalbum,
			R.id.ib_change_photo_cancel })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_change_photo_take:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.ib_change_photo_fromalbum:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		// Any other bound id, which here is the cancel button, closes the screen.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// The name is fixed, so each new photo overwrites the last.
		File file = new File(getCacheDir(), "head.jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (requestCode == TAKE_PHOTO) {
				// 相机在 "data" 中返回照片
				((Bitmap) data.getExtras().get("data")).compress(
						Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				byte[] buf = new byte[8192];
				int n;
				// Copies the picked image's bytes unchanged, in 8 KB chunks.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
		finish();
	}
}
