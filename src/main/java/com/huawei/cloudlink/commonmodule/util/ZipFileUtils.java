/*
 * Unpacks zip archives into a directory while refusing entries that would land outside it. Both
 * unzip and extractPemFiles build each target path as the output directory plus the entry name.
 * They stop at the first name that contains "../" or whose canonical path is not under the
 * directory's canonical path, checked by isInsideDir. unzip writes every entry under a total size
 * cap. extractPemFiles writes only the two requested .pem entries and records which expected file
 * names it saw. All streams are closed through closeQuietly, which ignores null and logs close
 * failures.
 */
package com.huawei.cloudlink.commonmodule.util;

import com.huawei.ecs.mtk.log.LogUI;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipFileUtils {
    /**
     * [获取正常路径]
     *
     * @param destFile 文件和文件夹
     * @return 返回规范路径字符串，失败时返回空字符串
     */
    public static String getCanonicalPathOrEmpty(File destFile) {
        if (destFile == null) {
            return "";
        }
        String result = "";
        try {
            result = destFile.getCanonicalPath();
        } catch (IOException e) {
            LogUI.e(e.getMessage());
        }
        return result;
    }

    /**
     * A path that cannot be resolved gives "" and counts as outside. Appending the separator
     * before the prefix test stops a sibling like /data/out2 from matching base /data/out. The
     * base itself counts as inside.
     */
    private static boolean isInsideDir(File file, String canonicalBase) {
        String canonicalPath = getCanonicalPathOrEmpty(file);
        if (canonicalBase.isEmpty() || canonicalPath.isEmpty()) {
            return false;
        }
        String prefix = canonicalBase.endsWith(File.separator) ? canonicalBase : canonicalBase + File.separator;
        return canonicalPath.equals(canonicalBase) || canonicalPath.startsWith(prefix);
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUI.e(e.getMessage());
            }
        }
    }


    /**
     * Returns quietly if zipPath is missing and cannot be created. After that point, the finally
     * block closes the output, the zip stream and fileToZip on every exit.
     */
    public static void unzip(InputStream fileToZip, String zipPath) {

        File f = new File(zipPath);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                return;
            }
        }
        FileOutputStream fileOutputStream = null;
        ZipInputStream inputStream = null;
        try {
            inputStream = new ZipInputStream(fileToZip);
            ZipEntry zipEntry = inputStream.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];
            String zipPathAddSep;
            zipPathAddSep = zipPath + File.separator;
            final String canonicalBase = getCanonicalPathOrEmpty(f);
            int num;
            // length is never reset between entries, so the 100 MiB cap (104,857,600 bytes) limits
            // the total written across the whole archive, not each file.
            long length = 0;
            while (zipEntry != null) {
                final String realPath = zipPathAddSep + zipEntry.getName();
                // 防止路径注入
                if (realPath.contains("../") || !isInsideDir(new File(realPath), canonicalBase)) {
                    LogUI.i("zipPath illegal");
                    return;
                }
                // 创建目录
                if (zipEntry.isDirectory()) {
                    File file = new File(realPath);
                    // mkdirs returns false for a directory that already exists, so isDirectory
                    // lets existing directories pass.
                    if (!file.mkdirs() && !file.isDirectory()) {
                        return;
                    }
                } else {
                    File file = new File(realPath);
                    File parent = file.getParentFile();
                    // Parents are created here because a file entry can arrive without a separate
                    // entry for its directory.
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        return;
                    }
                    // The result is only logged; FileOutputStream truncates an existing file
                    // anyway.
                    boolean isDel = file.createNewFile();
                    LogUI.i("==isDel==" + isDel);
                    fileOutputStream = new FileOutputStream(file);

                    // read returns only the current entry's bytes and -1 at its end, so the loop
                    // stops per entry.
                    while ((num = inputStream.read(buffer)) > 0) {
                        length += num;
                        if (length > 1024 * 1024 * 100) {
                            // IllegalStateException is not an IOException, so it skips the catch,
                            // runs the finally closes and reaches the caller.
                            throw new IllegalStateException("File being unzipped is huge.");
                        }
                        fileOutputStream.write(buffer, 0, num);
                    }
                    closeQuietly(fileOutputStream);
                }
                zipEntry = inputStream.getNextEntry();
            }
        } catch (IOException e) {
            LogUI.e("close...Exception->e" + e.toString());
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
            closeQuietly(fileToZip);
        }
    }

    /**
     * Returns null when an entry path is rejected. Any exception, including a missing zip file, is
     * logged, and the partly filled result is returned with code still "0".
     */
    public static CertFileNames extractPemFiles(String zipFile, String serverCertName, String serverKeyName, String outputDir) {

        LogUI.i("writeFileOfUnZipFile start");
        CertFileNames certFileNames = new CertFileNames();
        File file = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(zipFile);
            bis = new BufferedInputStream(fis);
            zis = new ZipInputStream(bis);
            ZipEntry ze = zis.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];
            String zipPathAddSep;
            zipPathAddSep = outputDir + File.separator;
            final String canonicalBase = getCanonicalPathOrEmpty(new File(outputDir));
            int len;
            while (ze != null) {
                final String realPath = zipPathAddSep + ze.getName();
                // 防止路径注入
                if (realPath.contains("../") || !isInsideDir(new File(realPath), canonicalBase)) {
                    LogUI.i("zipPath illegal");
                    return null;
                }
                if (ze.isDirectory()) {
                    LogUI.i("entry isDirectory");
                } else {
                    if (ze.getName().endsWith(".pem")) {
                        LogUI.i("file toString - " + ze.toString() + "file - " + ze.getName() + " : "
                                + ze.getSize() + "bytes");
                        String entryFileName = ze.getName().trim();
                        File fd = new File(entryFileName);
                        String fileNameTmp = fd.getName();
                        // Matching uses the full, untrimmed entry name, while the file is written
                        // under the last name component only. An entry "certs/server.pem"
                        // requested as such lands at outputDir/server.pem.
                        if (serverCertName.equals(ze.getName()) || serverKeyName.equals(ze.getName())) {
                            file = new File(zipPathAddSep + fileNameTmp);
                            fos = new FileOutputStream(file);
                            while ((len = zis.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                            closeQuietly(fos);
                        }
                        // Names are recorded from the last name component whether or not the entry
                        // was requested and written. For example, an unrequested "x/server.pem"
                        // still sets the certificate name.
                        if ("server.pem".equals(fileNameTmp)) {
                            certFileNames.setServerCertName(fileNameTmp);
                        }
                        if ("server_key.pem".equals(fileNameTmp)) {
                            certFileNames.setServerKeyName(fileNameTmp);
                        }
                    }
                }

                ze = zis.getNextEntry();
            }
        } catch (Exception e) {
            LogUI.e(e.getMessage());
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
            closeQuietly(bis);
            closeQuietly(zis);
        }
        return certFileNames;
    }
}
