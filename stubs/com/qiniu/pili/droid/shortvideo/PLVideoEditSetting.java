/* Stand-in for the PLDroid short-video SDK's PLVideoEditSetting (not served): the editor's source and
   destination files. */
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    private String sourceFilepath;
    private String destFilepath;
    private boolean keepOriginFile = true;

    public PLVideoEditSetting setSourceFilepath(String path) {
        this.sourceFilepath = path;
        return this;
    }

    String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        this.destFilepath = path;
        return this;
    }

    String getDestFilepath() {
        return destFilepath;
    }

    public PLVideoEditSetting setKeepOriginFile(boolean keep) {
        this.keepOriginFile = keep;
        return this;
    }

    boolean isKeepOriginFile() {
        return keepOriginFile;
    }
}
