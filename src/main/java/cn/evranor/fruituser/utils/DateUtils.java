/*
 * Formats epoch milliseconds with SimpleDateFormat patterns and reads current calendar fields. It
 * also has two helpers that parse date strings to compare them or count the days between them.
 * Each call builds a new formatter in the default time zone and locale. Parse failures are printed
 * and become false or 0.
 */
package cn.evranor.fruituser.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间解析工具类
 */
public class DateUtils {
	/** 返回当前系统时间的long值 */
	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	/** 返回"yyyy-MM-dd hh:mm:ss"的时间格式 */
	public static String formatTime12h(long millis) {
		// "hh" is a 12-hour clock with no AM/PM marker, so 01:05 and 13:05 both print as 01:05.
		return formatMillis(millis, "yyyy-MM-dd hh:mm:ss");
	}

	/** 返回"yyyy-MM-dd HH:mm:ss"的时间格式 */
	public static String formatDateTime(long millis) {
		return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
	}

	/** 返回"yyyy-MM-dd"的时间格式 */
	public static String formatDate(long millis) {
		// The pattern ends in a space, so the result does too.
		return formatMillis(millis, "yyyy-MM-dd ");
	}

	/** 返回自定义any字符串表示的格式的时间 */
	@SuppressLint("SimpleDateFormat")
	public static String formatMillis(long millis, String any) {
		return new SimpleDateFormat(any).format(new Date(millis));
	}

	/** 根据传入的时间戳返回对应时间的hour-min */
	public static String formatHourMinute(String sourseTime) {
		// The input is in seconds, so "90" becomes 90000 ms; a null or non-numeric string throws
		// NumberFormatException.
		long millis = Long.valueOf(sourseTime) * 1000L;
		return formatMillis(millis, "HH:mm");
	}

	/** 获取当前月份的日期数 */
	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 获取当前月份 */
	public static int getMonth() {
		// Calendar.MONTH counts from 0, so January returns 0.
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	/** 获取年份 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 判断给定时间是否在某个时间的后面 */
	public static boolean isAfterDate(long currentMillis, String other) {
		boolean falg = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf.parse(other);
			// Only strictly later counts: equal instants give false, and so does an unparsable
			// string.
			falg = new Date(currentMillis).after(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return falg;
	}

	/**
	 * 获取两个日期之间的天数差
	 *
	 * @param begin
	 *            字符串的初始时间
	 * @param end
	 *            字符串的结束时间
	 * @return 天数
	 */
	public static int daysBetween(String begin, String end) {
		long milliseconds = 0, days = 0;
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			calendar.setTime(format.parse(begin));// 将日期转换为毫秒，在除1000ms*3600s*24h，即可算出两个日期之间的天数差
			milliseconds = calendar.getTimeInMillis();
			calendar.setTime(format.parse(end));
			milliseconds = calendar.getTimeInMillis() - milliseconds;
			// Counts whole days, truncated: two dates 3 days apart give 259,200,000 / 86,400,000 =
			// 3, and end before begin gives a negative number. If either parse fails, days stays
			// 0.
			days = milliseconds / (1000 * 60 * 60 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Integer.parseInt(String.valueOf(days));
	}
}
