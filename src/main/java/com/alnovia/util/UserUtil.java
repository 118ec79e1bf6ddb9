/*
 * Reads and writes login state and the selected machine in the "kfmt" preferences, the same file
 * UserInfoUpdata fills. Login is inferred from a non-empty user_id, and logout blanks the stored
 * fields. A saved machine is read back only when its name is non-empty.
 */
package com.alnovia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alnovia.activity.LoginActivity;
import com.alnovia.entity.Machine;

public class UserUtil {
	
	/**
	 * 获取配置文件
	 * @title GetPreferences
	 * @param context
	 * @return SharedPreferences
	 */
	public static SharedPreferences GetPreferences(Context context){
		return context.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
	}
	/**
	 * 是否已登录（本地存有user_id）
	 * @param context
	 * @return boolean
	 */
	public static boolean isLogin(Context context){
		// A missing key and a stored "" both count as logged out.
		boolean IsLogin=false;
		SharedPreferences perPreferences = context.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
		if (!("".equals(perPreferences.getString("user_id", "")))) {
			IsLogin=true;
		}
		return IsLogin;
	}
	/**
	 * 跳转到登录页
	 * @param context
	 * @return void
	 */
	public static void GoLogin(Context context){
		Intent intent=new Intent(context, LoginActivity.class);
		context.startActivity(intent);			
	}
	
	/**
	 * 清除存在本地的user_token等个人数据
	 * 也用于退出登录时
	 * @param act
	 */
	public static void clearUserInfo(Activity act){
		SharedPreferences sp = act.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
		// Writes empty strings instead of removing keys, which isLogin still reads as logged out.
		// Machine fields are kept.
		sp.edit().putString("user_id", "").putString("user_token", "").putString("mobile", "").putString("avatar", "").putString("nick_name", "").commit();
	}

	/**获取机器*/
	public static Machine getmachine(Context context){
		SharedPreferences sp = context.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
		Machine machine=null;
		// An empty machine name means no machine is saved, and null is returned.
		if ("".equals(sp.getString("machine_name", ""))) {
			LogUtil.LogMyclass("3333", "3333");
			return machine;
		}else {
			// Constructor order is id, number, name, area, icon. setmachine takes name before
			// number, so the two orders differ.
			machine=new Machine(
					sp.getInt("machine_id",0),
					sp.getString("machine_number",""),
					sp.getString("machine_name", ""),
					sp.getString("machine_area_name",""),
					sp.getString("machine_item_ico","")	
					);
			// Logs the concatenated fields without separators.
			LogUtil.LogMyclass("获取机器",sp.getInt("machine_id",0)+sp.getString("machine_name", "")+sp.getString("machine_number","")+
					sp.getString("machine_area_name","")+sp.getString("machine_item_ico","") );
			return machine;
		}

	}


	/**添加机器*/
	public static void setmachine(Context context,int machine_id, String machine_name,String machine_number,String machine_area_name,String machine_item_ico){
		LogUtil.LogMyclass("添加机器",machine_id+machine_name+machine_number+machine_area_name+machine_item_ico );
		SharedPreferences sp = context.getSharedPreferences("kfmt", Context.MODE_PRIVATE);
		// commit writes synchronously, so a following getmachine sees these values.
		sp.edit().putInt("machine_id", machine_id).
		putString("machine_name", machine_name)
		.putString("machine_number", machine_number)
		.putString("machine_area_name", machine_area_name)
		.putString("machine_item_ico", machine_item_ico)
		.commit();
	}

	
	
}
