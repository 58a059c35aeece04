// Stand-in for the EBG host: multi-language texts; returns the text unchanged (callers format it).
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
