/*
 * Stateless static helpers cover several jobs: date arithmetic and formatting, screen size,
 * recursive folder size in MB, hiding the soft keyboard, scaling a bitmap to the default avatar
 * size, and a close-button alert dialog. The date helpers work out week and day differences,
 * pregnancy-week and baby-age labels, and re-format a date string. The methods do not depend on
 * each other, except that both showDialog overloads size their dialog with getWindowsWidth.
 */
package com.drasarel.mmbb.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drasarel.mmbb.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Util {
	/**
	 * Counts whole weeks from d1 to d2. Each date is first moved to DAY_OF_WEEK 1 (Sunday) within
	 * the week its calendar's locale assigns it, and the day gap is then divided by 7. Where weeks
	 * start on Sunday, a Wednesday and the Monday 12 days after it become Sundays 14 days apart,
	 * giving 2 instead of 12/7 = 1.
	 */
	public static int countWeek(Date d1, Date d2) {
		Calendar c1 = new GregorianCalendar();
		Calendar c2 = new GregorianCalendar();

		// c1 takes d2 and c2 takes d1, so the result is positive when d2 is after d1 and negative
		// when it is before.
		c1.setTime(d2);
		c2.setTime(d1);

		// 将c1和c2的日期都设置为这星期的第一天
		c1.set(Calendar.DAY_OF_WEEK, 1);
		c2.set(Calendar.DAY_OF_WEEK, 1);

		// 分别获得c1和c2的毫秒值，并将其化为天
		long countDays = (c1.getTimeInMillis() - c2.getTimeInMillis()) / 1000 / 60 / 60 / 24;
		// 然后除以7获得所相差的周数
		int daysToWeeks = (int) countDays / 7;

		return daysToWeeks;
	}

	/**
	 * Counts whole days from d1 to d2 from the millisecond gap, truncated toward zero, with no
	 * alignment to midnight or to week boundaries. For example, 47 hours apart gives 1, and d2
	 * before d1 gives a negative count.
	 */
	public static int countDay(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime()) / 1000 / 60 / 60 / 24);
	}

	/**
	 * 取得当前设备的宽度
	 */
	public static final int getWindowsWidth(Context context) {
		// Returns raw pixels from the resources' display metrics; showDialog subtracts 50 from
		// this value to get the dialog width.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 取得当前设备的高度
	 */
	public static final int getWindowsHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;

	}

	// 取得文件夹大小（MB）
	public static float getFolderSize(File file) throws Exception {
		// Adds up file lengths in bytes. A subfolder's recursive result comes back in MB, so it is
		// multiplied by 1024*1024 back into bytes before being added, and the total is converted
		// to MB only once. For example, a 1,048,576-byte file plus a subfolder holding 524,288
		// bytes gives 1.5.
		float size = 0;
		// file must be a readable directory, because listFiles returns null otherwise and reading
		// its length would throw out of this method.
		File[] fileList = file.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]) * 1024 * 1024;
			} else {
				size = size + fileList[i].length();
			}
		}
		return size / 1024 / 1024;
	}

	/**
	 * 
	 * @param str
	 *            日期字符串
	 * @param fromFormat
	 *            原格式
	 * @param toFormat
	 *            目标格式
	 * @return 转换后的日期字符串，解析失败时返回原字符串，例如
	 *         dateFormat(strTime, "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm");
	 */
	@SuppressLint("SimpleDateFormat")
	public static String dateFormat(String str, String fromFormat, String toFormat) {
		// Builds new formatter instances on every call, so callers on different threads share no
		// SimpleDateFormat state.
		DateFormat formatter1 = new SimpleDateFormat(fromFormat);
		Date date = null;
		try {
			// parse starts at the first character and may ignore trailing text, so str only has to
			// begin with text matching fromFormat.
			date = formatter1.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(toFormat);
			str = format.format(date);
		}
		return str;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param activity
	 */
	public static void closeKey(Activity activity) {
		// Does nothing when no view in the activity has focus. HIDE_NOT_ALWAYS leaves the keyboard
		// up if it was shown with SHOW_FORCED.
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = activity.getCurrentFocus();
		if (v != null) {
			IBinder binder = v.getApplicationWindowToken();
			if (binder != null && im != null && v != null) {
				im.hideSoftInputFromWindow(binder,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	// 把bitmap 缩放成默认头像大小的缩略图
	public static Bitmap createBitmapThumbnail(Bitmap bitmap, Context context) {
		// Decodes the user_head drawable, at its density-scaled size, only to read its dimensions.
		// The whole source bitmap is then stretched into a new ARGB_8888 bitmap of exactly that
		// size, ignoring aspect ratio. For example, a 400x200 source and a 100x100 icon give a
		// 100x100 result squeezed to a square.
		Bitmap defaultIcon = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.user_head);
		int width = defaultIcon.getWidth();
		int height = defaultIcon.getHeight();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		Paint p = new Paint();
		canvas.setBitmap(thumb);
		p.setDither(false);
		// Filtering smooths the scaled pixels; dithering stays off.
		p.setFilterBitmap(true);
		Rect sBounds = new Rect();
		Rect sOldBounds = new Rect();
		sBounds.set(0, 0, width, height);
		sOldBounds.set(0, 0, w, h);
		canvas.drawBitmap(bitmap, sOldBounds, sBounds, p);

		return thumb;

	}

	/**
	 * 显示提示对话框
	 * 
	 * @param warmText
	 *            提示内容
	 * @param continceText
	 *            医院名称，为空时隐藏
	 * @param context
	 * @param title
	 *            标题，为null时不设置
	 */
	public static void showDialog(String warmText, String continceText,
			Context context, String title) {
		final Dialog dialog = new Dialog(context, R.style.WarmDialog);
		View view = View.inflate(context, R.layout.warm_dialog, null);
		ImageButton btnClose = (ImageButton) view
				.findViewById(R.id.btn_warm_close);
		TextView tvWarmText = (TextView) view.findViewById(R.id.warm_content);
		TextView tvContinceText = (TextView) view
				.findViewById(R.id.tv_warm_hospital);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		// A null title keeps whatever text the layout gives tv_title, while an empty string blanks
		// it.
		if (title != null) {
			tvTitle.setText(title);
		}
		tvWarmText.setText(warmText);
		// TextUtils.isEmpty treats null and "" alike. In both cases the hospital line is set to
		// GONE, so it also takes up no space.
		if (!TextUtils.isEmpty(continceText)) {
			tvContinceText.setText(continceText);
		} else {
			tvContinceText.setVisibility(View.GONE);
		}
		btnClose.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The width is screen pixels minus 50 (1080 gives 1030), a raw pixel count rather than dp;
		// the height wraps the content.
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				getWindowsWidth(context) - 50, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();

	}

	/**
	 * 显示提示对话框
	 * 
	 * @param warmText
	 *            提示内容
	 * @param continceText
	 *            医院名称，为空时隐藏
	 * @param context
	 * @param title
	 *            标题，为null时不设置
	 * @param textSize
	 *            提示内容字号
	 */
	public static void showDialog(String warmText, String continceText,
			Context context, String title, int textSize) {
		// Behaves like the four-argument overload and also sets the message size.
		final Dialog dialog = new Dialog(context, R.style.WarmDialog);
		View view = View.inflate(context, R.layout.warm_dialog, null);
		ImageButton btnClose = (ImageButton) view
				.findViewById(R.id.btn_warm_close);
		TextView tvWarmText = (TextView) view.findViewById(R.id.warm_content);
		TextView tvContinceText = (TextView) view
				.findViewById(R.id.tv_warm_hospital);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		if (title != null) {
			tvTitle.setText(title);
		}
		tvWarmText.setText(warmText);
		// setTextSize with a plain number uses scaled pixels (sp), so textSize follows the user's
		// font scale.
		tvWarmText.setTextSize(textSize);
		if (!TextUtils.isEmpty(continceText)) {
			tvContinceText.setText(continceText);
		} else {
			tvContinceText.setVisibility(View.GONE);
		}
		btnClose.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				getWindowsWidth(context) - 50, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();

	}

	/**
	 * 
	 * @param curDay
	 *            怀孕天数
	 * @return 孕周描述
	 */
	public static String mmDateString(int curDay) {
		// Splits pregnancy days into 7-day weeks plus leftover days. For example, 0 gives 孕0天, 5
		// gives 孕5天, 14 gives 孕2周 and 17 gives 孕2周+3天.
		int day = curDay % 7;
		String date = "";
		if (day == 0) {
			if (curDay == 0) {
				date = "孕" + curDay + "天";
			} else {
				date = "孕" + curDay / 7 + "周";
			}
		} else {
			if (curDay < 7) {
				date = "孕" + day + "天";
			} else {
				date = "孕" + (curDay / 7) + "周" + "+" + day + "天";
			}
		}
		return date;
	}

	/**
	 * 
	 * @param curDay
	 *            出生天数
	 * @return 出生时长描述
	 */
	public static String bbDateString(int curDay) {
		// Treats months as fixed 30-day blocks. For example, 0 gives 出生0天, 25 gives 出生25天, 60
		// gives 出生2月 and 65 gives 出生2个月5天. Whole months use 月, while mixed values use 个月 with no
		// plus sign.
		int day = curDay % 30;
		String date = "";
		if (day == 0) {
			if (curDay == 0) {
				date = "出生" + curDay + "天";
			} else {
				date = "出生" + curDay / 30 + "月";
			}
		} else {
			if (curDay < 30) {

				date = "出生" + curDay + "天";
			} else {
				date = "出生" + curDay / 30 + "个月" + day + "天";
			}
		}
		return date;
	}

}
