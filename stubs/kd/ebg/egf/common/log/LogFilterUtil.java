// Stand-in for the EBG host: masks a tag's text in an xml log.
package kd.ebg.egf.common.log;

import java.util.regex.Pattern;

public class LogFilterUtil {
    public static String getXmlLog(String xml, String tag) {
        if (xml == null) {
            return null;
        }
        return Pattern.compile("<" + tag + ">.*?</" + tag + ">", Pattern.DOTALL)
                .matcher(xml).replaceAll("<" + tag + ">***</" + tag + ">");
    }
}
