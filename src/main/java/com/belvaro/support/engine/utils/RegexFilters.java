/*
 * Ready-made arrays of Android input filters, plus factory methods that build them, for setting on
 * text fields. Two regex filters are used. RegexInputFilter tests only the chunk being typed or
 * pasted. RegexResultFilter tests the whole text the field would hold after the edit, and refuses
 * the edit if that text fails. Android runs a field's filters in array order, and each filter sees
 * the output of the one before. The static arrays are single shared instances, so every field
 * given one uses the same filter objects.
 */
package com.belvaro.support.engine.utils;

import android.text.InputFilter;

public class RegexFilters {

    /**
     * 密码格式: 字母、数字及部分特殊字符
     */
    public static String passwordPattern = "[a-zA-Z0-9·/.\\-_—#@*]+$";
    public static final String ANY = "不限";
    /**
     * 无效字符输入过滤器.
     */
    public static final RegexResultFilter NotEnterFilter = new RegexResultFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)") {
        // Inverts the base test. A predicted text the pattern matches, such as "ab\ncd" with a
        // line break between other text, gives false; accept stays false, so the edit is dropped.
        // Predicted text the pattern does not match passes.
        @Override
        public boolean match(CharSequence source, int start, int end, String predictValue) {
            return !super.match(source, start, end, predictValue);
        }
    };
    /**
     * Letters, digits and CJK ideographs U+4E00 to U+9FA5 are allowed. The regex judges each
     * inserted chunk as a whole, so pasting "ab-c" is dropped entirely rather than trimmed to
     * "abc". The LengthFilter then caps the field at 12 characters.
     */
    public static final InputFilter[] commonInputFilter = {new RegexInputFilter("[a-zA-Z0-9\\u4E00-\\u9FA5]+$", true)
            , new InputFilter.LengthFilter(12)};

    /**
     * 匹配汉字、数字、点号
     */
    public static final InputFilter[] CHINA_AND_NUMBER = {new RegexInputFilter("^[0-9•·.．\\u4e00-\\u9fa5]+$", true)};
    public static final InputFilter[] REGEX_ZH_NB_EN = {new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true)};
    /**
     * Only the inserted chunk is tested: typing "a" returns "" and is dropped. A deletion's chunk
     * is empty, and returning "" for it is the same empty replacement, so deleting is never
     * blocked.
     */
    public static final InputFilter[] Number = {new RegexInputFilter("\\d+$", true)};
    public static final InputFilter[] Number_and_eng = {new RegexInputFilter("^[A-Za-z0-9]+$", true)};
    public static final InputFilter[] Telephone = {new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(12)};
    public static final InputFilter[] phoneInputFilter = {new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(11)};
    public static final InputFilter[] phoneAuthCodeInputFilter = {new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(6)};
    public static final InputFilter[] nameInputFilter = {new RegexInputFilter("^[•·.．\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(20)};
    /**
     * Each inserted chunk may hold 1 to 30 allowed characters, digits included. A longer paste
     * fails the regex and is dropped whole before the LengthFilter could trim it.
     */
    public static final InputFilter[] nameInputFilter30 = {new RegexInputFilter("^[0-9•·.．\\u4e00-\\u9fa5]{1,30}+$", true), new InputFilter.LengthFilter(30)};
    public static final InputFilter[] nameInputFilter20 = {new RegexInputFilter("^[•·.．\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(20)};
    /**
     * {0,18} lets a deletion's empty chunk match. Because only the typed chunk is checked, x or X
     * is accepted at any position, not just the last.
     */
    public static final InputFilter[] IDCardInputFilter = {new RegexInputFilter("^[0-9xX]{0,18}$", true), new InputFilter.LengthFilter(18)};
    /**
     * 0~1999
     */
    public static final InputFilter[] TonnageInputFilterNoneDun = {new RegexResultFilter("^(1[0-9]{3})|([0-9]{1,3})$")};
    /**
     * 0.00~200.000
     */
    public static final InputFilter[] TonnageInputFilterV2 = {new RegexResultFilter("^((200([.]0{0,3})?)|[1]?[\\d]{1,2}([.][\\d]{0,3})?)$")};
    /**
     * Same shape as V2, but with at most two decimals. "200.00" and "199.99" pass. "200.01" fails,
     * because after 200 only zeros may follow the point.
     */
    public static final InputFilter[] TonnageInputFilterV3 = {new RegexResultFilter("^((200([.]0{0,2})?)|[1]?[\\d]{1,2}([.][\\d]{0,2})?)$")};
    /**
     * The whole predicted text must be one or two integer digits, up to three decimals and an
     * optional trailing 吨, e.g. "12.5吨". Any character typed after 吨 is refused.
     */
    public static final InputFilter[] TonnageInputFilter = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?吨?$")};
    /**
     * Every part of the pattern is optional, so the empty text and partial plates pass while
     * typing. "A-12345" matches: one letter, a hyphen, then up to six letters or digits. An
     * optional CJK character may lead.
     */
    public static final InputFilter[] LicensePlateNoFilter = {new RegexResultFilter("^[\\u4e00-\\u9fa5]?[A-Za-z]?\\-?[A-Za-z0-9]{0,6}$"), new InputFilter.LengthFilter(9)};
    public static final InputFilter[] CodeInputFilter = {new RegexInputFilter("^[A-Za-z0-9]+$", true), new InputFilter.LengthFilter(17)};
    public static final InputFilter[] Car_engineInputFilter = {new RegexInputFilter("^[A-Za-z0-9]+$", true), new InputFilter.LengthFilter(17)};
    public static final InputFilter[] DrivingLicenseInputFilter = {new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(20)};

    /**
     * Builds a fresh zero-length array on each call; a field given it has no input filter.
     */
    public static InputFilter[] empty() {
        return new InputFilter[0];
    }

    public static final InputFilter[] TransportNumber = {new RegexInputFilter("^[A-Za-z0-9]+$", true), new InputFilter.LengthFilter(18)};
    public static final InputFilter[] CONGYEZIGEZHENG = {new RegexInputFilter("^[A-Za-z0-9]+$", true), new InputFilter.LengthFilter(19)};
    public static final InputFilter[] BrandInputFilter = {new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(10)};
    public static final InputFilter[] AddressInputFilter = {new RegexInputFilter("^[A-Za-z0-9 ，,\\u4e00-\\u9fa5-—]+$", true), new InputFilter.LengthFilter(30)};
    public static final InputFilter[] ContactInputFilter = {new RegexInputFilter("^\\d+$", true), new InputFilter.LengthFilter(20)};
    /**
     * 0~9999999.999
     */
    public static final InputFilter[] SInputFilter_number_73 = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,3})?$")};
    /**
     * 0~99.999999
     */
    public static final InputFilter[] SInputFilter_number_26 = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,6})?$")};
    /**
     * 0~99.9999
     */
    public static final InputFilter[] SInputFilter_number_24 = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,4})?$")};
    /**
     * 0~9999999.999999
     */
    public static final InputFilter[] SInputFilter_number_76 = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,6})?$")};
    /**
     * 0~9999999999.99
     */
    public static final InputFilter[] SInputFilter_number_price = {new RegexResultFilter("^[\\d]{1,10}([.][\\d]{0,2})?$")};

    /**
     * 0~99999999.99
     */
    public static final InputFilter[] SInputFilter_number_82 = {new RegexResultFilter("^[\\d]{1,8}([.][\\d]{0,2})?$")};
    /**
     * 0~99999.999
     */
    public static final InputFilter[] SInputFilter_number_53 = {new RegexResultFilter("^[\\d]{1,5}([.][\\d]{0,3})?$")};
    /**
     * -999999.99~999999.99
     */
    public static final InputFilter[] SInputFilter_number_62 = {new RegexResultFilter("^\\-?([\\d]{1,6}([.][\\d]{0,2})?)?$")};
    /**
     * 0~9999999.99
     */
    public static final InputFilter[] SInputFilter_number_72 = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,2})?$")};
    /**
     * -999999.99
     */
    public static final InputFilter[] SInputFilter_negative_number_62 = {new RegexResultFilter("^\\-?([\\d]{1,6}([.][\\d]{0,2})?)?$")};
    /**
     * -9999999.99
     */
    public static final InputFilter[] SInputFilter_negative_number_72 = {new RegexResultFilter("^\\-?([\\d]{1,7}([.][\\d]{0,2})?)?$")};
    /**
     * 0~999999999.99
     */
    public static final InputFilter[] SInputFilter_number_92 = {new RegexResultFilter("^[\\d]{1,9}([.][\\d]{0,2})?$")};
    /**
     * Big2
     * 0~99999999.99
     */
    public static final InputFilter[] SInputFilter_number_Big2 = {new RegexResultFilter("^[\\d]{1,8}([.][\\d]{0,2})?$")};
    /**
     * The very same array object as SInputFilter_number_92, not a copy, so both names share one
     * filter instance.
     */
    public static final InputFilter[] SInputFilter_apply_invoice = SInputFilter_number_92;
    public static final InputFilter[] ChinesWordAndDot = {new RegexInputFilter("^[•·.．\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(20)};
    public static final InputFilter[] ChinesWordAndDot_30 = {new RegexInputFilter("^[•·.．\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(30)};
    public static final InputFilter[] ChinesWord = {new RegexInputFilter("^[•·.．\\u4e00-\\u9fa5]+$", true)};
    /**
     * 0~99999.99
     */
    public static final InputFilter[] SInputFilter_number_52 = {new RegexResultFilter("^[\\d]{1,5}([.][\\d]{0,2})?$")};
    public static final InputFilter[] SInputFilter_EnglishAndDigit = {new RegexInputFilter("^[A-Za-z0-9]+$", true)};
    /**
     * Only the first character of each inserted chunk is tested, since .* accepts the rest. Typing
     * "@" alone is dropped, while pasting "a@" is kept.
     */
    public static final InputFilter[] SInputFilter_CHARATER_Regex = {new RegexInputFilter("^([A-Za-z0-9].*)$", true)};
    public static final InputFilter[] SEARCH_CONDITION = {new RegexInputFilter("^[A-Za-z0-9·.•．\\u4e00-\\u9fa5——-]+$", true)};
    /**
     * 0~999999999.99
     */
    public static final InputFilter[] SInputFilter_number_MAX92 = {new RegexResultFilter("^[\\d]{1,9}([.][\\d]{0,2})?$")};
    /**
     * Empty array, so a field given it has no input filter.
     */
    public static final InputFilter[] SInputFilter_CarLiencePlatNo = {};
    /**
     * Whole-text check allowing up to three integer digits and two decimals. "999.99" passes;
     * typing a fourth integer digit into "999" is refused.
     */
    public static final InputFilter[] SInputFilter_number_value_32 = {new RegexResultFilter("^[\\d]{1,3}([.][\\d]{0,2})?$")};
    public static final InputFilter[] SInputFilter_number_value_11 = {new RegexResultFilter("^\\d{1,5}$")};
    public static final InputFilter[] SInputFilter_number_value_12 = {new RegexResultFilter("^[\\d]{1,3}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_13 = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_53 = {new RegexResultFilter("^[\\d]{1,5}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_43 = {new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_42 = {new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,2})?$")};
    public static final InputFilter[] SInputFilter_number_value_63 = {new RegexResultFilter("^[\\d]{1,6}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_92 = {new RegexResultFilter("^[\\d]{1,9}([.][\\d]{0,2})?$")};
    /**
     * 限制整数部分为7位，小数部分为2位
     */
    public static final InputFilter[] SInputFilter_number_value_72 = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,2})?$")};
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_74 = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,4})?$")};
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_64 = {new RegexResultFilter("^[\\d]{1,6}([.][\\d]{0,4})?$")};
    /**
     * 0~99.999
     */
    public static final InputFilter[] SInputFilter_number_value_23 = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?$")};
    public static final InputFilter[] SInputFilter_number_value_22 = {new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,2})?$")};
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_62 = {new RegexResultFilter("^[\\d]{1,6}([.][\\d]{0,2})?$")};
    /**
     * The whole value must be an integer from 0 to 20. Typing "2" then "0" gives "20" and passes;
     * typing "2" then "1" gives "21", which is refused.
     */
    public static final InputFilter[] SInputFilter_number_value_3 = {new RegexResultFilter("^([0-9]|1[0-9]|20)$")};
    public static final InputFilter[] SInputFilter_number_value_40 = {new RegexResultFilter("^[\\d]{1,5}$")};
    public static final InputFilter[] SInputFilter_number_value_60 = {new RegexResultFilter("^[\\d]{1,6}$")};
    /**
     * Here the LengthFilter runs first, so a long paste is cut to the 20-character cap before the
     * regex sees it. The regex then keeps or drops that cut chunk as a whole.
     */
    public static final InputFilter[] PlanNameFilter = {new InputFilter.LengthFilter(20), new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true)};
    public static final InputFilter[] PayUserNameFilter = {new InputFilter.LengthFilter(20), new RegexInputFilter("^[A-Za-z\\u4e00-\\u9fa5]+$", true)};
    public static final InputFilter[] AccidentDescFilter = {new InputFilter.LengthFilter(100)
            , new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true)};

    public static final InputFilter[] RemarkFilter = {new InputFilter.LengthFilter(50)
            , new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true)};
    public static final InputFilter[] RemarkFilter_20 = {new InputFilter.LengthFilter(20)
            , new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true)};


    public static InputFilter[] getLengthFilter(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    public static InputFilter[] getLetterNumberChineseInputFilter(int maxLength) {
        return new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true), new InputFilter.LengthFilter(maxLength)};
    }

    public static InputFilter[] getLetterNumberInputFilter(int maxLength) {
        return new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9]+$", true), new InputFilter.LengthFilter(maxLength)};
    }
    /**
     * Allows the same character set as passwordPattern, but this pattern is fixed in code rather
     * than read from that field.
     */
    public static InputFilter[] getLetterNumberSpecialInputFilter(int maxLength){
        return new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9·/.\\-_—#@*]+$", true), new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Reads passwordPattern when called. Since that field is public and not final, assigning it
     * changes the rule for filters built afterwards, not for ones already made.
     */
    public static InputFilter[] getPasswordInputFilter(int maxLength) {
        return new InputFilter[]{new RegexInputFilter(passwordPattern, true), new InputFilter.LengthFilter(maxLength)};
    }


    /**
     * Only the first character of an inserted chunk must be a digit: typing "a" is dropped, while
     * pasting "1a" is kept. The LengthFilter then caps the total length.
     */
    public static InputFilter[] getNumberInputFilter(int maxLength) {
        return new InputFilter[]{new RegexInputFilter("^([0-9].*)$", true), new InputFilter.LengthFilter(maxLength)};
    }
}
