/*
 * Hosts the passport screens in one container and uses the launching intent's "type" extra to
 * choose what to show. Type 1 loads a notice behind a progress dialog, after a storage permission
 * check on API 23 and up. Type 2 shows the user center, and type 3 shows payment with the passed
 * "params". Each page swaps a fragment into home_layout and records its tag in currentTag, which
 * is saved with instance state, used to restore the page on re-creation, and checked on
 * destruction to pick the SDK callback that reports the close. Avatar images flow through chained
 * activity results: an optional rotation, the system crop action, then upload by the user info
 * fragment.
 */
package com.zenlanor.platformsdk;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.platformsdk.auth.weibo.SsoAuthHelper;
import com.zenlanor.platformsdk.fragment.AutoLoginFragment;
import com.zenlanor.platformsdk.fragment.FragmentNavigator;
import com.zenlanor.platformsdk.fragment.LoginFragment;
import com.zenlanor.platformsdk.fragment.PayFragment;
import com.zenlanor.platformsdk.fragment.UserInfoFragment;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.StringUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;
import java.util.List;

public class PassportActivity extends FragmentActivity implements
		FragmentNavigator {

	/**
	 * Created lazily on the first showProgressDialog call and reused afterwards;
	 * dismissProgressDialog hides it without discarding it.
	 */
	private ProgressDialog progressDialog;
	private Uri imageUri = Uri.parse("file:///sdcard/temp.jpg");
	/**
	 * Re-read from SsoAuthHelper on every activity result so that sign-on results reach the
	 * current handler.
	 */
	private static SsoHandler ssoHandler;

	/**
	 * Tag of the last fragment placed in home_layout. It stays null until a page is shown and is
	 * cleared by clearTagAndFinish, and onDestroy fires close callbacks only while it is
	 * non-empty.
	 */
	private String currentTag = null;

	boolean progressCancelled = false;

	/**
	 * Places an entry page with no animation and no back stack entry, so back leaves the activity
	 * instead of returning to an empty container. It does nothing while the activity is finishing.
	 */
	void showFragment(Fragment fragment, String tag, Bundle args) {
		if (fragment == null || isFinishing()) {
			return;
		}

		if (args != null) {
			fragment.setArguments(args);
		}

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		currentTag = tag;
		ft.replace(R.id.home_layout, fragment, tag);

		// Allowing state loss lets this run after onSaveInstanceState, at the cost of the change
		// being dropped if the state is later restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Has an effect only on API 21 and up. Translucency must be cleared and system bar background
	 * drawing enabled, or setStatusBarColor is ignored.
	 */
	final void applyStatusBarStyle() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// clean flag.FLAG_TRANSLUCENT_STATUS
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// The value passed to setTheme in onCreate decides the color: the green theme gets a
			// green bar, and any other value gets yellow.
			if (PassportSdk.getRetryCount() == R.style.PassportGreenTheme) {
				window.setStatusBarColor(getResources().getColor(R.color.passport_tool_bar_status_green));
			} else {
				window.setStatusBarColor(getResources().getColor(R.color.passport_tool_bar_status_yellow));
			}

			// The first child of the content frame is made to fit system windows so the layout is
			// not drawn under the colored status bar.
			ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				ViewCompat.setFitsSystemWindows(mChildView, true);
			}
		}
	}

	/**
	 * The progress dialog stays up while the notice loads; the callback receives this activity so
	 * it can continue from there.
	 */
	private void initAndShowPage() {

		showProgressDialog();

		PassportSdk.loadNotice(new PassportActivityCallback(this));

	}

	static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Listeners are reattached on every call. Touches outside cannot cancel the dialog, but a back
	 * press still reaches CancelListener.
	 */
	protected void showProgressDialog() {
		if (!isFinishing() && (progressDialog == null)) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("请稍后 ...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new CancelListener(this));
		progressDialog.setOnShowListener(new DialogShowListener(this));
		progressDialog.show();
	}

	public void cropImage(Uri uri) {
		if (uri == null) {
			Logger.error("The uri is not exist.");
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The crop asks for a square aspect and a 280 by 280 output, with the result returned inline
		// as JPEG data under request code 3.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 280);
		intent.putExtra("outputY", 280);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		// The cropped bitmap comes back as extras in onActivityResult under case 3.
		startActivityForResult(intent, 3);
	}

	@Override
	public void navigateTo(Class fragmentClass, String tag,
			boolean addToBackStack) {
		// Delegates with no arguments.
		navigateTo(fragmentClass, tag, addToBackStack, null);
	}

	/**
	 * If a fragment with the same tag already exists, it is reused and args are ignored. Otherwise
	 * the class is created through its public no-argument constructor, and any failure is only
	 * printed.
	 */
	@Override
	public void navigateTo(Class fragmentClass, String tag,
			boolean addToBackStack, Bundle args) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment target = fm.findFragmentByTag(tag);
		if (target == null) {
			try {
				target = (Fragment) fragmentClass.newInstance();
				if (args != null) {
					target.setArguments(args);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FragmentTransaction ft = fm.beginTransaction();
		// The pop animations also apply when the back stack returns to the previous page.
		if (PassportSdk2.animEnabled) {
			ft.setCustomAnimations(PassportSdk2.enterAnim,
					PassportSdk2.exitAnim, PassportSdk2.popEnterAnim,
					PassportSdk2.popExitAnim);
		}

		currentTag = tag;
		ft.replace(R.id.home_layout, target, tag);
		if (addToBackStack) {
			// The unnamed back stack entry lets back restore the page that was replaced.
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	protected void dismissProgressDialog() {
		// Exceptions are swallowed so that a dialog whose window is already gone does not crash
		// the caller.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示选择照片 Dialog
	 * 
	 * */
	@Override
	public void openAvatarPicker() {
		LayoutInflater inflater = LayoutInflater.from(PassportActivity.this);
		View imgEntryView = inflater.inflate(
				R.layout.passport_dialog_custom, null);
		final Dialog dialog = new Dialog(PassportActivity.this,
				R.style.PassportCustomDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(imgEntryView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		TextView takePhotoBtn = (TextView) imgEntryView
				.findViewById(R.id.dialog_tv_local_phone);
		TextView pickPhotoBtn = (TextView) imgEntryView
				.findViewById(R.id.dialog_tv_photos);
		TextView cancelBtn = (TextView) imgEntryView
				.findViewById(R.id.dialog_btn_cancel);
		// Each listener gets the dialog so it can dismiss it after acting.
		takePhotoBtn.setOnClickListener(new GalleryPickListener(this, dialog));
		pickPhotoBtn
				.setOnClickListener(new CameraCaptureListener(this, dialog));
		cancelBtn.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();

		/**
		 * 设置 Dialog 的宽度
		 */

		Display display = getWindowManager().getDefaultDisplay();
		// 这里我们设置 86%Dialog显示在 screen中

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Width is set after show() on the dialog's window; for example, a 1080-pixel display
		// gives 1080 × 0.86 = 928.8, truncated to 928.
		lp.width = (int) (display.getWidth() * 0.86);
		dialog.getWindow().setAttributes(lp);
	}

	public void clearTagAndFinish() {
		// Clearing the tag first makes onDestroy skip the cancel and close callbacks and run only
		// the reset.
		currentTag = null;
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Cancelled results skip all image handling, but the sign-on callback below still runs.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 2: // 拍照
				if (isExternalStorageMounted()) {
					// The captured photo is read from a fixed file under external storage, so this
					// path must match where the capture writes.
					File cacheImageFile = new File(Environment.getExternalStorageDirectory().getPath()
							+ "/cyou/platformsdk", 
							"faceImage.png");
							
					int degree = StringUtils.getRotationDegree(cacheImageFile
							.getAbsolutePath());
					// A non-zero EXIF-style rotation means the file is rewritten upright before
					// cropping. Both bitmaps are recycled, and an out-of-memory error is swallowed
					// so the crop still runs on the unrotated file.
					if (degree != 0) {
						
						try {
							Bitmap bmp = BitmapFactory.decodeFile(cacheImageFile
									.getAbsolutePath());
							Bitmap saveBmp = StringUtils.rotateBitmap(degree, bmp);
							StringUtils.saveBitmap(saveBmp, cacheImageFile);
							
							if (bmp != null && (!bmp.isRecycled())) {
								bmp.recycle();
							}
							
							if (saveBmp != null && (!saveBmp.isRecycled())) {
								saveBmp.recycle();
							}
							
							System.gc();
						} catch (OutOfMemoryError e) {
						}
						
					}

					cropImage(Uri.fromFile(cacheImageFile));
				} else if (data != null) { // 用户没有安装sd卡
					cropImage(data.getData());
				}
				break;
			case 1:
				cropImage(data.getData());
				break;
			case 3: // 裁剪
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// 删除缓存目录
						File cacheImageFile = new File(Environment.getExternalStorageDirectory()
								.getPath()
								+ "/cyou/platformsdk");
						// The cropped image travels in the extras, so the cache directory is no
						// longer needed.
						if (cacheImageFile.exists()) {
							cacheImageFile.delete();
						}

						// 裁剪后的图
						Bitmap newheadImage = extras.getParcelable("data");
						// 交给用户中心页面
						FragmentManager fm = getSupportFragmentManager();
						// The bitmap goes to the fragment tagged "userinfo"; if that fragment is
						// absent, the resulting exception is caught and printed.
						try {
							((UserInfoFragment) fm.findFragmentByTag("userinfo"))
									.uploadAvatar(newheadImage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case 4:
				// Resolves the returned content URI to a filesystem path and crops it as a file
				// URI.
				String imgPath = StringUtils.getImagePath(this, data.getData());
				cropImage(Uri.fromFile(new File(imgPath)));
				break;
			default:
				break;
			}

		}

		// Called so that fragments also receive their results.
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		ssoHandler = SsoAuthHelper.getSsoHandler();
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so it applies to the inflated views.
		setTheme(PassportSdk.getRetryCount());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.passport_activity_main);
		// On re-creation with a saved tag, the fragment the manager restored under that tag is put
		// back in place, and the method returns before the type dispatch, so the notice is not
		// loaded a second time.
		if (savedInstanceState != null) {
			currentTag = savedInstanceState.getString("currentTag");
			if (!TextUtils.isEmpty(currentTag)) {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				if (PassportSdk2.animEnabled) {
					ft.setCustomAnimations(PassportSdk2.enterAnim,
							PassportSdk2.exitAnim);
				}
				ft.replace(R.id.home_layout,
						fm.findFragmentByTag(currentTag), currentTag);
				ft.commitAllowingStateLoss();
				return;
			}
		}
		// A missing "type" defaults to 0, which shows nothing.
		switch (getIntent().getIntExtra("type", 0)) {
		case 1:
			// Runtime permission applies from API 23 on. The code 212 ties this request to
			// onRequestPermissionsResult, which starts the page once access is granted.
			if (Build.VERSION.SDK_INT >= 23) {
				int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							212);
				} else {
					initAndShowPage();
				}
			} else {
				initAndShowPage();
			}
			break;
		case 2: // 用戶中心
			// Only the user center and payment pages color the status bar.
			applyStatusBarStyle();
			showFragment(new UserInfoFragment(), "userinfo",
					null);
			break;
		case 3:
			applyStatusBarStyle();
			Bundle args = new Bundle();
			// The caller's "params" are passed unchanged to the payment fragment.
			args.putSerializable("params",
					getIntent().getSerializableExtra("params"));
			showFragment(new PayFragment(), "pay", args);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		if (!TextUtils.isEmpty(currentTag)) {
			FragmentManager fm = getSupportFragmentManager();
			List<Fragment> fragments = fm.getFragments();

			if (fragments != null && fragments.size() > 0) {
				// The fragment currently shown in the page container decides which callback runs: login and
				// auto-login report a cancelled auth, the user center reports a close, and payment
				// reports a closed payment.
				Fragment current = fm.findFragmentById(R.id.home_layout);

				// 登录、自动登录界面被销毁时，回调取消登录的方法
				if ((current instanceof LoginFragment)
						|| (current instanceof AutoLoginFragment)) {
					if (PassportSdk2.getAuthCallback() != null) {
						PassportSdk2.getAuthCallback().onAuthCancel();
					}
				} else if (current instanceof UserInfoFragment) {
					if (PassportSdk2.getUserCenterCallback() != null) {
						PassportSdk2.getUserCenterCallback().onClose();
					}
				} else if (current instanceof PayFragment) {
					if (PassportSdk2.getPayCallback() != null) {
						PassportSdk2.getPayCallback().onPayClosed();
					}
				}
			}
		}

		// Runs on every destroy, whether or not a callback fired.
		PassportSdk2.reset();

		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {
		case 212:
			// An empty result array from an interrupted request counts as a denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initAndShowPage();
			} else {
				Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the tag that onCreate reads back to restore the page.
		outState.putString("currentTag", currentTag);
		super.onSaveInstanceState(outState);
	}

}
