// Stand-in for the EBG host: pads a string to a length in bytes.
package kd.ebg.egf.common.utils.string;

import java.io.UnsupportedEncodingException;

public class StringFormater {
    public static String formatLen(String str, int len, boolean left, char pad, String charset) throws UnsupportedEncodingException {
        StringBuilder padding = new StringBuilder();
        for (int i = str.getBytes(charset).length; i < len; i++) {
            padding.append(pad);
        }
        return left ? padding + str : str + padding;
    }
}
