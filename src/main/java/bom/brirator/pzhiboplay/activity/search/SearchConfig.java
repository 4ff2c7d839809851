/*
 * Category codes matched against the radio button tags on the search screen.
 */
package bom.brirator.pzhiboplay.activity.search;

public class SearchConfig {
    public static final int SearchAll=1;
    public static final int SearchVideo=2;
    public static final int SearchShop=3;
}
