/*
 * Moves every plain file from a source folder into a target folder, removing a density tag such as
 * "@2x" from the name and lowercasing it. If a rename fails, the file is parked in a subfolder of
 * the source folder named after the tag. main is a fixed entry point that runs one such move.
 */
package com.brirator.pzhiboplay;

import java.io.File;

public class PhotoMoveUtil {

    public static void main(String[] args) {
        String nativePath = "D:\\批工厂\\UI\\5112\\关闭icon";
        String projectPath = "D:\\androidProject\\android\\app\\src\\main\\res\\mipmap-hdpi";
        moveNativeToProject(nativePath, projectPath, "@2x");
    }

    public static void moveNativeToProject(String nativeFile, String projectFile, String suffixTag) {
        File nativePathFile = new File(nativeFile);
        File projectPathFile = new File(projectFile);
        for (File f : nativePathFile.listFiles()) {
            if (!f.isDirectory()) {
                String oldName = f.getName();
                if(suffixTag !=null && suffixTag.length() > 0){
                    if(oldName.contains(suffixTag)){
                        String newName = oldName.replace(suffixTag, "").trim().toLowerCase();
                        moveFile(f, projectPathFile, nativePathFile, newName, oldName, suffixTag);
                    }
                }
                else {
                    // With no tag, any name that holds an "@" is skipped, so tagged variants stay
                    // where they are.
                    if(oldName.length() > 0 && !oldName.contains("@")){
                        String newName = oldName.trim().toLowerCase();
                        moveFile(f, projectPathFile, nativePathFile, newName, oldName, suffixTag);
                    }
                }
            }
        }


    }

    private static void moveFile(File f, File projectPathFile, File nativePathFile, String newName, String oldName, String suffixTag){
        // renameTo reports failure by returning false rather than throwing, and that result drives
        // the fallback below.
        boolean result = f.renameTo(new File(projectPathFile, newName));
        System.out.println("rename file -- " + oldName + " -- " + newName + " ? " + result);
        if (!result) {
            // A missing tag falls back to "@1x" as the subfolder name. This reassignment changes
            // only the local parameter.
            if(suffixTag == null || suffixTag.length() == 0) {
                suffixTag = "@1x";
            }
            // The fallback folder sits inside the source folder, so a failed file is set aside
            // there under its new name.
            File suffixFile = new File(nativePathFile, suffixTag);
            if (!suffixFile.exists()) {
                boolean result2 = suffixFile.mkdir();
                System.out.println("    create file -- " + suffixFile.getName() + " ? " + result2);
                boolean result3 = f.renameTo(new File(suffixFile, newName));
                System.out.println("    move file -- " + oldName + " -- " + newName + " ? " + result3);
            } else {
                boolean result2 = f.renameTo(new File(suffixFile, newName));
                System.out.println("    move file -- " + oldName + " -- " + newName + " ? " + result2);
            }
        }
    }

}
