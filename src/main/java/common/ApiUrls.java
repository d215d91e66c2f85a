/*
 * Joins paths onto a settable host, which ends in a slash.
 */
package common;

/**
 * The POS server's addresses. The host is a setting; unless set, it is this machine.
 */
public class ApiUrls {
    public static String hostUrl = "http://127.0.0.1:8080/";
    /**
     * Copied once when the class loads; later changes to hostUrl leave it as it was.
     */
    public static String backupHostUrl = hostUrl;

    public static String url(String path) {
        return hostUrl + path;
    }
}
