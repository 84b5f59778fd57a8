/*
 * Packs a user's profile into a 7-byte array: two fixed lead bytes, the weight in tenths as a high
 * and a low byte, an activity byte, a sex-and-age byte and the height. The UserInfo getters return
 * strings, which are parsed with Integer.parseInt and Float.parseFloat, so any non-numeric field
 * throws NumberFormatException before the array is filled.
 */
package com.belvavex.overseas.scale.util;

import com.belvavex.btlibrary.utils.log.ULog;
import com.belvavex.overseas.scale.model.UserInfo;

public class UtilsBle {

    private static final String TAG = "UtilsBle";

    public static byte[] sendparam(UserInfo info) {
        byte[] sendparam = new byte[7];
        int sex = Integer.parseInt(info.getSex());
        int userHeight = Integer.parseInt(info.getHeight());
        float fWeight = Float.parseFloat(info.getWeight());
        // Weight is scaled by 10 and rounded to whole tenths. For example, 65.7 becomes 657 =
        // 0x0291.
        int weight = Math.round(fWeight * 10);
        int age = Integer.parseInt(info.getAge());
        int userWork = Integer.parseInt(info.getWorkType());
        sendparam[0] = ((byte) 0xfd);
        sendparam[1] = 0x53;
        int weightHigh = weight >> 8 & 0xff;
        int weightLow = weight & 0xff;
        // Byte 2 carries bits 8–15 of the scaled weight and byte 3 carries bits 0–7, so 657 is
        // sent as 0x02, 0x91.
        sendparam[2] = ((byte) weightHigh);
        sendparam[3] = ((byte) weightLow);
        // Work type 1 adds 16 and work type 3 adds 32 to the base 0x40; any other value sends the
        // base alone.
        sendparam[4] = ((byte) isAthlete(userWork));
        // Sex 0 sets bit 7 and age fills the low bits, so a 30-year-old with sex 0 gives 0x80 | 30
        // = 0x9E; an age above 127 would also set bit 7.
        sendparam[5] = ((byte) getGenderAge(sex, age));
        // The cast keeps only the low 8 bits, so 175 cm is sent as 0xAF.
        sendparam[6] = ((byte) userHeight);

        ULog.i(TAG, "下发的用户信息 userHeight=" + userHeight + " weight=" + weight + " birthday=" + info.getBroadDay()
                + " userWork=" + userWork + " sex=" + sex);
        return sendparam;
    }

    /**
     * 判断是否运动员
     *
     * @return
     */
    private static int isAthlete(int userWork) {
        int work = 0x40;
        switch (userWork) {
            case 1:
                work = work + 16;
                break;
            case 3:

                work = work + 32;
                break;
        }
        return work;
    }

    /**
     * 性别(最高位)与年龄合成一个字节
     *
     * @return
     */
    private static int getGenderAge(int sex, int age) {
        int sexAge = 0;
        if (sex == 0) {
            sexAge = 0x80;
        }
        sexAge = sexAge | age;
        return sexAge;
    }

}
