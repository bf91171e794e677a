/*
 * Parses a digits-only scale barcode into an ECodeBean according to the type and format in the
 * application's operator settings. GetCode stores the input in a static field. Parsing checks type
 * 1–8, format 0–2 and that every character is a digit, then calls the parser for that type, which
 * checks the length and slices fixed positions into static fields. GetCode copies the fields that
 * type uses into the bean, or returns null on failure with the reason left in error. All state is
 * static and shared between calls, and each parser overwrites only the fields it sets, so the
 * others keep earlier values.
 */
package com.brarilin.app.common.util;

import com.brarilin.app.bean.ECodeBean;
import com.brarilin.app.manager.NaKeApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电子秤条码解析类-记录解析错误原因.
 *
 */
public class EWSBarCode {
    /**
     * Holds the barcode of the current GetCode call; every parser reads it instead of taking a
     * parameter.
     */
    private static String ewsBarCode = "";

    /**
     * Record which parser last succeeded and with what layout; GetCode branches on its own type
     * and format instead.
     */
    private static int CodeType = 0;
    private static int CodeFormat = 0;
    private static String MarkPosition = "";
    private static String W = "0";
    private static double E = 0.0;
    private static double N = 0.0;
    private static String C = "0";
    private static String D = "0";
    private static String O = "0";

    /**
     * Last failure reason as a Chinese message; a successful parse leaves the previous text in
     * place.
     */
    private static String error = "";

    public static ECodeBean GetCode(String code) {
        // Type and format are read again on every call, so changing the operator settings changes
        // how the next barcode is read.
        int type = NaKeApplication.getInstance().getOperatorMessages()
                .getEWSCodeType();
        int format = NaKeApplication.getInstance().getOperatorMessages()
                .getEWSCodeFormat();
        ewsBarCode = code;
        boolean pass = true;
        ECodeBean bean = new ECodeBean();
        // Parsing fills the static fields that the switch below reads, so it must run first.
        pass = Parsing(type, format);
        if (pass) {
            // Maps the type to bean fields. Types 1 and 6 report a fixed weight of "1", types 2
            // and 5 give price or weight depending on format, and types 3, 4, 7 and 8 give both.
            // Doubles become text by concatenation, so 12.5 becomes "12.5".
            switch (type) {
                case 1:
                    bean.setCode("" + W);
                    bean.setWeight("1");
                    break;
                case 2:
                case 5:
                    if(format == 1){
                        bean.setCode("" + W);
                        bean.setPrice("" + E);
                    }else{
                        bean.setCode("" + W);
                        bean.setWeight("" + N);
                    }
                    break;
                case 3:
                case 4:
                case 7:
                case 8:
                    bean.setWeight("" + N);
                    bean.setPrice("" + E);
                    bean.setCode("" + W);
                    break;
                case 6:
                    bean.setCode("" + D);
                    bean.setWeight("1");
                    break;
            }
        } else {
            // Any failure yields null rather than a partly filled bean.
            bean = null;
        }
        return bean;
    }

    private static boolean ParsingBarCode1(int format) {
        boolean pass = true;
        // Type 1 accepts only format 0 and exactly 8 digits: one mark digit, six digits into W,
        // one trailing digit into C; "21234565" gives W "123456".
        if (ewsBarCode.length() != 8) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 0:
                    CodeType = 1;
                    CodeFormat = 0;
                    MarkPosition = ewsBarCode.substring(0, 1);
                    W = ewsBarCode.substring(1, 7);// 编号和重量是一体的，我们只需要编号就可以了
                    C = ewsBarCode.substring(7);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode2(int format) {
        boolean pass = true;
        if (ewsBarCode.length() != 13) {
            error = "条码长度错误";
            pass = false;
        } else {
            // Format 1 reads digits 7–11 as hundredths into E, and format 2 reads the same digits
            // as thousandths into N; for "01250" that is 12.5 or 1.25.
            switch (format) {
                case 1:
                    CodeType = 2;
                    CodeFormat = 1;
                    MarkPosition = ewsBarCode.substring(0, 1);
                    W = ewsBarCode.substring(1, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    C = ewsBarCode.substring(12);
                    break;
                case 2:
                    CodeType = 2;
                    CodeFormat = 2;
                    MarkPosition = ewsBarCode.substring(0, 1);
                    W = ewsBarCode.substring(1, 7);
                    N = Double.parseDouble(ewsBarCode.substring(7, 12)) / 1000;
                    C = ewsBarCode.substring(12);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode3(int format) {
        boolean pass = true;
        if (ewsBarCode.length() != 18) {
            error = "条码长度错误";
            pass = false;
        } else {
            // Formats 1 and 2 share one 18-digit layout, recorded as format 1: six digits of W,
            // five of E in hundredths, five of N in thousandths, then one trailing digit.
            switch (format) {
                case 1:
                case 2:
                    CodeType = 3;
                    CodeFormat = 1;
                    MarkPosition = ewsBarCode.substring(0, 1);
                    W = ewsBarCode.substring(1, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    N = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
                    C = ewsBarCode.substring(17);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode4(int format) {
        boolean pass = true;

        if (ewsBarCode.length() != 18) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 1:
                case 2:
                    CodeType = 4;
                    CodeFormat = 1;
                    MarkPosition = ewsBarCode.substring(0, 1);
                    W = ewsBarCode.substring(1, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    N = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
                    // Same layout as type 3, except that the last digit goes to O instead of C.
                    O = ewsBarCode.substring(17);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode5(int format) {
        boolean pass = true;
        if (ewsBarCode.length() != 13) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 1:
                    CodeType = 5;
                    CodeFormat = 1;
                    // Unlike type 2, the mark takes two digits, leaving five for W; the amount
                    // digits at 7–11 are read the same way.
                    MarkPosition = ewsBarCode.substring(0, 2);
                    W = ewsBarCode.substring(2, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    C = ewsBarCode.substring(12);
                    break;
                case 2:
                    CodeType = 5;
                    CodeFormat = 2;
                    MarkPosition = ewsBarCode.substring(0, 2);
                    W = ewsBarCode.substring(2, 7);
                    N = Double.parseDouble(ewsBarCode.substring(7, 12)) / 1000;
                    C = ewsBarCode.substring(12);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode6(int format) {
        boolean pass = true;
        if (ewsBarCode.length() != 13) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 0:
                    CodeType = 6;
                    CodeFormat = 0;
                    // Format 0 only: the first twelve digits go to D, which GetCode returns as the
                    // code, and the last digit goes to C.
                    D = ewsBarCode.substring(0, 12);
                    C = ewsBarCode.substring(12);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode7(int format) {
        boolean pass = true;
        if (ewsBarCode.length() != 18) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 1:
                case 2:
                    CodeType = 7;
                    CodeFormat = 1;
                    // Two-digit mark and five-digit W as in type 5, then E and N as in type 3.
                    MarkPosition = ewsBarCode.substring(0, 2);
                    W = ewsBarCode.substring(2, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    N = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
                    C = ewsBarCode.substring(17);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    private static boolean ParsingBarCode8(int format) {
        boolean pass = true;

        if (ewsBarCode.length() != 18) {
            error = "条码长度错误";
            pass = false;
        } else {
            switch (format) {
                case 1:
                case 2:
                    CodeType = 7;
                    CodeFormat = 1;
                    MarkPosition = ewsBarCode.substring(0, 2);
                    W = ewsBarCode.substring(2, 7);
                    E = Double.parseDouble(ewsBarCode.substring(7, 12)) / 100;
                    N = Double.parseDouble(ewsBarCode.substring(12, 17)) / 1000;
                    // Matches type 7, except that the last digit goes to O.
                    O = ewsBarCode.substring(17);
                    break;
                default:
                    error = "条码格式错误";
                    pass = false;
                    break;
            }
        }
        return pass;
    }

    public static boolean isNumeric(String str) {
        // The star lets an empty string match, and that string then fails every parser's length
        // check.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    private static boolean Parsing(int type, int format) {
        boolean pass;
        // Type and format ranges are checked before the digits, so an out-of-range setting reports
        // that reason even for a well-formed barcode.
        if (type < 1 || type > 8) {
            error = "无效条码类型";
            pass = false;
        } else if (format > 2 || format < 0) {
            error = "无效条码格式";
            pass = false;
        } else {
            // 根据类型进行解析
            if (isNumeric(ewsBarCode)) {
                // Reaching here means every character is a digit, so Double.parseDouble in the
                // parsers receives only digits and cannot throw.
                switch (type) {
                    case 1:
                        pass = ParsingBarCode1(format);
                        break;
                    case 2:
                        pass = ParsingBarCode2(format);
                        break;
                    case 3:
                        pass = ParsingBarCode3(format);
                        break;
                    case 4:
                        pass = ParsingBarCode4(format);
                        break;
                    case 5:
                        pass = ParsingBarCode5(format);
                        break;
                    case 6:
                        pass = ParsingBarCode6(format);
                        break;
                    case 7:
                        pass = ParsingBarCode7(format);
                        break;
                    case 8:
                        pass = ParsingBarCode8(format);
                        break;
                    default:
                        error = "无效条码类型";
                        pass = false;
                        break;
                }

            } else {
                error = "无效条码类型";
                pass = false;
            }
        }
        return pass;
    }

}
