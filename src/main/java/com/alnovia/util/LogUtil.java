/*
 * Static helpers for logging, toasts, a single shared progress dialog, screen size, formatting
 * cent amounts and a payment-result dialog. ShowProgress and CloseDialog share the static
 * progressdialog field, so only the most recently opened progress dialog can be closed. The
 * payment dialog hands its second button back to the caller through MyDialogResult.
 */
package com.alnovia.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnovia.application.R;

import java.util.Locale;

public class LogUtil {
	/**
	 * Holds the last dialog created by ShowProgress until CloseDialog dismisses it. The reference
	 * is kept after dismissal.
	 */
	static ProgressDialog progressdialog;

	/**
	 * Log
	 * @param name tag
	 * @param string message
	 * @return void
	 */
	public static void LogMyclass(String name,String string){
		// Null messages are skipped. Everything else is logged at error level under the given tag.
		if (string != null && string != "") {
			Log.e(name, string);
		}
		
	}	
	/**
	 * toast
	 * @param context
	 * @param text text to toast
	 * @return void
	 */
	public static void ShowToast(Context context,String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * progress
	 * @param context
	 * @param message message
	 * @return void
	 */
	public static void ShowProgress(Context context,String message){
		// Dismisses any earlier progress dialog first, since overwriting the field would leave it
		// showing with no reference to close it.
		CloseDialog();
		progressdialog = new ProgressDialog(context);
		progressdialog.setMessage(message);
		progressdialog.setIndeterminate(true);
		progressdialog.setCancelable(false);
		progressdialog.show();
		// The content view is replaced after show(), so this custom layout, with its title set to
		// the message, takes the place of the dialog's own layout.
		View progressview=View.inflate(context, R.layout.customprogress, null);
		((TextView)progressview.findViewById(R.id.oaprogresstitle)).setText(message);
		progressdialog.setContentView(progressview);
	}
	
	/**
	 * close dialog
	 * @return void
	 */
	public static void CloseDialog(){
		if (progressdialog!=null) {
			progressdialog.dismiss();
		}

	}
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context){
		WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = winManager.getDefaultDisplay();
		return display.getWidth();
	}
	public static int getScreenHeight(Context context){
		WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = winManager.getDefaultDisplay();
		return display.getHeight();
	}
	/**
	 * 保留两位小数点整数显示，且带两个零——
	 * @param price
	 * @return String
	 */
	public static String Price2(double price) {
		String strprice;
		// Price is in cents. For 1200, 1200/100.0 gives "12.0" and the appended "0" makes "12.00".
		// For 1250, the format call gives "12.50".
		if (price % 100 == 0) {
			strprice =price / 100.0+"0";
		} else {
			strprice = String.format(Locale.US, "%.2f", price / 100.0);
		}
		return strprice;
	}
	
	/**
	 * The dialog is not cancelable, so its two buttons are the only way to close it. A result
	 * other than 0, 1 or 2 leaves the layout's own text.
	 */
	public static void ShowPayResultDialog(final Context context,int result,final MyDialogResult dialogresult){
		final Dialog dialog=new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_pay_success);
		dialog.setCancelable(false);
		dialog.show();
		//设置View
		TextView dialog_pay_result=(TextView)dialog.findViewById(R.id.dialog_pay_result);
		switch (result) {
			case 0:
				dialog_pay_result.setText("支付成功！");
				break;
				
			case 1:
				dialog_pay_result.setText("支付结果确认中！");
				break;
			case 2:
				dialog_pay_result.setText("支付失败！");
				break;
			default:
				break;
			}

		Button dialog_pay_dismiss=(Button)dialog.findViewById(R.id.dialog_pay_dismiss);
		dialog_pay_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Casts context to Activity and finishes it, so callers must pass an Activity.
				dialog.dismiss();
				((Activity)context).finish();
			}
		});
		Button dialog_pay_brew=(Button)dialog.findViewById(R.id.dialog_pay_brew);
		dialog_pay_brew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The callback runs before the dialog is dismissed.
				dialogresult.dialogresult();
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Callback invoked when the dialog_pay_brew button is pressed.
	 */
	public static interface MyDialogResult{
		abstract void dialogresult();
		
	}
	
}
