/*
 * Lets the user crop the image at ImageUtils.imgPathOri to a rectangle typed as width, height, x
 * and y, preview the crop in image2, and save it as a JPEG at ImageUtils.imgPathCrop. The last
 * saved rectangle is kept in the "cropData" preferences and restored at start and on cancel; with
 * nothing stored, CropImageView gets 500x500 at -1,-1. Each drawable is built when its Runnable is
 * constructed, on the calling thread, and the worker thread only posts the view update back. The
 * handler fills the four fields from messages with what 1.
 */
package com.tellarix.memorandum.ui.home.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.CropImageView;
import com.tellarix.memorandum.widget.ImageUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class ResizePhotoActivity extends AppCompatActivity implements View.OnClickListener {

	private Button cancel, save, crop, sure;
	private EditText width, height, xNum, yNum;
	private Bitmap bitmap;
	private ImageView image2;
	private ImageUtils imageUtils;
	private CropImageView imageView;
	private SharedPreferences sp;
	/**
	 * Name of the preferences file that holds the last saved width, height, xNum and yNum as
	 * strings.
	 */
	private static final String CROP = "cropData";

	public static final int RESULTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resizephoto);

		imageView = findViewById(R.id.image);

		image2 = findViewById(R.id.image2);

		width = findViewById(R.id.width1);
		height = findViewById(R.id.height1);
		xNum = findViewById(R.id.xNum);
		yNum = findViewById(R.id.yNum);

		sure = findViewById(R.id.sure);
		sure.setOnClickListener(this);

		cancel = findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);

		crop = findViewById(R.id.crop);
		crop.setOnClickListener(this);

		save = findViewById(R.id.save);
		save.setOnClickListener(this);

		sp = getSharedPreferences(CROP, MODE_PRIVATE);

		new Thread(new Runnable() {
			// A field initializer of the anonymous Runnable, so the file is decoded in onCreate on
			// the main thread, not inside run.
			Drawable drawable = loadImage(ImageUtils.imgPathOri);

			public void run() {
				// post queues the update on the UI thread, where the fields and the crop view may
				// be touched.
				imageView.post(new Runnable() {

					public void run() {
						// 利用SharedPreferences获取上次获得的宽高等数据
						width.setText(sp.getString("width", ""));
						height.setText(sp.getString("height", ""));
						xNum.setText(sp.getString("xNum", ""));
						yNum.setText(sp.getString("yNum", ""));

						// If any of the four fields is empty, the default rectangle is used;
						// otherwise all four stored numbers are passed to the crop view.
						Log.e("data", width.getText() + "," + height.getText() + "," + xNum.getText() + "," + yNum.getText());

						// 是否保留上次截取的图片
						if (width.getText().equals("") || width.getText().length() == 0 || height.getText().equals("") || height.getText().length() == 0 || xNum.getText().equals("") || xNum.getText().length() == 0
								|| yNum.getText().equals("") || yNum.getText().length() == 0)// 未能获取SharedPreferences中存储的值
							imageView.setDrawable(drawable, 500, 500, -1, -1);
						else
							// 获得了SharedPreferences中存储的值
							imageView.setDrawable(
									drawable,
									Integer.parseInt(width.getText().toString()),
									Integer.parseInt(height.getText()
											.toString()),
									Integer.parseInt(xNum.getText().toString()),
									Integer.parseInt(yNum.getText().toString()));
					}
				});
			}
		}).start();

		CropImageView cropTimageView = new CropImageView(this, handler);

	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that builds the activity and
	 * runs there. Messages with what 1 copy the bundle keys "x", "y", "width" and "height" into
	 * the fields; other codes are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle data = msg.getData();
				xNum.setText(data.getString("x"));
				yNum.setText(data.getString("y"));
				width.setText(data.getString("width"));
				height.setText(data.getString("height"));

				break;
			}
		};
	};

	public Drawable loadImage(String path) {
		// Decodes the whole file at full size, with no sampling.
		Bitmap bitmap = BitmapFactory.decodeFile(path);

		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

		Log.d("test", "not null drawable");

		return bitmapDrawable;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crop:
			final Bitmap croppedImage = imageView.getCropImage();
			// A null crop is what the toast reports as a rectangle out of range.
			if (croppedImage == null) {
				Toast.makeText(ResizePhotoActivity.this, "裁剪大小超出范围,请重新输入!",
						Toast.LENGTH_SHORT).show();

			} else {
				new Thread(new Runnable() {

					public void run() {
						imageView.post(new Runnable() {

							public void run() {
								image2.setImageBitmap(croppedImage);
							}
						});
					}
				}).start();
			}
			break;
		case R.id.save:

            // A local ImageUtils, separate from the field of the same name.
            ImageUtils imageUtils = new ImageUtils(ResizePhotoActivity.this);

            try {
                // Prepares ImageUtils.imgPathCrop before the JPEG is written there. A failure here
                // keeps the screen open, as a failed write does.
                imageUtils.createCropImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(ResizePhotoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
            }
            final Bitmap cropImage = imageView.getCropImage();

			if (cropImage == null) {
				Toast.makeText(ResizePhotoActivity.this, "裁剪大小超出范围,请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else {
				System.out.println("---" + ImageUtils.imgPathCrop);

				// 保存数据
				SharedPreferences.Editor editor = sp.edit();
				// The rectangle is saved before the image is written, so it is kept even if the
				// write then fails.
				editor.putString("width", width.getText().toString());
				editor.putString("height", height.getText().toString());
				editor.putString("xNum", xNum.getText().toString());
				editor.putString("yNum", yNum.getText().toString());
				editor.commit();

				// 将裁剪出来的图片保存
				try (FileOutputStream fos = new FileOutputStream(
                            ImageUtils.imgPathCrop)) {
					// JPEG at quality 100. The stream is closed by try-with-resources.
					cropImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ResizePhotoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					break;
				}

				// Closes without calling setResult; the cropped file at imgPathCrop is the output.
				this.finish();

			}

			break;

		case R.id.sure:
			// All four fields must be non-empty and width and height must be above 0. x and y are
			// not range-checked here.
			if (!width.getText().toString().equals("")
					&& !height.getText().toString().equals("")
					&& !xNum.getText().toString().equals("")
					&& !yNum.getText().toString().equals("")) {
				if (Integer.parseInt(width.getText().toString()) <= 0
						|| Integer.parseInt(height.getText().toString()) <= 0)
					Toast.makeText(ResizePhotoActivity.this, "宽度或高度数据输入错误!",
							Toast.LENGTH_SHORT).show();
				else {
					final int w = Integer.valueOf(width.getText().toString());
					final int h = Integer.valueOf(height.getText().toString());
					final int x = Integer.valueOf(xNum.getText().toString());
					final int y = Integer.valueOf(yNum.getText().toString());
					new Thread(new Runnable() {
						// This BitmapDrawable constructor decodes the file at the given path. It
						// runs when the Runnable is constructed, on the click thread.
						Drawable drawable = new BitmapDrawable(
                                ImageUtils.imgPathOri);

						public void run() {
							imageView.post(new Runnable() {

								public void run() {
									// Applies the typed rectangle to the crop view.
									imageView.setDrawable(drawable, w, h, x, y);
								}
							});
						}
					}).start();
				}
			} else
				Toast.makeText(ResizePhotoActivity.this, "请输入裁剪坐标或宽高",
						Toast.LENGTH_SHORT).show();
			break;

		case R.id.btn_cancel:
			// Reloads the image and the last saved rectangle, dropping any values typed since
			// then.
			new Thread(new Runnable() {
				Drawable drawable = loadImage(ImageUtils.imgPathOri);

				public void run() {
					imageView.post(new Runnable() {

						public void run() {
							width.setText(sp.getString("width", ""));
							height.setText(sp.getString("height", ""));
							xNum.setText(sp.getString("xNum", ""));
							yNum.setText(sp.getString("yNum", ""));

							if (width.getText().equals("")
									|| width.getText().length() == 0
									|| height.getText().equals("")
									|| height.getText().length() == 0
									|| xNum.getText().equals("")
									|| xNum.getText().length() == 0
									|| yNum.getText().equals("")
									|| yNum.getText().length() == 0)
								// 带入默认的截图位置及宽高
								imageView.setDrawable(drawable, 500, 500, -1, -1);
							else
								imageView.setDrawable(
										drawable,
										Integer.parseInt(width.getText()
												.toString()),
										Integer.parseInt(height.getText()
												.toString()),
										Integer.parseInt(xNum.getText()
												.toString()),
										Integer.parseInt(yNum.getText()
												.toString()));

							// Clears the crop preview so it no longer shows a stale crop.
							image2.setImageBitmap(null);
						}
					});
				}
			}).start();
			break;
		}
	}

}
