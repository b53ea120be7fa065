/*
 * Does money arithmetic on doubles by turning each operand into a BigDecimal through
 * Double.toString. This uses the decimal digits a double prints with, not its binary value, and
 * each result is turned back into a double.
 */
package cn.evranor.fruituser.utils;

import java.math.BigDecimal;

/**
 * 价格计算: 按十进制精确计算, 避免double直接运算的误差(如 0.1 + 0.2); add2/subtract2 的结果保留2位小数(到分)
 */
public class MathUtils {

	public static double add2(double v1, double v2) {
		// Example: 0.1 + 0.2 comes out as exactly 0.3 here, where plain double addition gives
		// 0.30000000000000004.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double subtract2(double v1, double v2) {
		// The result is rounded half-up at two places, so 1.01 - 0.005 = 1.005 becomes 1.01.
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double multiply2(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 两个数字字符串相乘, 如数量 "3" 乘单价 "9.9"
	 */
	public static double multiplyStrings(String v1, String v2) {
		return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
	}

	/**
	 * 两个数字字符串相除, 结果保留scale位小数(四舍五入)
	 */
	public static double divideStrings(String v1, String v2, int scale) {
		// A zero divisor throws ArithmeticException, and a non-numeric string throws
		// NumberFormatException.
		return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 保留scale位小数(四舍五入)
	 */
	public static double round(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
