/*
 * Works out reference ranges for body-composition readings and sorts a measured value into a level
 * string. Each get...Stand method returns a two-element float array {low, high}, taken from fixed
 * tables or from formulas in height, weight, sex and age. Each get...Value method compares a
 * reading against thresholds and returns one of the measure_fat_bodyfat_level_* resource strings,
 * or an empty string when no branch matches, for example for NaN. getStandQuShi takes such a level
 * string and appends one arrow drawable id and one colour to two caller-owned lists, so the
 * entries at a given index in both lists describe the same reading.
 */
package com.belvavex.overseas.scale.util;

import android.content.Context;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.R;

import java.util.List;

public class MeastreStandUtils {
	// 根据身高计算出来的体重标准值
	public static float[] getWeightStand(float heightCm) {
		// heightCm² × 0.0001 converts cm² to m², so these bounds are the weights that give a BMI
		// of 18.5 and 22.9; at 170 cm that is 2.89 × 18.5 = 53.465 and 2.89 × 22.9 = 66.181 before
		// saveOneNum.
		float low = heightCm * heightCm * 0.0001f * 18.5f;
		float high = heightCm * heightCm * 0.0001f * 22.9f;
		low=TextUtils.saveOneNum(low);
		high=TextUtils.saveOneNum(high);
		return new float[] { low, high };
	}

	// 脂肪标准值
	public static float[] getFatStand(int sex) {
		float low = 0.0f;
		float high = 0.0f;
		// Only sex 1 selects the male range; every other value, including unexpected codes, gets
		// the female range.
		if (sex == 1) {// 男
			low = 11.1f;
			high = 24.0f;
		} else {
			low = 18.1f;
			high = 29.0f;
		}
		return new float[] { low, high };
	}

	// BMI标准值
	public static float[] getBmiStand() {
		// These are the same two factors used in getWeightStand, so that weight range is exactly
		// this BMI range at the given height.
		float low = 18.5f;
		float high = 22.9f;
		return new float[] { low, high };
	}

	// 含水量标准值
	public static float[] getWaterStand(int sex, int age) {
		float low = 0.0f;
		float high = 0.0f;
		// Age 30 and under uses the first table and 31 and over the second; sex 1 is male and
		// anything else female.
		if (age <= 30) {
			if (sex == 1) {// 男
				low = 49.5f;
				high = 52.9f;
			} else {
				low = 53.6f;
				high = 57.0f;
			}
		} else {
			if (sex == 1) {// 男
				low = 48.1f;
				high = 51.5f;
			} else {
				low = 52.3f;
				high = 55.6f;
			}
		}
		// The table bounds already have one decimal, so saveOneNum is applied here the same way as
		// in the computed ranges.
		low=TextUtils.saveOneNum(low);
		high=TextUtils.saveOneNum(high);
		return new float[] { low, high };
	}

	// 骨量标准范围
	public static float[] getBoneStand(int sex, int age) {
		float low = 0.0f;
		float high = 0.0f;

		float num = 0.0f;
		// Here only sex 0 selects the female table, so any value other than 0 uses the male age
		// bands.
		if (sex == 0) {// 女
			if (age <= 39) {
				num = 1.7f;
			} else if (age > 39 && age <= 60) {
				num = 2.1f;
			} else if (age > 60) {
				num = 2.4f;
			}
		} else {// 男
			if (age <= 54) {
				num = 2.4f;
			} else if (age > 54 && age <= 75) {
				num = 2.8f;
			} else if (age > 75) {
				num = 3.1f;
			}
		}
		// The range is ±15% around the base value; a 45-year-old woman gets 2.1 × 0.85 = 1.785 to
		// 2.1 × 1.15 = 2.415 before saveOneNum.
		low = num * 0.85f;
		high = num * 1.15f;
		low=TextUtils.saveOneNum(low);
		high=TextUtils.saveOneNum(high);
		return new float[] { low, high };
	}

	// 基础代谢率
	public static float[] getBmrStand(float weightKg,float height, int sex, int age) {
		float low = 0.0f;
		float high = 0.0f;
		ULog.i("", "   getBmrStand weight="+weightKg+"  height="+height+"  age="+age);
		// If weight, height or age is zero, or an odd number of them is negative, the product is
		// not positive and {0, 0} is returned.
		if (weightKg*height*age> 0) {
			float standBmr;
			if (sex == 1) {// 男
				standBmr= 13.7f*weightKg+ 5f*height - 6.8f*age + 66f;
			} else {// 女
				standBmr= 9.6f*weightKg + 1.8f*height - 4.7f*age +655f;
			}
			// The range is ±10% around the formula value. For example, a male at 70 kg, 175 cm and
			// age 30 gives 959 + 875 − 204 + 66 = 1696, so about 1526.4 to 1865.6.
			low = 0.9f * standBmr;
			high = 1.1f * standBmr;
		}
		low=TextUtils.saveOneNum(low);
		high=TextUtils.saveOneNum(high);
		float[] stand = new float[] { low, high };
		ULog.i("", "   getBmrStand low=" + low + "  high=" + high);
		return stand;
	}

	// 肌肉标准范围
	public static float[] getMousicStand(int sex) {
		float low = 0.0f;
		float high = 0.0f;
		// Sex 1 gets 25–27 and any other value 31–34.
		if (sex == 1) {// 男
			low = 25f;
			high = 27f;
		} else {// 女
			low = 31f;
			high = 34f;
		}
		return new float[] { low, high };
	}

	// 内脏脂肪标准范围
	public static float[] getRzzfStand() {
		// The ints are widened to float, so the array holds 1.0 and 9.0.
		int low = 1;
		int high = 9;
		return new float[] { low, high };
	}

	/**
	 * 
	 * @param context
	 * @param sex
	 * @param value
	 * @return 脂肪的标准值
	 */
	public static String getFatValue(Context context, int sex, float value) {
		String strValue = "";
		if (sex == 1) {
			// Male bands are ≥29.1 high, 24.1 to <29.1 little high, 11.1 to <24.1 normal and <11.1
			// low, so a reading of 24.0 is normal and 24.1 is little high.
			if (value >= 29.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
			} else if (value >= 24.1 && value < 29.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
			} else if (value >= 11.1 && value < 24.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
			} else if (value < 11.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
			}
		} else {
			// Any sex other than 1 uses these bands, which start 7 points higher at the low end
			// and 5 points higher for the upper bands.
			if (value >= 34.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
			} else if (value >= 29.1 && value < 34.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
			} else if (value >= 18.1 && value < 29.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
			} else if (value < 18.1) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
			}
		}
		ULog.i("", " 脂肪标准值 strValue = " + strValue + " sex=" + sex + " value=" + value);
		return strValue;
	}

	/**
	 * 
	 * @param context
	 * @param value
	 * @return 计算BMI的标准值
	 */
	public static String getBmiValue(Context context, float value) {
		String strValue = "";
		// Normal runs from 18.5 to just under 23 and little high from 23 to just under 25, so a
		// BMI of 22.95 is still normal even though getBmiStand stops at 22.9.
		if (value >= 25) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
		} else if (value >= 23 && value < 25) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
		} else if (value >= 18.5 && value < 23) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
		} else if (value < 18.5) {

			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
		}
		return strValue;
	}

	/**
	 * 
	 * @param context
	 * @param sex
	 * @param age
	 * @param value
	 * @return 水份标准值
	 */
	public static String getWaterValue(Context context,int sex, int age, float value) {
		String strValue = "";
		// The levels run the other way from fat: a high water reading maps to the low string and a
		// low reading to the high string, so a man of 25 with 47.0 gets little high.
		if (age <= 30) {
			if (sex == 1) {// 男
				if (value >= 53) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
				} else if (value >= 49.5 && value < 53) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
				} else if (value >= 46.1 && value < 49.5) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
				} else if (value < 46.1) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
				}
			} else {
				if (value >= 57.1) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
				} else if (value >= 53.6 && value < 57.1) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
				} else if (value >= 50.2 && value < 53.6) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
				} else if (value < 50.2) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
				}
			}
		} else {
			if (sex == 1) {// 男
				if (value >= 51.6) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
				} else if (value >= 48.1 && value < 51.6) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
				} else if (value >= 44.7 && value < 48.1) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
				} else if (value < 44.7) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
				}
			} else {
				if (value >= 55.7) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
				} else if (value >= 52.3 && value < 55.7) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
				} else if (value >= 48.8 && value < 52.3) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
				} else if (value < 48.8) {
					strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
				}

			}
		}
		return strValue;
	}

	/**
	 * 
	 * @param context
	 * @param sex
	 * @param age
	 * @param value
	 *            骨量返回的标准值
	 * @return
	 */
	public static String getBoneValue(Context context,int sex, int age, float value) {
		String strValue = "";
		float num = 0.0f;
		// Uses the same base values and ±15% band as getBoneStand, but with sex 1 as male and any
		// other value female, and without rounding the bounds.
		if (sex == 1) {// 男
			if (age <= 54) {
				num = 2.4f;
			} else if (age > 54 && age <= 75) {
				num = 2.8f;
			} else if (age > 75) {
				num = 3.1f;
			}
		} else {// 女
			if (age <= 39) {
				num = 1.7f;
			} else if (age > 39 && age <= 60) {
				num = 2.1f;
			} else if (age > 60) {
				num = 2.4f;
			}
		}

		float high = num * 1.15f;

		float low = num * 0.85f;
		
		// There are only three outcomes here and both bounds count as normal; a 60-year-old man
		// has 2.38 to 3.22, so 3.3 is high.
		if (value<low){
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
		} else if (value>=low&&value<=high) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
		} else if (value>high) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
		} 
		return strValue;

	}

	/**
	 * 
	 * @param context
	 * @param height
	 * @param weight
	 * @param sex
	 * @param age
	 * @param value
	 *            基础代谢返回的标准值
	 * @return
	 */
	public static String getBmrValue(Context context,int height,float weight,int sex, int age,float value) {
		String strValue = "";
		// Height is an int here; when the product is not positive no formula is evaluated and the
		// empty string is returned.
		if (height*weight*age>0) {
			float standBmr;
			if (sex == 1) {// 男
				standBmr= 13.7f*weight+ 5f*height - 6.8f*age + 66f;
			} else {// 女
				standBmr= 9.6f*weight + 1.8f*height - 4.7f*age +655f;
			}
			
			float highBmr=standBmr*1.1f;
			float lowBmr=standBmr*0.9f;
			// A value exactly at highBmr counts as normal and one exactly at lowBmr counts as low.
			if(value>highBmr){
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
			}else if(value<=highBmr&&value>lowBmr){
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
			}else if(value<=lowBmr){
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
			}
			return strValue;
		}
		
		return strValue;

	}
	/**
	 * 
	 * @param context
	 * @param sex
	 * @param value
	 *            肌肉返回的标准值
	 * @return
	 */
	public static String getMousicValue(Context context,int sex,float value) {
		String strValue = "";
		if (sex == 1) {// 男
			// Male bands are ≥29 high, 27 to <29 little high, 25 to <27 normal and <25 low, so the
			// normal band matches getMousicStand.
			if (value >= 29) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
			} else if (value >= 27 && value < 29) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
			} else if (value >= 25 && value < 27) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
			} else if (value < 25) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
			}
		} else {// 女
			if (value >= 38) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
			} else if (value >= 34 && value < 38) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
			} else if (value >= 31 && value < 34) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
			} else if (value < 31) {
				strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_low);
			}
		}
		return strValue;
	}

	/**
	 * 
	 * @param context
	 * @param value
	 *            内脏脂肪返回的标准值
	 * @return
	 */
	public static String getRzzfValue(Context context, float value) {
		String strValue = "";
		// Readings below 1, including 0, match no branch and return the empty string, so there is
		// no low level for this value.
		if (value >= 15) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_high);
		} else if (value < 15 && value >= 10) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_littlehigh);
		} else if (value < 10 && value >= 1) {
			strValue = context.getResources().getString(R.string.measure_fat_bodyfat_level_normal);
		} 
		return strValue;
	}

	// 显示标准值与判断箭头显示的趋势方向与对应的颜色
	public static void getStandQuShi(Context context,
			List<Integer> measureStandJiantouList,
			List<Integer> measureStandColorList, String stand) {
		ULog.i("", " 箭头要判断的值 stand="+stand);
		// Each call adds exactly one element to each list; any string that is neither the low nor
		// the normal text, including little high and the empty string, falls into the last branch
		// and gets the high arrow.
		if (stand
				.equals(context
						.getResources()
						.getString(R.string.measure_fat_bodyfat_level_low))) {
			measureStandJiantouList.add(R.drawable.jiantou_low);
			measureStandColorList.add(context.getResources().getColor(
					R.color.measure_leve_one));
		} else if (stand.equals(context.getResources().getString(
				R.string.measure_fat_bodyfat_level_normal))) {
			// The normal level stores 0 rather than a drawable id.
			measureStandJiantouList.add(0);
			measureStandColorList.add(context.getResources().getColor(
					R.color.measure_leve_three));
		} else {
			measureStandJiantouList.add(R.drawable.jiantou_high);
			measureStandColorList.add(context.getResources().getColor(
					R.color.measure_leve_two));
		}
	}

}
