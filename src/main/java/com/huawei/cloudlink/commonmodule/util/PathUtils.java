/*
 * Checks and rewrites file paths against two root prefixes that FileUtil supplies once, when the
 * class loads. Paths under the legacy root are judged and moved by prefix, and every other path
 * goes to the shared path checker.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.text.TextUtils;

import com.huawei.cloudlink.commonmodule.image.SingletonPathChecker;

import java.io.File;

public class PathUtils
{

    // 旧根目录前缀与当前根目录前缀
    private static final String legacyPrefix = FileUtil.getLegacyRootPath();
    private static final String currentPrefix = FileUtil.getRootPath();

    /**
     * 路径是否在允许范围内：以旧根目录开头的路径须同时以当前根目录开头，其余交由路径校验器判断
     * @param filePath 文件路径
     * @return true表示校验通过 false 表示校验未通过
     */
    public static boolean isAllowedPath(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return false;
        }
        if (filePath.startsWith(legacyPrefix))
        {
            return filePath.startsWith(currentPrefix);
        }

        return SingletonPathChecker.getInstance().accepts(filePath);
    }

    public static String normalizePath(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return "";
        }
        if (filePath.startsWith(legacyPrefix))
        {
            if (!filePath.startsWith(currentPrefix))
            {
                // replaceFirst treats legacyPrefix as a regular expression and currentPrefix as a
                // replacement string, so characters special to either are interpreted rather than
                // matched literally.
                filePath = filePath.replaceFirst(legacyPrefix, currentPrefix);
            }
        }
        int index = filePath.lastIndexOf(File.separator);
        // Index 0 means the only separator is the leading one, as in "/a.txt", so no directory is
        // created; "/a/b.txt" creates "/a".
        if (index > 0)
        {
            String dir = filePath.substring(0, index);
            FileUtil.createDirectory(dir, false);
        }
        return filePath;
    }
}
