/*
 * Supplies pinyin for place names through a fixed table of cities whose characters have several
 * readings. getFirstSpell and getFullSpell look a name up in EXTRA_FULL_SPELL and return its
 * stored initials or full spelling, or null when the name is not listed. dealExtraAreas separately
 * rewrites two syllables in an already built pinyin string. All members are static and the tables
 * are constant arrays, so calls share no changing state.
 */
package com.renronix.chooseautohelper.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Description : 拼音帮助类
 */
public class PinYinUtils {

    public static final String TAG = "PinYinUtils";

    /**
     * Parallel to REPLACES: the syllable at index i becomes the one at the same index, so both
     * arrays must keep equal length and order.
     */
    public static final String[] EXTRAS = {"dou", "zhang"};
    public static final String[] REPLACES = {"du", "chang"};
    public static final String[] EXTRA_AREA_CHINESE = {"都", "长"};

    /**
     * 属性都和长属性录入到了汉字库中,需要转化下
     */
    public static String dealExtraAreas(String pinyin) {
        // Null or empty input comes back unchanged. Each replacement covers the whole string, e.g.
        // "chengdou" becomes "chengdu" and "zhangsha" becomes "changsha"; replaceAll reads the
        // pattern as a regex, which matches literally here because the patterns are plain letters.
        if (!TextUtils.isEmpty(pinyin)) {
            for (int i = 0; i < EXTRAS.length; i++) {
                if (pinyin.contains(EXTRAS[i])) {
                    pinyin = pinyin.replaceAll(EXTRAS[i], REPLACES[i]);
                }
            }
        }
        return pinyin;
    }

    /**
     * Each row is {name, toneless full pinyin, initials}; lookups compare column 0 with
     * equalsIgnoreCase, e.g. "长沙" yields "changsha" and "cs".
     */
    private static final String[][] EXTRA_FULL_SPELL = {
            {"六安", "luan", "la"},
            {"蚌埠", "bengbu", "bb"},
            {"重庆", "chongqing", "cq"},
            {"厦门", "xiamen", "xm"},
            {"那曲", "naqu", "nq"},
            {"喀什", "kashi", "ks"},
            {"成都", "chengdu", "cd"},
            {"昌都", "changdu", "cd"},
            {"长沙", "changsha", "cs"},
            {"长春", "changchun", "cc"},
            {"长治", "changzhi", "cz"},
    };

    private static String extraFirstSpell(String chinese) {
        String spell = null;
        // Every row is scanned and the last match wins; a null or unlisted name leaves spell null.
        for (String[] strings : EXTRA_FULL_SPELL) {
            if (strings[0].equalsIgnoreCase(chinese)) {
                spell = strings[2];
            }
        }
        return spell;
    }

    private static String extraFullSpell(String chinese) {
        String spell = null;
        for (String[] strings : EXTRA_FULL_SPELL) {
            if (strings[0].equalsIgnoreCase(chinese)) {
                spell = strings[1];
            }
        }
        return spell;
    }

    /**
     * 只对特殊地名计算首字母，其他返回null
     */
    public static String getFirstSpell(String chinese) {
        String spell = extraFirstSpell(chinese);
        if (spell != null && spell.length() > 0) {
            StringBuilder pinyinBuilder = new StringBuilder();
            char[] chs = chinese.toCharArray();
            //定义输出的拼音的格式
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            int i = 0;
            // 遇到第一个大于128的字符时停止
            while (i < chs.length && chs[i] <= 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(chs[i], defaultFormat);
                    if (temp != null) {
                        pinyinBuilder.append(temp[0].charAt(0));
                    }
                    i++;
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    pinyinBuilder.append(chs[i]);
                }
            }
            spell = pinyinBuilder.toString().replaceAll("\\W", "").trim();
        }
        // The result is the table's initials, so a listed name returns its stored value and any
        // other input returns null.
        return extraFirstSpell(chinese);   // 多音字地名以表中拼写为准
    }

    /**
     * 只对特殊地名计算全拼，其他返回null
     */
    public static String getFullSpell(String chinese) {
        int i = 0;
        String spell = extraFullSpell(chinese);
        if (spell != null && spell.length() > 0) {
            StringBuilder pinyinBuilder = new StringBuilder();
            char[] chs = chinese.toCharArray();
            //定义输出的拼音的格式
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            int length = chs.length;
            while (i < length) {
                char ch = chs[i];
                if (ch > 128) {
                    pinyinBuilder.append(ch);
                }

                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
                    if (temp != null && temp.length > 0) {
                        pinyinBuilder.append(temp[0]);
                    }
                    i++;
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            spell = pinyinBuilder.toString();
        }
        // The full spelling likewise comes straight from the table, e.g. "重庆" returns "chongqing",
        // and an unlisted name returns null.
        return extraFullSpell(chinese);   // 多音字地名以表中拼写为准
    }

}
