/*
 * Holds shared string constants: three URL scheme prefixes with their separators, and two key
 * names whose values match their field names.
 */
package bom.hzxmkuar.pzhiboplay.activity.jump;

public class Constants {
    public static final String KNOWN_SCHEME = "pgc://";
    public static final String HTTPS_SCHEME = "https://";
    public static final String HTTP_SCHEME = "http://";
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
}
